/*
 * Drives the cart on MainActivity's cart tab, with lines added through Buyer.addToCart before the
 * tab opens: selection totals, count changes, deleting selected lines and a single line, refusing
 * a delete with nothing selected, and a separate cart screen opened and closed while the tab
 * lives. Totals are checked as the texts total_pay shows.
 */
package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ralderix.duoroukeapp.ui.cart.ShopCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart tab lists what was added, changes a count and deletes lines. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarTest {

    @Before
    public void signedIn() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
    }

    @Test
    public void listsChangesCountAndDeletes() throws Exception {
        // Two of item 101 and one of 601 make two lines, listed in that order.
        Buyer.addToCart(101, 2);
        Buyer.addToCart(601, 1);
        Activity main = AppHost.openTab(R.id.tab_cart);
        assertTrue(AppHost.await(() -> Buyer.all(main, R.id.is_choiced_icon).size() == 2));
        assertEquals("熊童子 多肉植物|白瓷多肉盆", Buyer.texts(main, R.id.goods_name));
        TextView total = (TextView) main.findViewById(R.id.total_pay);
        View checkout = main.findViewById(R.id.choiced_goods_num);

        AppHost.tap(Buyer.all(main, R.id.is_choiced_icon).get(0));
        // Selecting the first line alone gives ￥39.80 for its two items, 19.90 each; one more
        // makes three, ￥59.70, and the counts read "3|1".
        assertEquals("￥39.80", total.getText().toString());
        AppHost.tap(Buyer.all(main, R.id.add_linear).get(0));
        assertTrue(AppHost.await(() -> "￥59.70".equals(total.getText().toString())));
        assertEquals("3|1", Buyer.texts(main, R.id.goods_num));

        // delete_all removes the selected line after the confirm dialog; the other line's store
        // remains, the total shows ￥0.0 with nothing selected, and checkout can't be clicked.
        AppHost.tap(main.findViewById(R.id.option_tv));
        AppHost.tap(main.findViewById(R.id.delete_all));
        AppHost.confirmDialog();
        assertTrue(AppHost.await(() -> Buyer.all(main, R.id.is_choiced_icon).size() == 1));
        assertEquals("陶艺盆器坊", Buyer.texts(main, R.id.store_name));
        assertEquals("￥0.0", total.getText().toString());
        assertFalse(checkout.isClickable());

        // The single-line delete empties the cart, after which the API's data has no list key at
        // all instead of an empty list.
        AppHost.tap(Buyer.all(main, R.id.delete_textview).get(0));
        AppHost.confirmDialog();
        assertTrue(AppHost.await(() -> main.findViewById(R.id.no_goods_linear).isShown()));
        assertFalse(Buyer.call("v1/cart/index").getAsJsonObject("data").has("list"));
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() throws Exception {
        Buyer.addToCart(101, 1);
        Activity main = AppHost.openTab(R.id.tab_cart);
        assertTrue(AppHost.await(() -> Buyer.all(main, R.id.is_choiced_icon).size() == 1));
        AppHost.tap(main.findViewById(R.id.option_tv));
        AppHost.tap(main.findViewById(R.id.delete_all));
        assertEquals("请选择需要删除的商品", ShadowToast.getTextOfLatestToast());
        // No AlertDialog may be the latest dialog, so the refusal comes before any confirmation
        // and the server keeps the line.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(1, Buyer.call("v1/cart/index").getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void cartScreenLeavesTheTabCounting() throws Exception {
        Buyer.addToCart(101, 1);
        Activity main = AppHost.openTab(R.id.tab_cart);
        assertTrue(AppHost.await(() -> Buyer.all(main, R.id.is_choiced_icon).size() == 1));
        // the goods detail's cart icon opens the cart screen; back on the tab after it closed
        ActivityController<ShopCarActivity> screen = Robolectric.buildActivity(ShopCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopCarActivity.class)).setup();
        assertTrue(AppHost.await(() -> Buyer.all(screen.get(), R.id.is_choiced_icon).size() == 1));
        screen.pause().stop().destroy();

        AppHost.tap(Buyer.all(main, R.id.is_choiced_icon).get(0));
        assertEquals("￥19.90", ((TextView) main.findViewById(R.id.total_pay)).getText().toString());
    }
}
