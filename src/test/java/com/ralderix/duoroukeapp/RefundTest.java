/*
 * Covers the refund flow against the server: the order detail's refund button opens the request
 * screen, a submitted request relabels that button and shows in the refunds list, its detail can
 * cancel it, amounts above the price are refused, only kept pictures are sent, and a refused
 * request leads to a service chat. orderDetail, refundScreen and refunds start the three screens
 * the way the app does, from the application context with the extras it passes. Each test starts
 * signed in with a shipped order made through Buyer.
 */
package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.alibaba.mobileim.ChattingActivity;
import com.ralderix.duoroukeapp.ui.usercenter.OrderDetailActivity;
import com.ralderix.duoroukeapp.ui.usercenter.RefundOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A refund request from the order detail, the refunds list, its detail, cancel, service. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Before
    public void signedIn() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
    }

    @Test
    public void requestIsListedOpensAndCancellingClearsIt() throws Exception {
        String id = Buyer.shipped(601, 2);
        Activity detail = orderDetail(id);
        Activity refund = refundScreen(detail);
        AppHost.type(refund, R.id.refund_money, "20");
        AppHost.type(refund, R.id.reason_for_refund, "盆有裂纹");
        AppHost.tap(refund.findViewById(R.id.tijiao));
        assertTrue(AppHost.await(refund::isFinishing));
        // Submitting closes the refund screen, and the detail still open behind it must relabel
        // its button.
        assertTrue(AppHost.await(() -> "退款中".equals(Buyer.texts(detail, R.id.refund_btn))));

        Activity list = refunds();
        assertTrue(AppHost.await(() -> "等待卖家处理".equals(Buyer.texts(list, R.id.handle_status))));
        // The typed 20 shows as ￥20.00 in the list, and the detail's first step repeats the amount
        // and the reason.
        assertEquals("￥20.00", Buyer.texts(list, R.id.refund_money));
        AppHost.tap(Buyer.row(Buyer.all(list, R.id.goods_name).get(0)));
        Activity shown = AppHost.next(list);
        assertTrue(AppHost.await(() -> Buyer.texts(shown, R.id.process_status).length() > 0));
        assertEquals("买家申请仅退款，金额 ￥20.00，原因：盆有裂纹", Buyer.texts(shown, R.id.process_status));

        // Cancelling from the refund detail empties the list and sets the line's refund_state back
        // to "0" on the server.
        AppHost.tap(shown.findViewById(R.id.button));
        AppHost.confirmDialog();
        assertTrue(AppHost.await(() -> list.findViewById(R.id.no_order_layout).isShown()));
        assertEquals("0", Buyer.find("order_id", id).getAsJsonArray("goods").get(0).getAsJsonObject()
                .get("refund_state").getAsString());
    }

    @Test
    public void onlyThePicturesStillShownAreSent() throws Exception {
        Activity refund = refundScreen(orderDetail(Buyer.shipped(601, 2)));
        ViewGroup pictures = refund.findViewById(R.id.pic_layout);
        // Three photos are picked, the first while nothing answers, so two pictures remain;
        // removing the second leaves one to send.
        System.setProperty("app.base.url", "http://127.0.0.1:1/");  // nothing answers on this port
        AppHost.pickPhoto(refund, R.id.camera);
        AppHost.settle();
        AppHost.server();
        AppHost.pickPhoto(refund, R.id.camera);
        AppHost.settle();
        AppHost.pickPhoto(refund, R.id.camera);
        AppHost.settle();
        // the failed upload's picture went, and the last one is taken away
        assertEquals(2, pictures.getChildCount());
        AppHost.tap(pictures.getChildAt(1).findViewById(R.id.remove_pic));
        AppHost.type(refund, R.id.refund_money, "20");
        AppHost.type(refund, R.id.reason_for_refund, "盆有裂纹");
        AppHost.tap(refund.findViewById(R.id.tijiao));
        assertTrue(AppHost.await(refund::isFinishing));
        // The server's db field is read by reflection; the newest refund must carry exactly one
        // proof image.
        JsonArray refunds = ReflectionHelpers.<JsonObject>getField(AppHost.server(), "db").getAsJsonArray("refunds");
        assertEquals(1, refunds.get(refunds.size() - 1).getAsJsonObject().getAsJsonArray("proof_images").size());
    }

    @Test
    public void amountAboveThePriceIsRefused() throws Exception {
        Activity refund = refundScreen(orderDetail(Buyer.shipped(601, 2)));
        // 25.01 is above the line's price: a toast, the screen stays open and the API still lists
        // no refund, so nothing was sent.
        AppHost.type(refund, R.id.refund_money, "25.01");
        AppHost.tap(refund.findViewById(R.id.tijiao));
        assertEquals("亲,退款金额大于商品价格啦,请确认", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());
        assertEquals(0, Buyer.call("v1/refund-return/index").getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void refusedRequestOffersPlatformService() throws Exception {
        String id = Buyer.shipped(601, 1);
        // og_id names the order's first goods line; refund_type 1 with amount 5 creates the
        // request through the API.
        String og = Buyer.find("order_id", id).getAsJsonArray("goods").get(0).getAsJsonObject().get("og_id").getAsString();
        Buyer.call("v1/refund-return/create", "order_id", id, "og_id", og, "refund_amount", "5", "refund_type", "1");
        String refundId = Buyer.call("v1/refund-return/index").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("refund_id").getAsString();
        // The refund id is read back from the list so the server can refuse that request.
        AppHost.server().refuseRefund(Integer.parseInt(refundId));

        Activity list = refunds();
        // A refused request shows a button for platform service; its picker's first entry starts
        // the chat with peerId service_dr1.
        assertTrue(AppHost.await(() -> "联系平台客服".equals(Buyer.texts(list, R.id.btn))));
        AppHost.tap(Buyer.all(list, R.id.btn).get(0));
        assertTrue(AppHost.await(() -> "选择客服".equals(Buyer.texts(list, R.id.tvTitle))));
        AppHost.tap(Buyer.all(list, R.id.btnSubmit).get(0));
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("service_dr1", chat.getStringExtra("peerId"));
    }

    /** The order detail as the order list's goods rows start it. */
    private static Activity orderDetail(String orderId) {
        Bundle extras = new Bundle();
        extras.putSerializable("orderId", orderId);
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtras(extras));
    }

    /** The refund request for the order's first goods line. */
    private static Activity refundScreen(Activity detail) throws Exception {
        // Waits until the detail has loaded and its first line's button offers a refund;
        // AppHost.next returns the screen that tap started.
        assertTrue(AppHost.await(() -> "申请退款".equals(Buyer.texts(detail, R.id.refund_btn))));
        AppHost.tap(Buyer.all(detail, R.id.refund_btn).get(0));
        return AppHost.next(detail);
    }

    /** My refunds, as the Me tab's refunds row starts it. */
    private static Activity refunds() {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RefundOrderActivity.class));
    }
}
