/*
 * Tests store screens on a fresh server: reaching a store from a goods page, its goods list with
 * price sorting and the big layout, its profile, and following it logged out and in. Following is
 * checked through the Me tab's favourite stores, reached by favouriteStores. Between two visits
 * the test clears static MeFragment and CollectStoreFragment instances that would otherwise carry
 * over. The store helper settles the screen before the caller reads it.
 */
package com.ralderix.duoroukeapp.ui;

import static com.ralderix.duoroukeapp.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.StoreBigGoodsRecycleviewAdapter;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.ui.usercenter.CollectStoreFragment;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;
import com.ralderix.duoroukeapp.ui.usercenter.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Visit a store, follow it, and the followed stores among the favourites. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Before
    public void fresh() throws Exception {
        AppHost.freshServer();
    }

    @Test
    public void storeFromGoodsShowsInfoAndGoodsAndResortsByPrice() throws Exception {
        Activity goods = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), GoodsMessageActivity.class).putExtra("goodsId", "1"));
        // The wait ensures the goods data, including its store, has arrived before the tap into
        // the store.
        assertTrue(AppHost.await(() -> ((TextView) goods.findViewById(R.id.goods_store_name)).getText().length() > 0));
        tap(goods.findViewById(R.id.go2shop_layout));
        Activity store = AppHost.next(goods);
        assertTrue(store instanceof StoreActivity);
        RecyclerView list = store.findViewById(R.id.store_goods_recycler);
        assertTrue(AppHost.await(() -> list.getAdapter().getItemCount() == 5));  // the header and 4 goods
        assertEquals("多肉花园", ((TextView) store.findViewById(R.id.store_name)).getText().toString());

        // Price taps alternate the order. Each order is read from the goods at adapter position 1,
        // the first one after the header.
        tap(store.findViewById(R.id.jia_ge_layout));
        assertTrue(AppHost.await(() -> "生石花 活体石头".equals(firstGoods(list))));
        tap(store.findViewById(R.id.jia_ge_layout));
        assertTrue(AppHost.await(() -> "金琥 仙人球".equals(firstGoods(list))));

        tap(store.findViewById(R.id.layout_view));
        // layout_view swaps in the big-item adapter and keeps the last order, so 金琥 仙人球 stays
        // first, and its row opens goods 4.
        assertTrue(list.getAdapter() instanceof StoreBigGoodsRecycleviewAdapter);
        assertTrue(AppHost.await(() -> "金琥 仙人球".equals(firstGoods(list))));
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container));
        assertEquals("4", AppHost.next(store).getIntent().getStringExtra("goodsId"));

        tap(store.findViewById(R.id.more_info));
        // The more_info popup's store_info_layout opens the profile, which shows the store's
        // province and city.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.store_info_layout));
        Activity profile = AppHost.next(store);
        assertEquals("云南省 昆明市", ((TextView) profile.findViewById(R.id.location)).getText().toString());
    }

    @Test
    public void followLoggedOutOpensLogin() throws Exception {
        Activity store = store("1");
        tap(store.findViewById(R.id.focus_btn));
        Intent login = shadowOf(store).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The requestCode extra must be 4097. A missing extra reads as the default 0 and fails.
        assertEquals(4097, login.getIntExtra("requestCode", 0));
    }

    @Test
    public void followedStoreIsListedAndUnfollowRemovesIt() throws Exception {
        AppHost.signIn();
        Activity store = store("1");
        TextView focus = store.findViewById(R.id.focus_btn);
        // On a fresh server, store 1 starts unfollowed. Following it switches the label and sets
        // focus_num to 1.
        assertEquals("关注", focus.getText().toString());
        tap(focus);
        assertTrue(AppHost.await(() -> "已关注".equals(focus.getText().toString())));
        assertEquals("1", ((TextView) store.findViewById(R.id.focus_num)).getText().toString());
        // The followed store must be the single entry in the favourite stores list.
        ListView stores = favouriteStores().findViewById(R.id.collection_good_list);
        assertTrue(AppHost.await(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 1));
        assertEquals("多肉花园", ((TextView) stores.getAdapter().getView(0, null, stores).findViewById(R.id.title)).getText().toString());
        // a second visit: the Me and stores tabs are app-wide instances the first visit's screens still hold
        ReflectionHelpers.setStaticField(MeFragment.class, "meFragment", null);
        // Clearing both static fields makes the next visit build new fragments, so the stores list
        // is loaded again instead of reused.
        ReflectionHelpers.setStaticField(CollectStoreFragment.class, "collectStoreFragment", null);

        store = store("1");
        TextView focusAgain = store.findViewById(R.id.focus_btn);
        // The new visit must take the follow state from the server and show the followed label at
        // once.
        assertEquals("已关注", focusAgain.getText().toString());
        tap(focusAgain);
        assertTrue(AppHost.await(() -> "关注".equals(focusAgain.getText().toString())));
        View none = favouriteStores().findViewById(R.id.no_data_layout);
        // With its one store unfollowed, the list gives way to its no-data view.
        assertTrue(AppHost.await(() -> none.getVisibility() == View.VISIBLE));
    }

    private static Activity store(String storeId) throws Exception {
        Activity store = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", storeId));
        AppHost.settle();
        return store;
    }

    /** The Me tab's favourite stores. */
    private static Activity favouriteStores() {
        // collect_stores on the Me tab opens the favourite stores screen, taken as the next
        // activity.
        Activity main = AppHost.openTab(R.id.tab_me);
        tap(main.findViewById(R.id.collect_stores));
        return AppHost.next(main);
    }

    private static String firstGoods(RecyclerView list) {
        // Position 1 is the first goods because position 0 is the header. The holder is null while
        // that row is not laid out, which await treats as not ready yet.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.good_name)).getText().toString();
    }
}
