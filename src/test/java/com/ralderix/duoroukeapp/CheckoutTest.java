/*
 * Checks checkout and payment against the stub server, with the seeded account signed in before
 * each test. Cart lines and orders are set up by posting to the server through Buyer. The screens
 * are driven with AppHost, and the outcome is read back from both the screens and the server. Two
 * tests follow a checkout from the cart or from a group buy through to PayActivity and the new
 * order. The third tries each way to pay and expects the order to stay unpaid.
 */
package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralderix.duoroukeapp.beans.goodsmessage.SelectSpec;
import com.ralderix.duoroukeapp.duoroukepay.PayActivity;
import com.ralderix.duoroukeapp.ui.ConfirmOrderActivity;
import com.ralderix.duoroukeapp.ui.usercenter.OrderActivity;
import com.ralderix.duoroukeapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Checking out makes an unpaid order; paying either way ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void signedIn() throws Exception {
        // Must run before signIn: freshServer signs out, which would drop a login made first.
        AppHost.freshServer();
        AppHost.signIn();
    }

    @Test
    public void checkingOutSelectedLinesMakesAnUnpaidOrder() throws Exception {
        // Two cart lines: spec 101 twice and spec 601 once.
        Buyer.addToCart(101, 2);
        Buyer.addToCart(601, 1);
        Activity main = AppHost.openTab(R.id.tab_cart);
        assertTrue(AppHost.await(() -> Buyer.all(main, R.id.is_choiced_icon).size() == 2));
        // After this tap only the spec 101 line is checked out: 2 x 19.90 = 39.80, with 19.90
        // being the single-unit price shown in the third test.
        AppHost.tap(Buyer.all(main, R.id.is_choiced_icon).get(0));
        AppHost.tap(main.findViewById(R.id.choiced_goods_num));

        // The confirm screen is the activity the cart asked for last.
        Activity confirm = AppHost.next(main);
        TextView total = (TextView) confirm.findViewById(R.id.total_price);
        assertTrue(AppHost.await(() -> total.getText().length() > 0));
        assertEquals("￥39.80", total.getText().toString());
        assertEquals("张小多", ((TextView) confirm.findViewById(R.id.consignee_name)).getText().toString());
        AppHost.tap(confirm.findViewById(R.id.submit_btn));

        // Submitting creates the order, starts PayActivity and finishes the confirm screen.
        assertTrue(AppHost.await(confirm::isFinishing));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = Buyer.find("order_sn", pay.getStringExtra("orderSn"));
        // State "1" is the unpaid state this class checks for.
        assertEquals("1", order.get("order_state").getAsString());
        assertEquals("39.80", order.get("order_amount").getAsString());
        // The amount passed to PayActivity must match the order_amount the server stored.
        assertEquals("39.80", pay.getStringExtra("payNum"));
        // the cart keeps the line that was not checked out
        assertEquals(1, Buyer.call("v1/cart/index").getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void groupBuyNowGoesToTheChosenAddress() throws Exception {
        // A second address for the user, alongside the seeded default.
        Buyer.call("v1/address/create", "consignee_name", "李小肉", "mob_phone", "13900000000",
                "area_info", "浙江省 杭州市 西湖区", "address", "文三路 8 号");
        // as the goods detail starts it for a group buy of a chosen spec
        SelectSpec spec = new SelectSpec();
        spec.specId = "201";
        spec.num = 2;
        Bundle extras = new Bundle();
        extras.putSerializable("buyGoods", spec);
        // The extras mirror a group-buy start from the goods detail: buy_pipe "2" and the chosen
        // spec as the serialized "buyGoods".
        Activity confirm = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("buy_pipe", "2").putExtras(extras));
        TextView total = (TextView) confirm.findViewById(R.id.total_price);
        TextView consignee = (TextView) confirm.findViewById(R.id.consignee_name);
        assertTrue(AppHost.await(() -> total.getText().length() > 0));
        // 2 x 12.90 and 5.00 freight
        assertEquals("￥30.80", total.getText().toString());
        // Before any choice, the confirm screen shows the default address's consignee.
        assertEquals("张小多", consignee.getText().toString());

        AppHost.tap(confirm.findViewById(R.id.address_layout));
        Activity book = AppHost.next(confirm);
        ListView addresses = (ListView) book.findViewById(R.id.address_listview);
        // Two rows: the seeded default and the one added above.
        assertTrue(AppHost.await(() -> addresses.getChildCount() == 2));
        // Position 1 is the address added in this test; the book hands it back to the confirm
        // screen, which updates its consignee.
        addresses.performItemClick(addresses.getChildAt(1), 1, 1);
        assertTrue(AppHost.await(() -> "李小肉".equals(consignee.getText().toString())));

        AppHost.tap(confirm.findViewById(R.id.submit_btn));
        assertTrue(AppHost.await(confirm::isFinishing));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals("30.80", pay.getStringExtra("payNum"));
        String id = Buyer.find("order_sn", pay.getStringExtra("orderSn")).get("order_id").getAsString();
        // Reads the order back from the server to prove it stored the chosen address and not the
        // default.
        assertEquals("李小肉", Buyer.call("v1/order/view", "order_id", id).getAsJsonObject("data")
                .get("consignee_name").getAsString());
    }

    @Test
    public void payingEitherWayLeavesTheOrderUnpaid() throws Exception {
        String id = Buyer.order(101, 1);
        // The list tab at index 2 is expected to show exactly one order with a btn1, which is the
        // order just made.
        Activity orders = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("index", 2));
        assertTrue(AppHost.await(() -> Buyer.all(orders, R.id.btn1).size() == 1));
        AppHost.tap(Buyer.all(orders, R.id.btn1).get(0));
        Activity pay = AppHost.next(orders);
        // One unit of spec 101 gives 19.90, shown with a currency sign and a space.
        assertEquals("￥ 19.90", ((TextView) pay.findViewById(R.id.pay_num)).getText().toString());

        AppHost.tap(pay.findViewById(R.id.alipay_layout));
        // The Alipay path ends in the failure toast.
        assertTrue(AppHost.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // no WeChat on this host: the served SDK says so and nothing is asked of the server
        AppHost.tap(pay.findViewById(R.id.wechat_pay_layout));
        assertEquals("您还未安装微信,请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // WeChat's answer to a pay request the buyer left: its entry screen hands it on
        Application app = RuntimeEnvironment.getApplication();
        // errCode -2 is the cancelled case in WXPayEntryActivity's mapping.
        PayResp resp = new PayResp();
        resp.errCode = -2;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The bundle is built the way the WeChat SDK sends a response, aimed at
        // WXPayEntryActivity, so handleIntent passes it to onResp.
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        MMessageActV2.send(app, args);
        // Starts the intent that MMessageActV2.send queued on the application.
        Activity entry = AppHost.start(shadowOf(app).getNextStartedActivity());
        // onResp finishes the entry screen right after posting the response on RxBus.
        assertTrue(entry.isFinishing());
        // PayActivity receives the RxBus post and shows its cancel toast.
        assertTrue(AppHost.await(() -> "用户取消支付".equals(ShadowToast.getTextOfLatestToast())));

        // After a cancel, PayActivity stays open, starts nothing, and the server still holds the
        // order as unpaid.
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1", Buyer.state(id));
    }
}
