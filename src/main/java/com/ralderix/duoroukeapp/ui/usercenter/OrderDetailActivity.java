/*
 * Loads one order from the server and draws it: the status text, consignee, amounts, and one
 * inflated row per goods line in goodsContainer. onCreate registers on RxBus, reads the order id
 * in initView and then requests the detail. Every answer comes back through onSuccess, told apart
 * by flagId. initData rebuilds the whole view from an answer, so a reload after delay receipt or a
 * refund submit replaces all rows instead of adding to them. Changes that affect the order list
 * are announced with REFRESH_ORDER_ACTIVITY, and the RxBus registration is dropped in onDestroy.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.usercenter.OrderDetailBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

import java.util.HashMap;

/**
 * 订单详情, for the order in the "orderId" extra. A shipped order offers delay receipt; a paid or
 * shipped order offers a refund per goods line through RefundActivity.
 */
public class OrderDetailActivity extends BaseActivity {
    private TextView orderStatus;
    private TextView consigneeName;
    private TextView mobPhone;
    private TextView addressText;
    private TextView storeName;
    private LinearLayout goodsContainer;
    private TextView goodsAmount;
    private TextView shippingFee;
    private TextView orderAmount;
    private TextView orderSn;
    private TextView addTime;
    private View bottomLayout;

    private ApiClient netWorkApi;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Registered before any request so that COMMIT_REFUND_SUCCESS posts reach refundCommitted
        // while the screen lives.
        RxBus.get().register(this);
        initView();
        // Must follow initView, which sets the orderId and netWorkApi that this request reads.
        getOrderDetail();
    }

    private void initView() {
        ImageView backImage = (ImageView) findViewById(R.id.left_img);
        backImage.setImageResource(R.mipmap.back_icon);
        ((TextView) findViewById(R.id.title_tv)).setText("订单详情");
        orderStatus = (TextView) findViewById(R.id.order_status);
        consigneeName = (TextView) findViewById(R.id.consignee_name);
        mobPhone = (TextView) findViewById(R.id.mob_phone);
        addressText = (TextView) findViewById(R.id.address_text);
        storeName = (TextView) findViewById(R.id.store_name);
        goodsContainer = (LinearLayout) findViewById(R.id.goods_container);
        goodsAmount = (TextView) findViewById(R.id.goods_amount);
        shippingFee = (TextView) findViewById(R.id.shipping_fee);
        orderAmount = (TextView) findViewById(R.id.order_money);
        orderSn = (TextView) findViewById(R.id.order_sn);
        addTime = (TextView) findViewById(R.id.add_time);
        bottomLayout = findViewById(R.id.bottom_layout);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.delay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = RequestParams.getCommonParams();
                params.put("order_id", orderId);
                HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
                secondaryParams.putAll(params);
                // Same signing steps as getOrderDetail: the sign is computed before it is put into
                // params, so it never covers itself.
                params.put("sign", SignUtils.getSign(secondaryParams));
                netWorkApi.delayReceiving2(OrderDetailActivity.this, params, Constants.DELAY_RECEIVING);
                // The spinner is dismissed again in onSuccess or onError.
                WaitForLoadView.showLoading(OrderDetailActivity.this, "提交中,请稍等~", true);
            }
        });
        // Put in a Bundle as a Serializable String by OrderActivity and OrderListAdapter
        orderId = getIntent().getStringExtra("orderId");
        netWorkApi = ApiClient.getInstance();
    }

    private void getOrderDetail() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("order_id", orderId);
        // The secondary params take part only in the sign. They are merged with the common params
        // and order_id and signed, and the sign is added to params. Only params goes to the
        // server.
        HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
        secondaryParams.putAll(params);
        params.put("sign", SignUtils.getSign(secondaryParams));
        netWorkApi.getOrderDetail2(this, params, Constants.GET_ORDER_DETAIL);
        WaitForLoadView.showLoading(this, "获取数据中,请稍等~", true);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Answers that arrive after the screen began finishing are dropped, so the views of a
        // closing activity are not touched.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case Constants.GET_ORDER_DETAIL:
                        initData(((OrderDetailBean) responseBean).getData());
                        break;
                    case Constants.DELAY_RECEIVING:
                        Toast.makeText(MyApplication.mContext, "已延长收货时间", Toast.LENGTH_SHORT).show();
                        RxBus.get().post("REFRESH_ORDER_ACTIVITY", "REFRESH_ORDER_ACTIVITY");
                        // The answer carries the updated order when the server sends it
                        if (((OrderDetailBean) responseBean).getData() != null) {
                            initData(((OrderDetailBean) responseBean).getData());
                        }
                        break;
                }
            } else {
                // Any non-200 code shows the server's msg, for both the detail request and the
                // delay request.
                Toast.makeText(MyApplication.mContext, responseBean.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        WaitForLoadView.dismissLoading();
        // The same text shows for both requests, including a failed delay receipt.
        Toast.makeText(MyApplication.mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
    }

    private void initData(OrderDetailBean.DataBean data) {
        final String state = data.getOrder_state();
        // A state outside 1 to 5 matches no case and leaves the status text as it was.
        switch (state) {
            case "1":
                orderStatus.setText("等待买家付款");
                break;
            case "2":
                orderStatus.setText("买家已取消");
                break;
            case "3":
                orderStatus.setText("待发货");
                break;
            case "4":
                orderStatus.setText("卖家已发货");
                break;
            case "5":
                orderStatus.setText("已完成");
                break;
        }
        // Only a shipped order (state 4) shows the bar holding the delay button.
        bottomLayout.setVisibility("4".equals(state) ? View.VISIBLE : View.GONE);
        consigneeName.setText(data.getConsignee_name());
        mobPhone.setText(data.getMob_phone());
        addressText.setText(data.getAddress());
        storeName.setText(data.getStore_name());
        goodsAmount.setText("￥" + data.getGoods_amount());
        shippingFee.setText("￥" + data.getShipping_fee());
        orderAmount.setText("￥" + data.getOrder_amount());
        orderSn.setText(data.getOrder_sn());
        addTime.setText(data.getAdd_time());

        // Cleared first because initData runs again after delay receipt and after a refund submit;
        // without this, each reload would append a second set of rows.
        goodsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final OrderDetailBean.DataBean.GoodsListBean goods : data.getGoods_list()) {
            // The Intent to RefundActivity carries only this bean, so the order's id and state are
            // copied into it here.
            goods.setOrder_id(data.getOrder_id());
            goods.setOrder_state(state);
            View view = inflater.inflate(R.layout.item_order_detail_goods, goodsContainer, false);
            // A line without a picture keeps the image set in the row layout.
            if (goods.getGoods_image() != null) {
                ((SimpleDraweeView) view.findViewById(R.id.good_img)).setImageURI(Uri.parse(goods.getGoods_image()));
            }
            ((TextView) view.findViewById(R.id.goods_name)).setText(goods.getGoods_name());
            ((TextView) view.findViewById(R.id.spec_name)).setText(goods.getSpec_name_str());
            ((TextView) view.findViewById(R.id.price)).setText("￥" + goods.getGoods_price());
            ((TextView) view.findViewById(R.id.goods_num)).setText("x " + goods.getGoods_num());
            TextView refund = (TextView) view.findViewById(R.id.refund_btn);
            // A refund state other than null or "0" means a refund was already requested. The
            // button then shows that status and is disabled, so no second request can start. E.g.
            // refund_state "2" shows 退款成功 greyed out, while "0" on a state-3 order shows 申请退款.
            if (goods.getRefund_state() != null && !"0".equals(goods.getRefund_state())) {
                // Same labels as the order list
                refund.setVisibility(View.VISIBLE);
                refund.setEnabled(false);
                switch (goods.getRefund_state()) {
                    case "1":
                        refund.setText("退款中");
                        break;
                    case "2":
                        refund.setText("退款成功");
                        break;
                    case "3":
                        refund.setText("退款失败");
                        break;
                }
            } else if ("3".equals(state) || "4".equals(state)) {
                refund.setVisibility(View.VISIBLE);
                refund.setText("申请退款");
                refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, RefundActivity.class);
                        intent.putExtra("goodsBean", goods);
                        startActivity(intent);
                    }
                });
            } else {
                refund.setVisibility(View.GONE);
            }
            goodsContainer.addView(view);
        }
    }

    /**
     * RefundActivity posts this after a request went in; reload to show the line's refund state.
     */
    @Subscribe(tags = {@Tag("COMMIT_REFUND_SUCCESS")})
    public void refundCommitted(String text) {
        // Both views refresh: the order list through REFRESH_ORDER_ACTIVITY, and this screen
        // through a new detail request whose answer rebuilds the rows.
        RxBus.get().post("REFRESH_ORDER_ACTIVITY", "REFRESH_ORDER_ACTIVITY");
        getOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps RxBus from holding or calling this destroyed activity.
        RxBus.get().unregister(this);
    }
}
