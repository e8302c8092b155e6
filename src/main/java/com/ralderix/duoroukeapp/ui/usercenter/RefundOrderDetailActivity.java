/*
 * Shows one after-sales refund request, fetched by the "og_id" intent extra, and lets the buyer
 * cancel it or reach platform customer service, depending on the seller's state. onCreate binds
 * the views, and initView sends a signed detail request; every network reply comes back through
 * onSuccess or onError, which route by the flag string passed with the request. initData fills the
 * screen and attaches the bottom button's action. Cancelling asks for confirmation in a dialog,
 * posts a refresh event on RxBus and closes the screen, while contacting service loads a list that
 * choseService offers in a picker before opening a chat. refundDetail and serviceList hold the
 * latest replies for later click handlers.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.OptionsPickerBean;
import com.ralderix.duoroukeapp.beans.usercenter.CustomerServiceBean;
import com.ralderix.duoroukeapp.beans.usercenter.RefundOrderDetailBean;
import com.ralderix.duoroukeapp.customview.OptionsPickerView;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.ImKitHolder;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退单申请详情
 */
public class RefundOrderDetailActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.status_text)
    TextView statusText;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.good_img)
    SimpleDraweeView goodImg;
    @Bind(R.id.goods_name)
    TextView goodName;
    @Bind(R.id.spec_name)
    TextView specName;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.refund_money)
    TextView refundMoney;
    @Bind(R.id.refund_no)
    TextView refundNo;
    @Bind(R.id.order_status_layout)
    LinearLayout orderStatusLayout;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.button)
    TextView button;
    private ApiClient netWorkApi;
    private String og_id;
    /**
     * Set only by a successful detail reply and null until then, which is why the store row click
     * checks it first.
     */
    private RefundOrderDetailBean.DataBean refundDetail;
    private OptionsPickerView serviceOption;
    /**
     * Kept as a field so the picker callback can map the selected index back to an agent's im_id.
     */
    private List<CustomerServiceBean.DataBean> serviceList;
    @Bind(R.id.store_name)
    TextView storeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Replies that arrive after finish() are ignored. Otherwise the loading dialog is
        // dismissed whatever the code, and a code other than "200" shows nothing further.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            if ("200".equals(responseBean.code)) {
                // Each flagId equals the tag string passed with the request that produced it, so
                // the bean cast in each case matches that request's response type.
                switch (responseBean.flagId) {
                    case "com.ralderix.duoroukeappGET_REFUND_DETAIL":
                        refundDetail = ((RefundOrderDetailBean) responseBean).getData();
                        initData(refundDetail);
                        break;
                    case "com.ralderix.duoroukeappCANCEL_REFUND_ORDE":
                        Toast.makeText(MyApplication.mContext, "取消成功", Toast.LENGTH_SHORT).show();
                        // The event tag and its payload are the same string; subscribers listening
                        // on this tag refresh their refund list.
                        RxBus.get().post("REFRESH_REFUND_ORDER_ACTIVITY", "REFRESH_REFUND_ORDER_ACTIVITY");
                        finish();
                        break;
                    case "com.ralderix.duoroukeappGET_SERVICE_LIST":
                        serviceList = ((CustomerServiceBean) responseBean).getData();
                        // A null or empty list means no agent is available, so a toast is shown
                        // instead of the picker.
                        if (serviceList != null && serviceList.size() > 0) {
                            choseService();
                        } else {
                            Toast.makeText(MyApplication.mContext, "客服下班啦", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            }
        }
    }

    @Override
    public void onError(ResponseBean response) {
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            Toast.makeText(MyApplication.mContext, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        titleTv.setText("售后申请");
        backImage.setImageResource(R.mipmap.back_icon);
        // The activity needs the "og_id" extra; it is the only request key sent besides the common
        // params.
        og_id = getIntent().getStringExtra("og_id");
        netWorkApi = ApiClient.getInstance();
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("og_id", og_id);
        //公共参数
        HashMap<String, String> encryptParams = RequestParams.getSecondaryParams();
        encryptParams.putAll(params);
        //签名
        String sign = SignUtils.getSign(encryptParams);
        // The sign is computed over the common params, og_id and the secondary params together,
        // but the request carries only the common params, og_id and the sign. The secondary params
        // take part in signing only.
        params.put("sign", sign);
        netWorkApi.getRefundDetail(this, params, "com.ralderix.duoroukeappGET_REFUND_DETAIL");
        // Loading is shown after the call is issued; onSuccess or onError dismisses it.
        WaitForLoadView.showLoading(this, "获取数据中,请稍候", true);
    }

    private void initData(final RefundOrderDetailBean.DataBean refundDetail) {
        // Any seller state other than these three leaves the status text and the bottom bar as the
        // layout defines them.
        switch (refundDetail.getSeller_state()) {
            case "1":                            //卖家待处理
                statusText.setText("等待卖家处理");
                bottomLayout.setVisibility(View.VISIBLE);
                // In this state the button keeps its layout text and cancels the request after a
                // confirmation dialog.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(RefundOrderDetailActivity.this);
                        builder.setTitle("取消售后");
                        builder.setMessage("您确定要取消本次售后吗?");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                netWorkApi = ApiClient.getInstance();
                                HashMap<String, String> params = RequestParams.getCommonParams();
                                // Cancelling is keyed by refund_id from the loaded detail, not by
                                // og_id; the reply is handled in onSuccess under the cancel flag.
                                params.put("refund_id", refundDetail.getRefund_id());
                                //公共参数
                                HashMap<String, String> encryptParams = RequestParams.getSecondaryParams();
                                encryptParams.putAll(params);
                                //签名
                                String sign = SignUtils.getSign(encryptParams);
                                params.put("sign", sign);
                                netWorkApi.cancelRefundOrder2(RefundOrderDetailActivity.this, params, "com.ralderix.duoroukeappCANCEL_REFUND_ORDE");
                                WaitForLoadView.showLoading(RefundOrderDetailActivity.this, "提交中,请稍后", true);
                            }
                        });
                        builder.create().show();
                    }
                });
                break;
            case "2":                //卖家同意申请
                // A refund state other than "2" or "3" leaves both texts unchanged.
                if ("2".equals(refundDetail.getRefund_state())) {
                    statusText.setText("卖家已同意申请");
                    timeText.setText("等待平台审核");
                } else if ("3".equals(refundDetail.getRefund_state())) {
                    statusText.setText("平台审核通过");
                    timeText.setText("已完成退款");
                }
                break;
            case "3":                //卖家拒绝申请
                statusText.setText("卖家拒绝申请");
                bottomLayout.setVisibility(View.VISIBLE);
                button.setText("联系平台客服");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The service list request carries only the common params plus their sign.
                        HashMap<String, String> params = RequestParams.getCommonParams();
                        //公共参数
                        HashMap<String, String> encryptParams = RequestParams.getSecondaryParams();
                        encryptParams.putAll(params);
                        //签名
                        String sign = SignUtils.getSign(encryptParams);
                        params.put("sign", sign);
                        netWorkApi.getServiceList2(RefundOrderDetailActivity.this, params, "com.ralderix.duoroukeappGET_SERVICE_LIST");
                        WaitForLoadView.showLoading(RefundOrderDetailActivity.this, "", true);
                    }
                });
                break;
        }
        // countdown is treated as whole seconds and must be null or a decimal string. When
        // positive, its text replaces any timeText set above. For example, 93784 gives day 1, hour
        // (93784 - 86400) / 3600 = 2 and min (7384 - 7200) / 60 = 3, shown as 1天2时3分; below one
        // day the day part is dropped.
        if (refundDetail.getCountdown() != null && 0 < Long.parseLong(refundDetail.getCountdown())) {
            Long l = Long.parseLong(refundDetail.getCountdown());
            long day = l / 60 / 60 / 24;
            long hour = (l - day * 24 * 60 * 60) / 60 / 60;
            long min = (l - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
            if (day <= 0) {
                timeText.setText("还剩" + hour + "时" + min + "分自动同意");
            } else {
                timeText.setText("还剩" + day + "天" + hour + "时" + min + "分自动同意");
            }
        }
        if (refundDetail.getGoods_image() != null) {
            Uri uri = Uri.parse(refundDetail.getGoods_image());
            goodImg.setImageURI(uri);
        }
        storeName.setText(refundDetail.getStore_name());
        goodName.setText(refundDetail.getGoods_name());
        specName.setText(refundDetail.getSpec_name_str());
        price.setText("￥" + refundDetail.getGoods_pay_price());
        refundMoney.setText("￥" + refundDetail.getRefund_amount());
        refundNo.setText(refundDetail.getRefund_sn());

        // getLog must return a list. Each entry inflates one status row, which is appended in
        // order after whatever orderStatusLayout already holds.
        final List<RefundOrderDetailBean.DataBean.LogBean> logList = refundDetail.getLog();
        int size = logList.size();
        for (int i = 0; i < size; i++) {
            RefundOrderDetailBean.DataBean.LogBean logBean = logList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_refund_order_status, null);
            TextView processStatus = (TextView) view.findViewById(R.id.process_status);
            TextView time = (TextView) view.findViewById(R.id.time);
            processStatus.setText(logBean.getContents());
            time.setText(logBean.getCreate_time());
            orderStatusLayout.addView(view);
        }
    }

    @OnClick({R.id.left_img, R.id.store_info_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.store_info_layout:
                // Before the detail has loaded there is no store id, so the click does nothing.
                if (refundDetail == null) {
                    break;
                }
                Intent intent = new Intent(this, StoreActivity.class);
                intent.putExtra("storeId", refundDetail.getStore_id());
                startActivity(intent);
                // Opening the store also closes this screen, so going back from the store does not
                // return here.
                finish();
                break;
            case R.id.left_img:
                finish();
                break;
        }
    }

    private void choseService() {
        // The picker is created once and reused; each call refills it from the current
        // serviceList.
        if (serviceOption == null) {
            serviceOption = new OptionsPickerView(RefundOrderDetailActivity.this);
        }
        ArrayList<OptionsPickerBean> addressList = new ArrayList<>();
        OptionsPickerBean bean;
        for (int i = 0, size = serviceList.size(); i < size; i++) {
            bean = new OptionsPickerBean();
            // The picker bean's region fields carry agent data here: region_id holds the im_id,
            // and region_name holds the nickname that is shown.
            bean.region_id = serviceList.get(i).getIm_id();
            bean.region_name = serviceList.get(i).getNick_name();
            addressList.add(bean);
        }
        serviceOption.setPickerData(addressList);
        serviceOption.setTitleText("选择客服");
        serviceOption.setCyclic(false, false, false);
        // 设置是否能循环滚动
        serviceOption.setCyclic(true);
        // 设置默认选中的三级项目
        serviceOption.setCurrentIndex(0, 0, 0);
        // 监听确定选择按钮
        serviceOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 indexes the list in the same order as serviceList, so the chosen
                // agent's im_id and the app key open the chat.
                String address = serviceList.get(options1).getIm_id();
                String appKey = Constants.YUN_WANG_APP_KEY;
                Intent intent = ImKitHolder.getImKit().getChattingActivityIntent(address, appKey);
                startActivity(intent);
            }
        });
        serviceOption.show();
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind runs the generated binder's unbind, which nulls the bound view
        // fields.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
