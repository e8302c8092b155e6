/*
 * Checks the recommended goods list on the home tab. The first page arrives behind a header row, a
 * tap on a card opens the goods detail screen with that card's id, and a pull-up from the last row
 * adds the next page. The helpers scroll a row into view and let the main looper run before
 * reading its bound view, because a row that is off screen has no view holder.
 */
package com.ralderix.duoroukeapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** The home tab lists the server's recommended goods, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Resets the server data so page contents and their order are the same in every run.
     */
    @Before
    public void fresh() {
        AppHost.freshServer();
    }

    @Test
    public void listsServerGoodsAndLoadsNextPageOnPullUp() throws Exception {
        Activity main = AppHost.launchMain(() -> true).get();
        RecyclerView goods = main.findViewById(R.id.gv_recomment);
        // the header row and the first page of six, best sellers first
        assertTrue(AppHost.await(() -> goods.getAdapter().getItemCount() == 7));
        // Position 1 is the first goods card, since position 0 holds the header.
        assertEquals("多肉专用营养土", title(goods, 1));
        card(goods, 1).findViewById(R.id.wrap_layout).performClick();
        // The detail screen is only recorded as started, not created, so its intent's extras are
        // read directly.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("goodsId"));

        // Scrolling to the last row, 6, makes the pull-up reach the bottom; the next page adds two
        // cards, taking the count from 7 to 9.
        goods.scrollToPosition(6);
        AppHost.pull(main.findViewById(R.id.refresh_group), true);
        assertTrue(AppHost.await(() -> goods.getAdapter().getItemCount() == 9));
        assertEquals("金琥 仙人球", title(goods, 8));
    }

    /**
     * findViewHolderForAdapterPosition returns a holder only for a row that has been laid out,
     * hence the scroll and the 100 ms idle before reading it.
     */
    private static View card(RecyclerView goods, int position) throws Exception {
        // the tab's other answers (banner, categories) may still change the list
        AppHost.settle();
        goods.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return goods.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView goods, int position) throws Exception {
        return ((TextView) card(goods, position).findViewById(R.id.masonry_item_title)).getText().toString();
    }
}
