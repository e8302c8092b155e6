/*
 * Switches between five tab fragments and keeps the cart badge and the splash ad data current.
 * onCreate wires the tab group, picks up fragments the system restored, checks the home tab and
 * registers on RxBus. Checking a button calls onCheckedChanged, which maps the button to an index
 * and has showTab hide the current fragment and show or lazily create the chosen one. Each network
 * request carries a flag string, and onSuccess uses that flag to tell the splash ad reply from the
 * cart count reply. RxBus posts re-enter the same paths: switching tab, refetching the count or
 * rebuilding the login-dependent tabs.
 */
package com.ralderix.duoroukeapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ralderix.duoroukeapp.beans.AdvertiseBean;
import com.ralderix.duoroukeapp.beans.WelcomImgBean;
import com.ralderix.duoroukeapp.beans.cart.CartNumBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.article.ArticleFragment;
import com.ralderix.duoroukeapp.ui.cart.ShopCarFragment;
import com.ralderix.duoroukeapp.ui.chat.ChatRoomFragment;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.home.FirstFragment;
import com.ralderix.duoroukeapp.ui.usercenter.MeFragment;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;
import com.ralderix.duoroukeapp.utils.SignUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hosts the five tabs (home, circle, messages, cart, me) and handles the RxBus tags that no
 * single screen owns. Started again with the extras "goodsId" (opens that goods) or "type"
 * ("home" or "circle").
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Flags passed with each request and matched in onSuccess; the two must differ so the switch
     * picks the right cast.
     */
    private static final String GET_WELCOME_IMG = "com.ralderix.duoroukeappGET_WELCOME_IMG";
    private static final String GET_CART_NUM = "com.ralderix.duoroukeappGET_CART_NUM";
    /**
     * Position here is the tab index used by fragments, createTab, currentTab and the tag
     * "tab"+index, so reordering it changes which fragment each button shows and which restored
     * fragment is picked up.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_circle, R.id.tab_chat, R.id.tab_cart, R.id.tab_me};

    private ApiClient netWorkApi = ApiClient.getInstance();
    private RadioGroup tabGroup;
    private TextView cartNumTv;
    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means nothing is shown yet, so the first showTab hides nothing.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        cartNumTv = (TextView) findViewById(R.id.main_cart_num);
        tabGroup.setOnCheckedChangeListener(this);
        // After recreation the FragmentManager has already put back the tabs added earlier;
        // finding them by their tags and hiding them all avoids adding a second copy and leaves
        // showTab to reveal just one.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TAB_IDS.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null) {
                    restored.hide(fragments[i]);
                }
            }
            restored.commitAllowingStateLoss();
        }
        // Calls onCheckedChanged when the checked button changes, which shows the home tab through
        // showTab.
        tabGroup.check(R.id.tab_home);
        RxBus.get().register(this);
        // Runs after the home tab is checked, so a "type" extra of "circle" wins over the default.
        handleIntent(getIntent());
        getWelcomeImg();
        getCartNum();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Both extras may apply at once: the goods screen opens on top while the tab switches
     * underneath; a missing or other "type" leaves the tab as it is.
     */
    private void handleIntent(Intent intent) {
        String goodsId = intent.getStringExtra("goodsId");
        if (goodsId != null) {
            Intent goodsIntent = new Intent(this, GoodsMessageActivity.class);
            goodsIntent.putExtra("goodsId", goodsId);
            startActivity(goodsIntent);
        }
        if ("home".equals(intent.getStringExtra("type"))) {
            tabGroup.check(R.id.tab_home);
        } else if ("circle".equals(intent.getStringExtra("type"))) {
            tabGroup.check(R.id.tab_circle);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // The tag is what onCreate looks up after recreation, so it must stay "tab"+index.
            transaction.add(R.id.main_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return FirstFragment.getInstance();
            case 1:
                return ArticleFragment.getInstance(BuildConfig.MOBILE_BASE_URL);
            case 2:
                return ChatRoomFragment.getInstance();
            case 3:
                return ShopCarFragment.getInstance();
            default:
                return MeFragment.getInstance();
        }
    }

    @Override
    public void onBackPressed() {
        // On the circle tab Back goes to ArticleFragment.checkBack instead of closing the
        // activity; the cast holds because createTab puts an ArticleFragment at index 1, and
        // currentTab is 1 only once that slot is filled.
        if (currentTab == 1) {
            ((ArticleFragment) fragments[1]).checkBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches the splash ad that WelcomeActivity shows on the next start: the picture goes to
     * files/welcomeImg and the page it opens to the pref ads_url.
     */
    private void getWelcomeImg() {
        // The sign is computed over the common and secondary parameters merged, with common values
        // winning on equal keys because they are put last, but only the common parameters plus
        // sign are sent; sign is added after merging, so it is not part of what it signs.
        HashMap<String, String> params = RequestParams.getCommonParams();
        HashMap<String, String> params2 = RequestParams.getSecondaryParams();
        params2.putAll(params);
        params.put("sign", SignUtils.sign(params2));
        netWorkApi.getWelcomImg2(this, params, GET_WELCOME_IMG);
    }

    private void getCartNum() {
        if (!MyApplication.isLogin) {
            cartNumTv.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> params = RequestParams.getCommonParams();
        HashMap<String, String> params2 = RequestParams.getSecondaryParams();
        params2.putAll(params);
        params.put("sign", SignUtils.sign(params2));
        netWorkApi.getCartNum2(this, params, GET_CART_NUM);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // Replies whose code is not "200" change nothing, so the badge and the saved ad stay as
        // they were.
        if (!"200".equals(response.code)) {
            return;
        }
        switch (response.flagId) {
            case GET_WELCOME_IMG:
                AdvertiseBean ad = ((WelcomImgBean) response).getData();
                if (ad != null) {
                    SharedPrefsUtil.saveString(this, "ads_url", null, ad.url);
                    saveWelcomeImg(ad.img_url);
                }
                break;
            case GET_CART_NUM:
                String sum = String.valueOf(((CartNumBean) response).getData().getSum());
                cartNumTv.setText(sum);
                // A count of "0" hides the badge; "3" shows it with the text 3.
                cartNumTv.setVisibility("0".equals(sum) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void saveWelcomeImg(String imgUrl) {
        if (imgUrl == null) {
            return;
        }
        final File file = new File(getFilesDir(), "welcomeImg");
        // The download runs on OkHttp's worker thread; a failure is ignored and leaves the earlier
        // file in place.
        new OkHttpClient().newCall(new Request.Builder().url(imgUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            out.write(response.body().bytes());
                        } finally {
                            out.close();
                        }
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    @Subscribe(tags = {@Tag("ENTRY_FIRST_FRAGMENT")})
    public void entryFirstFragment(String msg) {
        tabGroup.check(R.id.tab_home);
    }

    @Subscribe(tags = {@Tag("REFRESH_GOODS_NUM"), @Tag("REFRESH_CART_NUM")})
    public void refreshCartNum(String msg) {
        getCartNum();
    }

    @Subscribe(tags = {@Tag("LOGOUT_REFRESH")})
    public void logoutRefresh(String msg) {
        cartNumTv.setVisibility(View.GONE);
        // the cart and Me tabs build their views again, as a logged-out start shows them
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tabs never shown are null and skipped; detaching and attaching in one transaction
        // destroys and recreates each tab's view while keeping the fragment instance and its
        // place.
        for (Fragment tab : new Fragment[]{fragments[3], fragments[4]}) {
            if (tab != null) {
                transaction.detach(tab).attach(tab);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
