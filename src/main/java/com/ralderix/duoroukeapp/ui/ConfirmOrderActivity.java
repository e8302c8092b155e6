/*
 * Shows the order preview and places the order. On start it asks the server for the address,
 * stores, goods and totals of the goods in the launching intent, then builds one section with a
 * remark box for each store. The user can change the address through ManageAddressActivity, and
 * the choice arrives over RxBus in selectAddress. Submitting sends the same goods with the address
 * and remarks. Both answers come back through onSuccess, told apart by flagId, and a placed order
 * opens PayActivity with its number and amount and closes this screen.
 */
package com.ralderix.duoroukeapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.ralderix.duoroukeapp.beans.AddressBean.ShippingAddressBean;
import com.ralderix.duoroukeapp.beans.goodsmessage.OrderInfoBean;
import com.ralderix.duoroukeapp.beans.goodsmessage.OrderSn;
import com.ralderix.duoroukeapp.beans.goodsmessage.RemarkBean;
import com.ralderix.duoroukeapp.beans.goodsmessage.SelectSpec;
import com.ralderix.duoroukeapp.duoroukepay.PayActivity;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.usercenter.ManageAddressActivity;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认订单. "buyGoods" (SelectSpec) carries either cart_id (cart lines joined by "_") or a spec
 * and num (buy now); "buy_pipe" is "2" for a group buy. Submitting opens PayActivity.
 */
public class ConfirmOrderActivity extends BaseActivity {
    private TextView noAddressText;
    private LinearLayout addressInfoLayout;
    private TextView consigneeName;
    private TextView mobPhone;
    private TextView addressText;
    private LinearLayout storeContainer;
    private TextView goodsAmount;
    private TextView shippingFee;
    private TextView totalPrice;

    private ApiClient netWorkApi;
    /**
     * Read from the intent in initView; through isFromCart it decides which parameters and which
     * endpoint are used.
     */
    private SelectSpec buyGoods;
    /**
     * Null when the intent has no "buy_pipe"; then nothing is sent for it.
     */
    private String buy_pipe;
    /**
     * Null until the server returns an address or the user picks one; submitOrder will not send
     * while it is null.
     */
    private String addressId;
    // One remark box per store, in store_list order
    private List<EditText> remarkEdits = new ArrayList<>();
    /**
     * Parallel to remarkEdits: index i holds the store id for the remark box at index i.
     */
    private List<String> storeIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Registered before the request goes out, so an address posted while this screen lives
        // reaches selectAddress.
        RxBus.get().register(this);
        // initView must run first: it reads buyGoods and sets netWorkApi, and confirmOrder uses
        // both.
        initView();
        confirmOrder();
    }

    private void initView() {
        ImageView backImage = (ImageView) findViewById(R.id.left_img);
        backImage.setImageResource(R.mipmap.back_icon);
        ((TextView) findViewById(R.id.title_tv)).setText("确认订单");
        noAddressText = (TextView) findViewById(R.id.no_address_text);
        addressInfoLayout = (LinearLayout) findViewById(R.id.address_info_layout);
        consigneeName = (TextView) findViewById(R.id.consignee_name);
        mobPhone = (TextView) findViewById(R.id.mob_phone);
        addressText = (TextView) findViewById(R.id.address_text);
        storeContainer = (LinearLayout) findViewById(R.id.store_container);
        goodsAmount = (TextView) findViewById(R.id.goods_amount);
        shippingFee = (TextView) findViewById(R.id.shipping_fee);
        totalPrice = (TextView) findViewById(R.id.total_price);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.address_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result; the picked address comes back through the RxBus
                // subscription instead.
                Intent intent = new Intent(ConfirmOrderActivity.this, ManageAddressActivity.class);
                intent.putExtra("whereFrom", "GoodsMessageActivity");
                startActivity(intent);
            }
        });
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        buyGoods = (SelectSpec) getIntent().getSerializableExtra("buyGoods");
        buy_pipe = getIntent().getStringExtra("buy_pipe");
        netWorkApi = ApiClient.getInstance();
    }

    private boolean isFromCart() {
        // An empty cart_id counts as buy now, the same as a missing one.
        return buyGoods.cart_id != null && !"".equals(buyGoods.cart_id);
    }

    /**
     * Puts the goods of this order into params: the cart lines, or the spec, num and buy_pipe.
     */
    private void putGoods(HashMap<String, String> params) {
        if (isFromCart()) {
            params.put("cart_id", buyGoods.cart_id);
        } else {
            params.put("spec_id", buyGoods.specId);
            params.put("num", buyGoods.num + "");
            if (buy_pipe != null) {
                params.put("buy_pipe", buy_pipe);
            }
        }
    }

    private void confirmOrder() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        putGoods(params);
        HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
        secondaryParams.putAll(params);
        // The signature covers the secondary params, the common params and the goods. It is added
        // last so it does not sign itself, and where keys clash the values from params win. Only
        // params, with the sign, is sent.
        params.put("sign", SignUtils.sign(secondaryParams));
        // Both endpoints answer under the CONFIRM_ORDER flag, so onSuccess fills the page the same
        // way for cart and buy-now orders.
        if (isFromCart()) {
            netWorkApi.confirmOrder2(this, params, Constants.CONFIRM_ORDER);
        } else {
            netWorkApi.buyNow2(this, params, Constants.CONFIRM_ORDER);
        }
        WaitForLoadView.showLoading(this, "获取数据中,请稍等~", true);
    }

    private void submitOrder() {
        if (addressId == null) {
            Toast.makeText(MyApplication.mContext, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = RequestParams.getCommonParams();
        putGoods(params);
        params.put("address_id", addressId);
        // Remarks go as one JSON array of {store_id, content}; left out when all are empty
        List<RemarkBean> remarks = new ArrayList<>();
        // remarkEdits and storeIds share indexes, so each trimmed remark is paired with its store.
        // For two stores where only the second has text, the array holds one entry with the second
        // store's id.
        for (int i = 0; i < remarkEdits.size(); i++) {
            String content = remarkEdits.get(i).getText().toString().trim();
            if (!"".equals(content)) {
                RemarkBean remark = new RemarkBean();
                remark.store_id = storeIds.get(i);
                remark.content = content;
                remarks.add(remark);
            }
        }
        if (remarks.size() > 0) {
            params.put("remark", MyApplication.getmInstance().gson.toJson(remarks));
        }
        HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
        secondaryParams.putAll(params);
        // Signed only after address_id and remark are in params, so the signature covers them too.
        params.put("sign", SignUtils.sign(secondaryParams));
        netWorkApi.submitOrder2(this, params, Constants.SUBMIT_ORDER);
        WaitForLoadView.showLoading(this, "提交订单中,请稍等~", true);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // An answer that arrives after the screen began finishing is dropped, along with the
        // loading dialog call.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // code is compared as a string; any other value shows the server's msg instead.
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case Constants.CONFIRM_ORDER:
                        // The cast relies on the flag: CONFIRM_ORDER answers are OrderInfoBean,
                        // SUBMIT_ORDER answers are OrderSn.
                        initData(((OrderInfoBean) responseBean).getData());
                        break;
                    case Constants.SUBMIT_ORDER:
                        OrderSn.DataBean orderSn = ((OrderSn) responseBean).getData();
                        // The order list and the Me tab counts change; cart lines are gone
                        RxBus.get().post("REFRESH_ORDER_STATUS", "REFRESH_ORDER_STATUS");
                        RxBus.get().post("REFRESH_ORDER_ACTIVITY", "REFRESH_ORDER_ACTIVITY");
                        // Only cart orders use up cart lines, so only they change the cart count.
                        if (isFromCart()) {
                            RxBus.get().post("REFRESH_CART_NUM", "REFRESH_CART_NUM");
                        }
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra("orderSn", orderSn.getOrder_sn());
                        intent.putExtra("payNum", orderSn.getOrder_amount());
                        startActivity(intent);
                        // Finished so that going back from PayActivity does not return to an order
                        // already placed.
                        finish();
                        break;
                }
            } else {
                Toast.makeText(MyApplication.mContext, responseBean.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        WaitForLoadView.dismissLoading();
        // Fires for either request, so a failed submit shows the same message as a failed load.
        Toast.makeText(MyApplication.mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
    }

    private void initData(OrderInfoBean.DataBean data) {
        OrderInfoBean.DataBean.AddressInfoBean address = data.getAddress();
        // With no address the no-address text stays visible and addressId stays null until one is
        // picked.
        if (address != null) {
            showAddress(address.getAddress_id(), address.getConsignee_name(), address.getMob_phone(),
                    address.getArea_info() + " " + address.getAddress());
        }
        // Cleared first so a repeated answer does not duplicate sections, and the remark indexes
        // restart at 0 in step with storeIds.
        storeContainer.removeAllViews();
        remarkEdits.clear();
        storeIds.clear();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (OrderInfoBean.DataBean.StoreListBean store : data.getStore_list()) {
            View storeView = inflater.inflate(R.layout.item_confirm_order_store, storeContainer, false);
            ((TextView) storeView.findViewById(R.id.store_name)).setText(store.getStore_name());
            LinearLayout goodsContainer = (LinearLayout) storeView.findViewById(R.id.goods_container);
            for (OrderInfoBean.DataBean.StoreListBean.GoodsListBean goods : store.getGoods_list()) {
                View goodsView = inflater.inflate(R.layout.item_confirm_order_goods, goodsContainer, false);
                // Rows without an image URL leave the image view untouched.
                if (goods.getGoods_image() != null) {
                    ((SimpleDraweeView) goodsView.findViewById(R.id.good_img)).setImageURI(Uri.parse(goods.getGoods_image()));
                }
                ((TextView) goodsView.findViewById(R.id.goods_name)).setText(goods.getGoods_name());
                ((TextView) goodsView.findViewById(R.id.spec_name)).setText(goods.getSpec_name_str());
                ((TextView) goodsView.findViewById(R.id.price)).setText("￥" + goods.getGoods_price());
                ((TextView) goodsView.findViewById(R.id.goods_num)).setText("x " + goods.getGoods_num());
                goodsContainer.addView(goodsView);
            }
            // Added at the same index as the store id below, which submitOrder depends on.
            remarkEdits.add((EditText) storeView.findViewById(R.id.remark_edit));
            storeIds.add(store.getStore_id());
            storeContainer.addView(storeView);
        }
        // The totals are shown as the server computed them; nothing is summed here.
        goodsAmount.setText("￥" + data.getGoods_amount());
        shippingFee.setText("￥" + data.getShipping_fee());
        totalPrice.setText("￥" + data.getOrder_amount());
    }

    private void showAddress(String id, String name, String phone, String address) {
        // Setting the id is what lets submitOrder proceed.
        addressId = id;
        noAddressText.setVisibility(View.GONE);
        addressInfoLayout.setVisibility(View.VISIBLE);
        consigneeName.setText(name);
        mobPhone.setText(phone);
        addressText.setText(address);
    }

    /**
     * ManageAddressActivity posts the address picked there.
     */
    @Subscribe(tags = {@Tag("CUR_SELECT_ADDRESS")})
    public void selectAddress(ShippingAddressBean.DataBean address) {
        // Replaces any address the server returned, so the order goes to the picked one.
        showAddress(address.getAddress_id(), address.getConsignee_name(), address.getMob_phone(),
                address.getArea_info() + " " + address.getAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus no longer delivers addresses to a destroyed
        // screen.
        RxBus.get().unregister(this);
    }
}
