/*
 * Shows the user's saved goods and saved stores under two tabs, swapping shared fragment instances
 * inside one container. initView reads the "type" extra to choose the starting tab and fragment,
 * adds that fragment, and only then attaches the tab listener, whose selections go through
 * switchFragment. currentFragment is the state those three share and names the fragment currently
 * shown. The back image closes the activity.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {
  @Bind(R.id.left_img) ImageView left_img;
  @Bind(R.id.collect_tab) TabLayout collectTab;
  private List<String> titles = new ArrayList<>();
  private FragmentManager mFragmentManager;
  private Fragment currentFragment;
  /**
   * Copied from the intent extra "type"; only the value "goods" is acted on.
   */
  private String type;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collect);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    type = getIntent().getStringExtra("type");
    left_img.setImageResource(R.mipmap.back_icon);
    mFragmentManager = getSupportFragmentManager();
    TabLayout.Tab tab1 = collectTab.newTab();
    tab1.setText("商品");
    TabLayout.Tab tab2 = collectTab.newTab();
    tab2.setText("店铺");
    collectTab.addTab(tab1);
    collectTab.addTab(tab2);
    collectTab.setTabMode(TabLayout.MODE_SCROLLABLE);
    // Any value other than "goods", including a missing extra, opens on the store tab.
    if ("goods".equals(type)) {
      currentFragment = CollectGoodsFragment.getCollectGoodsFragment();
      tab1.select();
    } else {
      currentFragment = CollectStoreFragment.getCollectStoreFragment();
      tab2.select();

    }
    // The first fragment is added here directly, because the tab listener below is attached only
    // after the initial select() and so never fires for it. Fragments restored into the container
    // after a recreation are removed first, so only the shared instance is shown.
    Fragment restored;
    while ((restored = mFragmentManager.findFragmentById(R.id.collect_fragment_group)) != null) {
      mFragmentManager.beginTransaction().remove(restored).commit();
      mFragmentManager.executePendingTransactions();
    }
    FragmentTransaction transaction = mFragmentManager.beginTransaction();
    transaction.add(R.id.collect_fragment_group, currentFragment);
    transaction.commit();
    collectTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        // Positions follow the addTab order, 0 for goods and 1 for store. The factory methods hand
        // back one shared instance each, so switchFragment can compare by identity.
        switch (tab.getPosition()) {
          case 0:
            switchFragment(currentFragment, CollectGoodsFragment.getCollectGoodsFragment());
            break;
          case 1:
            switchFragment(currentFragment, CollectStoreFragment.getCollectStoreFragment());
            break;
          default:
            break;
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @OnClick(R.id.left_img) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.left_img:
        finish();
        break;
      default:
        break;
    }
  }

  private void switchFragment(Fragment from, Fragment to) {
    // Returns early when the target is already current, so a fragment is never hidden and shown in
    // the same transaction.
    if (to == currentFragment) return;
    currentFragment = to;
    FragmentTransaction transaction = mFragmentManager.beginTransaction();
    // The first visit adds the fragment; later visits only show it, so its view and loaded list
    // survive tab switches.
    if (!to.isAdded()) {
      // commitAllowingStateLoss lets a switch go through after the activity's state is saved, at
      // the cost of that switch possibly being lost on restore.
      transaction.hide(from).add(R.id.collect_fragment_group, to).commitAllowingStateLoss();
    } else {
      transaction.hide(from).show(to).commitAllowingStateLoss();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
  }
}
