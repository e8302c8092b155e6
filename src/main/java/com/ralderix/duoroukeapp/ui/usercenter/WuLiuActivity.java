/*
 * Shows the shipping progress of one parcel. The shipping code and courier id come from the
 * launching intent, and a signed request fetches the trace. onSuccess fills in the courier name,
 * the tracking number and one inflated row per trace step. onError swaps the info layout for a
 * failure layout, and tapping it repeats the request. Both callbacks dismiss the loading dialog
 * that checkLogistics shows.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.usercenter.WuLiuProcessBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

import java.util.HashMap;
import java.util.List;

public class WuLiuActivity extends BaseActivity {

    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.express_company)//快递公司名称
            TextView expressCompany;
    @Bind(R.id.express_no)//快递单号
            TextView expressNo;
    @Bind(R.id.logistics_process_layout)
    LinearLayout logisticsProcessLayout;
    @Bind(R.id.info_layout)
    LinearLayout infoLayout;
    @Bind(R.id.fail_layout)
    RelativeLayout failLayout;

    private ApiClient netWorkApi;
    /**
     * Both values are read from intent extras in initView and put into the request unchanged, so
     * an extra the caller left out goes in as null.
     */
    private String shipping_code;//物流编号
    private String shipping_express_id;//物流公司id
    private WuLiuProcessBean.DataBean wuLiuInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onSuccess(ResponseBean o) {
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // Any reply that reaches onSuccess switches to the info layout. A reply whose code is
            // not "200" fills in nothing and shows no message.
            infoLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            if ("200".equals(o.code)) {
                switch (o.flagId) {
                    case "com.ralderix.duoroukeappCHECK_LOGISTICS":
                        wuLiuInfo = ((WuLiuProcessBean) o).getData();
                        initData();
                        break;
                }
            }
        }
    }

    @Override
    public void onError(ResponseBean error) {
        WaitForLoadView.dismissLoading();
        // The dialog is dismissed even while finishing, but the views are touched only while the
        // activity is alive.
        if (!isFinishing()) {
            infoLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.left_img,R.id.fail_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img://返回
                finish();
                break;
            case R.id.fail_layout://重新加载
                checkLogistics();
                break;
        }
    }

    private void initView() {
        titleTv.setText("查看物流");
        backImage.setImageResource(R.mipmap.back_icon);
        shipping_code = getIntent().getStringExtra("shipping_code");
        shipping_express_id = getIntent().getStringExtra("shipping_express_id");
        netWorkApi = ApiClient.getInstance();
        checkLogistics();
    }

    private void checkLogistics() {
        HashMap hashMap = RequestParams.getCommonParams();
        hashMap.put("shipping_code", shipping_code);
        hashMap.put("shipping_express_id", shipping_express_id);
        HashMap secondaryParams = RequestParams.getSecondaryParams();
        secondaryParams.putAll(hashMap);
        // The signature covers the secondary params merged with the request entries and is added
        // to the request map that is sent.
        hashMap.put("sign", SignUtils.getSign(secondaryParams));
        // This flag string comes back on the reply as flagId, and onSuccess switches on it.
        netWorkApi.checkLogistics2(this, hashMap, "com.ralderix.duoroukeappCHECK_LOGISTICS");
        WaitForLoadView.showLoading(this, "获取数据中,请稍等~", true);
    }

    private void initData() {
        expressCompany.setText(wuLiuInfo.getShip_name());
        expressNo.setText(wuLiuInfo.getShip_code());
        List<WuLiuProcessBean.DataBean.TraceBean> traceBeans = wuLiuInfo.getTrace();
        // Each trace entry becomes one row, appended in the order the list holds them. An empty
        // list adds no rows, leaving only the courier name and number.
        int size = traceBeans.size();
        for (int i = 0; i < size; i++) {
            WuLiuProcessBean.DataBean.TraceBean traceBean = traceBeans.get(i);
            /*把item要显示的VIEW单独拎出来，然后添加到根容器*/
            View layout = LayoutInflater.from(this).inflate(R.layout.item_refund_order_status, null);
            TextView tvProcess = (TextView) layout.findViewById(R.id.process_status);
            TextView tvProcesstime = (TextView) layout.findViewById(R.id.time);
            tvProcess.setText(traceBean.getAcceptStation());
            tvProcesstime.setText(traceBean.getAcceptTime());

            logisticsProcessLayout.addView(layout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
