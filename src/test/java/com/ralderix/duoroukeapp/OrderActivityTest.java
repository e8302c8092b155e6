/*
 * Exercises the order list and the screens it opens, with orders created through Buyer before each
 * screen starts. The list is reached from the Me tab or straight through orders(index), whose
 * index picks the tab: 0 lists every state, 2 the unpaid orders and 4 the shipped ones. Checks on
 * loaded data go through AppHost.await, and the expected strings join one text per row with "|",
 * so a whole list compares as one string. drag feeds raw touch events to drive pull-to-refresh and
 * load-more.
 */
package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.ui.usercenter.CommentActivity;
import com.ralderix.duoroukeapp.ui.usercenter.OrderActivity;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** My orders by state, cancel, delete, confirm receipt, logistics, detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Before
    public void signedIn() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
    }

    @Test
    public void listsOrdersByState() throws Exception {
        String unpaid = Buyer.order(101, 1);
        // The server refuses to ship an unpaid order and throws a RuntimeException.
        assertThrows(RuntimeException.class, () -> AppHost.server().ship(Integer.parseInt(unpaid)));
        Buyer.shipped(601, 2);
        Activity main = AppHost.openTab(R.id.tab_me);
        AppHost.tap(main.findViewById(R.id.my_order_layout));
        Activity orders = AppHost.next(main);
        // Tab 0, opened from the Me tab, shows both orders, the shipped one first.
        assertTrue(AppHost.await(() -> "卖家已发货|等待买家付款".equals(Buyer.texts(orders, R.id.order_status))));

        TabLayout tabs = (TabLayout) orders.findViewById(R.id.tablayout);
        // Tab 2 keeps only the unpaid order and tab 4 only the shipped one.
        tabs.getTabAt(2).select();
        assertTrue(AppHost.await(() -> "等待买家付款".equals(Buyer.texts(orders, R.id.order_status))));
        tabs.getTabAt(4).select();
        assertTrue(AppHost.await(() -> "卖家已发货".equals(Buyer.texts(orders, R.id.order_status))));
    }

    @Test
    public void refreshingThenPullingUpLoadsTheNextPage() throws Exception {
        // Eleven orders are one more than the first load shows (10), so the pull-up must add the
        // eleventh.
        for (int i = 0; i < 11; i++) {
            Buyer.order(301, 1);
        }
        Activity orders = orders(0);
        assertTrue(AppHost.await(() -> Buyer.all(orders, R.id.order_status).size() == 10));
        View pull = orders.findViewById(R.id.refresh_group);
        // A 400-pixel drag down refreshes; the test waits for its loading dialog to close before
        // paging.
        drag(pull, 0, 400);
        assertTrue(AppHost.await(() -> !WaitForLoadView.isLoadingShowing()));
        ScrollView scroll = (ScrollView) orders.findViewById(R.id.scrollview);
        // Scrolling to the child's full height puts the list at its bottom, and one idle second
        // lets that settle before the upward drag asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        drag(pull, 400, 0);
        assertTrue(AppHost.await(() -> Buyer.all(orders, R.id.order_status).size() == 11));

        // With the base URL on a closed port, a refresh from the top must fail, show its failure
        // text in the pull header and still close the loading dialog.
        System.setProperty("app.base.url", "http://127.0.0.1:1/");  // nothing answers on this port
        scroll.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        drag(pull, 0, 400);
        // The lambda needs an effectively final list, so it is made once outside, and
        // findViewsWithText adds to it on each check.
        ArrayList<View> failed = new ArrayList<>();
        assertTrue(AppHost.await(() -> {
            pull.findViewsWithText(failed, "刷新失败", View.FIND_VIEWS_WITH_TEXT);
            return !failed.isEmpty() && !WaitForLoadView.isLoadingShowing();
        }));
    }

    @Test
    public void cancellingWithAReasonCancels() throws Exception {
        String id = Buyer.order(101, 1);
        Activity orders = orders(2);
        // On an unpaid order, btn2 opens the reason picker; submitting its first reason empties
        // tab 2 and sets the server state to "2".
        assertTrue(AppHost.await(() -> Buyer.all(orders, R.id.btn2).size() == 1));
        AppHost.tap(Buyer.all(orders, R.id.btn2).get(0));
        assertEquals("取消原因", Buyer.texts(orders, R.id.tvTitle));
        AppHost.tap(Buyer.all(orders, R.id.btnSubmit).get(0));
        assertTrue(AppHost.await(() -> orders.findViewById(R.id.no_order_layout).isShown()));
        assertEquals("2", Buyer.state(id));
    }

    @Test
    public void deletingACancelledOrderRemovesIt() throws Exception {
        String id = Buyer.order(101, 1);
        // Cancelled through the API with reason_id 1, so the list shows the order as cancelled and
        // btn1 deletes it.
        Buyer.call("v1/order/cancel", "order_id", id, "reason_id", "1");
        Activity orders = orders(0);
        assertTrue(AppHost.await(() -> "买家已取消".equals(Buyer.texts(orders, R.id.order_status))));
        AppHost.tap(Buyer.all(orders, R.id.btn1).get(0));
        AppHost.confirmDialog();
        assertTrue(AppHost.await(() -> orders.findViewById(R.id.no_order_layout).isShown()));
        assertEquals("删除订单成功~", ShadowToast.getTextOfLatestToast());
        // Once deleted, the order is gone from the API, so Buyer.state returns null instead of a
        // state code.
        assertNull(Buyer.state(id));
    }

    @Test
    public void confirmingReceiptMovesAShippedOrderOnToItsReview() throws Exception {
        String id = Buyer.shipped(601, 2);
        Activity orders = orders(4);
        assertTrue(AppHost.await(() -> "确认收货".equals(Buyer.texts(orders, R.id.btn1))));
        AppHost.tap(Buyer.all(orders, R.id.btn1).get(0));
        AppHost.confirmDialog();
        // After confirming, the state turns "5" and the list starts the comment screen for that
        // goods line.
        assertTrue(AppHost.await(() -> "5".equals(Buyer.state(id))));
        // A one-element array lets the lambda hand back the started intent, since a lambda can't
        // assign a local.
        Intent[] next = new Intent[1];
        assertTrue(AppHost.await(() -> (next[0] = shadowOf(orders).getNextStartedActivity()) != null));
        Activity review = AppHost.start(next[0]);
        assertTrue(review instanceof CommentActivity);
        assertEquals("白瓷多肉盆", Buyer.texts(review, R.id.good_description));
    }

    @Test
    public void logisticsShowsTheSteps() throws Exception {
        String id = Buyer.shipped(601, 1);
        Activity orders = orders(4);
        assertTrue(AppHost.await(() -> "查看物流".equals(Buyer.texts(orders, R.id.btn2))));
        AppHost.tap(Buyer.all(orders, R.id.btn2).get(0));
        Activity logistics = AppHost.next(orders);
        // Three logistics steps are expected, and the shown express number must equal the
        // shipping_code the server stored for this order.
        assertTrue(AppHost.await(() -> Buyer.all(logistics, R.id.process_status).size() == 3));
        assertEquals("顺丰速运", ((TextView) logistics.findViewById(R.id.express_company)).getText().toString());
        assertEquals(Buyer.find("order_id", id).get("shipping_code").getAsString(),
                ((TextView) logistics.findViewById(R.id.express_no)).getText().toString());
        assertTrue(Buyer.texts(logistics, R.id.process_status).startsWith("【江西省 景德镇市】已收件|"));
    }

    @Test
    public void detailShowsTheLinesAndDelaysReceiptOnce() throws Exception {
        Buyer.shipped(601, 2);
        Activity orders = orders(4);
        assertTrue(AppHost.await(() -> Buyer.all(orders, R.id.goods_name).size() == 1));
        // Buyer.row gives the row holding the goods name, so the tap opens that order's detail.
        AppHost.tap(Buyer.row(Buyer.all(orders, R.id.goods_name).get(0)));
        Activity detail = AppHost.next(orders);
        assertTrue(AppHost.await(() -> "白瓷多肉盆".equals(Buyer.texts(detail, R.id.goods_name))));
        assertEquals("x 2", Buyer.texts(detail, R.id.goods_num));
        assertEquals("￥31.00", Buyer.texts(detail, R.id.order_money));

        // The same button twice: the first press extends receipt time, the second is refused with
        // the only-once toast.
        AppHost.tap(detail.findViewById(R.id.delay_btn));
        assertTrue(AppHost.await(() -> "已延长收货时间".equals(ShadowToast.getTextOfLatestToast())));
        AppHost.tap(detail.findViewById(R.id.delay_btn));
        assertTrue(AppHost.await(() -> "每个订单只能延长一次收货时间".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A finger's drag down (or up) the view, by way of a point just past the touch slop. */
    private static void drag(View view, int fromY, int toY) {
        // Every event carries the same down time and event time t; only the action and y change,
        // always at x 100.
        long t = SystemClock.uptimeMillis();
        // The second point is 20 pixels past the start in the drag's direction: 0 to 400 gives y
        // 0, 20, 400, 400, and 400 to 0 gives 400, 380, 0, 0.
        int slop = fromY + (toY > fromY ? 20 : -20);
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, slop},
                {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, move[1], 0));
        }
    }

    /** My orders on the tab of the index, as the Me tab's order rows start it. */
    static Activity orders(int index) {
        // Started from the application context with only the index extra; CommentActivityTest uses
        // it too.
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("index", index));
    }
}
