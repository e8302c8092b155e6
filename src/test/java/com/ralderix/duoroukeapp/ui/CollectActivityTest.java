/*
 * Checks the favourite-goods list reached from the Me tab. Favourites are created directly on the
 * test server, and then the list is opened, read, followed into a goods screen and emptied. Each
 * test starts from a fresh server with a signed-in user, which favour needs for its token.
 */
package com.ralderix.duoroukeapp.ui;

import static com.ralderix.duoroukeapp.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The favourite goods list, opening and removing a favourite. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Before
    public void fresh() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
    }

    @Test
    public void favouriteGoodsAreListedOpenedAndRemoved() throws Exception {
        // Goods 1 is favoured before goods 5, so with newest first, goods 5 is expected in row 0
        // and goods 1 in row 1.
        favour("1");
        favour("5");
        Activity main = AppHost.openTab(R.id.tab_me);
        tap(main.findViewById(R.id.collect_goods));
        Activity collect = AppHost.next(main);
        ListView list = collect.findViewById(R.id.collection_good_list);
        // The list loads from the server asynchronously, so the adapter may still be null when
        // polling starts.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertEquals("手工粗陶花盆", title(list, 0));  // newest first

        // Clicking row 1 opens goods 1, which shows that row order maps to the goods ids.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity goods = AppHost.next(collect);
        assertTrue(goods instanceof GoodsMessageActivity);
        assertEquals("1", goods.getIntent().getStringExtra("goodsId"));

        // Removing row 0 (goods 5) leaves goods 1 as the only row, and the no-data view stays
        // hidden.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.delete_collect));
        assertTrue(AppHost.await(() -> list.getAdapter().getCount() == 1));
        assertTrue(ShadowToast.showedToast("取消成功"));
        assertEquals("熊童子 多肉植物", title(list, 0));
        assertEquals(View.GONE, collect.findViewById(R.id.no_data_layout).getVisibility());

        // the last one removed: the no-data view takes the list's place
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.delete_collect));
        assertTrue(AppHost.await(() -> collect.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE));
    }

    private static String title(ListView list, int row) {
        // Builds the row view from the adapter instead of reading laid-out children, so it works
        // whether or not the row is on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.title)).getText().toString();
    }

    /** Goods the signed-in user made a favourite earlier. */
    private static void favour(String goodsId) throws Exception {
        // Posts straight to the server with the current access token, bypassing the UI, so it only
        // works after signIn.
        AppHost.post(MyApplication.accessToken, "v1/favorites/do-favorite", "type", "1", "item_id", goodsId);
    }
}
