/*
 * Shows an order's amount and lets the user pay it through Alipay or WeChat. A tap on either
 * option signs a parameter map and asks ApiClient for payment parameters, tagged with a flag
 * string; onSuccess switches on responseBean.flagId using the same strings to start the matching
 * SDK. Alipay runs on a worker thread and posts its result to mHandler on the main thread, while
 * the WeChat outcome arrives as an RxBus event tagged WE_CHAT_PAY_CALLBACK. Both success paths
 * open SuccessPayActivity with the same payNum and close this screen.
 */
package com.ralderix.duoroukeapp.duoroukepay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.PayParmBean;
import com.ralderix.duoroukeapp.beans.PayResult;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * describe:支付中心
 */
public class PayActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.tips_text)
    TextView tips_text;
    @Bind(R.id.pay_num)
    TextView payNumText;
    @Bind(R.id.alipay_layout)
    RelativeLayout alipayLayout;
    /**
     * Amount text from the payNum extra, shown with a yuan sign and passed on to
     * SuccessPayActivity.
     */
    private String payNum;
    private ApiClient netWorkApi;
    /**
     * Order number from the orderSn extra, sent as order_sn in both payment requests.
     */
    private String order_sn;
    /**
     * The what value that marks Alipay results posted to mHandler.
     */
    private final int SDK_PAY_FLAG = 1;
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // Registering lets weChatPayCallBack receive events; onDestroy unregisters so the bus
        // stops holding this activity.
        RxBus.get().register(this);
        initView();
        // msgApi must exist before any tap, because both the WeChat click path and onSuccess use
        // it.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        WaitForLoadView.dismissLoading();
        // A code other than "200", or an unmatched flagId, ends here silently with the loader
        // already dismissed.
        if ("200".equals(responseBean.code)) {
            switch (responseBean.flagId) {
                case "com.ralderix.duoroukeappALIPAY_PAY_WAY":
                    // ali_pay is the order string that PayTask.payV2 consumes.
                    final String aliPay = ((PayParmBean) responseBean).getData().ali_pay;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow finishes, which is why it runs on
                            // its own thread instead of the main thread; true asks the SDK to show
                            // its loading UI.
                            PayTask alipay = new PayTask(PayActivity.this);
                            Map<String, String> result = alipay.payV2(aliPay, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Going through mHandler makes the toasts and navigation run on the
                            // main thread.
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                case "com.ralderix.duoroukeappWECHAT_PAY_WAY":
                    PayParmBean.DataBean dataBeans = ((PayParmBean) responseBean).getData();
                    PayReq payReq = new PayReq();
                    payReq.appId = dataBeans.getAppid();
                    payReq.partnerId = dataBeans.getPartnerid();
                    payReq.prepayId = dataBeans.getPrepayid();
                    payReq.packageValue = dataBeans.getPackageX();
                    payReq.nonceStr = dataBeans.getNoncestr();
                    // PayReq takes the timestamp as a String, so the number is converted to text
                    // here.
                    payReq.timeStamp = dataBeans.getTimestamp() + "";
                    payReq.sign = dataBeans.getSign();
                    // The outcome of this request is handled in weChatPayCallBack.
                    msgApi.sendReq(payReq);
                    break;
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        WaitForLoadView.dismissLoading();
        Toast.makeText(MyApplication.mContext, "支付请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
    }

    private void initView() {
        titleTv.setText("在线支付");
        back.setImageResource(R.mipmap.back_icon);
        // Html.fromHtml renders the 24-hour deadline in red inside the notice.
        tips_text.setText(Html.fromHtml("温馨提示: 请您在" + "<font color=\'#ea3e51\'>" + "24小时" + "</font>" + "内完成支付,否则系统将自动取消订单!"));
        order_sn = getIntent().getStringExtra("orderSn");
        payNum = getIntent().getStringExtra("payNum");
        // If the payNum extra is absent, concatenation prints "￥ null".
        payNumText.setText("￥ " + payNum);
        netWorkApi = ApiClient.getInstance();
    }

    @OnClick({R.id.left_img, R.id.alipay_layout, R.id.wechat_pay_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.alipay_layout:
                // The request sends paramsPublicAli; paramsSecAli is built only to compute the
                // signature.
                HashMap<String, String> paramsPublicAli = RequestParams.getCommonParams();
                paramsPublicAli.put("order_sn", order_sn);
                paramsPublicAli.put("payment_way", "ali_app");
                HashMap<String, String> paramsSecAli = RequestParams.getSecondaryParams();
                paramsSecAli.putAll(paramsPublicAli);
                // Signing happens after order_sn and payment_way are added, so both are covered,
                // and before sign is put in, so the signature does not cover itself.
                String sign = SignUtils.sign(paramsSecAli);
                paramsPublicAli.put("sign", sign);
                netWorkApi.getPayParam2(PayActivity.this, paramsPublicAli, "com.ralderix.duoroukeappALIPAY_PAY_WAY");
                // The loader is dismissed again in onSuccess or onError.
                WaitForLoadView.showLoading(PayActivity.this, "请稍等", true);
                break;
            case R.id.wechat_pay_layout:
                // The request goes out only if WeChat is installed and its API level reaches
                // PAY_SUPPORTED_SDK_INT; otherwise a toast asks the user to install WeChat and no
                // loader is shown.
                if (msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                    HashMap<String, String> paramsPublic = RequestParams.getCommonParams();
                    paramsPublic.put("order_sn", order_sn);
                    paramsPublic.put("payment_way", "wx_app");
                    HashMap<String, String> paramsSec = RequestParams.getSecondaryParams();
                    paramsSec.putAll(paramsPublic);
                    String signStr = SignUtils.sign(paramsSec);
                    paramsPublic.put("sign", signStr);
                    netWorkApi.getPayParam2(PayActivity.this, paramsPublic, "com.ralderix.duoroukeappWECHAT_PAY_WAY");
                    WaitForLoadView.showLoading(PayActivity.this, "请稍等", true);
                } else {
                    Toast.makeText(MyApplication.mContext, "您还未安装微信,请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast matches the Map<String, String> that the pay thread put into
                    // msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The return value of getResult is dropped; only resultStatus decides the
                    // branch.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyApplication.mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PayActivity.this, SuccessPayActivity.class);
                        intent.putExtra("payNum", payNum);
                        startActivity(intent);
                        finish();
                    } else {
                        // Status 6001 gets the cancel toast; any other status besides 9000 gets
                        // the failure toast and the user stays here to try again.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(MyApplication.mContext, "用户取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyApplication.mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Subscribe(tags = {@Tag("WE_CHAT_PAY_CALLBACK")})
    public void weChatPayCallBack(BaseResp baseResp) {
        // errCode 0 takes the same route as Alipay status 9000: toast, open SuccessPayActivity
        // with payNum, then finish.
        if (baseResp.errCode == 0) {
            Toast.makeText(MyApplication.mContext, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(PayActivity.this, SuccessPayActivity.class);
            intent.putExtra("payNum", payNum);
            startActivity(intent);
            finish();
        } else {
            // -1 shows the failure toast and -2 the cancel toast; any other non-zero code shows
            // nothing.
            if (baseResp.errCode == -1) {
                Toast.makeText(MyApplication.mContext, "支付失败", Toast.LENGTH_SHORT).show();
            } else if (baseResp.errCode == -2) {
                Toast.makeText(MyApplication.mContext, "用户取消支付", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
