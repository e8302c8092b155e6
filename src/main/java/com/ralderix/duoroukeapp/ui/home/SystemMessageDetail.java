/*
 * Shows one system message whose id comes from the "messageId" extra. onCreate binds the views and
 * sends one signed detail request. onSuccess stores the returned data, fills the title, time and
 * body views from it, and posts the message-count refresh event; onError only shows a toast.
 * Responses arriving while the screen is finishing are dropped.
 */
package com.ralderix.duoroukeapp.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.home.SystemMessageDetaiBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

public class SystemMessageDetail extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.message_detail_title)
    TextView title;
    @Bind(R.id.promulgator_and_time)
    TextView time;
    @Bind(R.id.content_tv)
    TextView content;
    /**
     * Null when the extra is missing, and it is still put into the request as message_id.
     */
    private String messageId;
    private ApiClient netWorkApi;
    /**
     * Set only in onSuccess, immediately before initData reads it.
     */
    private SystemMessageDetaiBean.DataBean messageInfo;

    @Override
    public void onSuccess(ResponseBean responseBean) {
        if (!this.isFinishing()) {
            WaitForLoadView.dismissLoading();
            // A non-200 code falls through silently: the loading view is dismissed, but no toast
            // or data is shown.
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_DETAIL":
                        messageInfo = ((SystemMessageDetaiBean) responseBean).getData();
                        initData();
                        // the server counts it read only now, so the badges ask again
                        RxBus.get().post("REFRESH_SYSTEM_MESSAGE_NUM", "REFRESH_SYSTEM_MESSAGE_NUM");
                        break;
                }
            }
        }

    }

    @Override
    public void onError(ResponseBean responseBean) {
        if (!this.isFinishing()) {
            WaitForLoadView.dismissLoading();
            Toast.makeText(this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        netWorkApi = ApiClient.getInstance();
        initView();
    }

    private void initView() {
        titleTv.setText("消息内容");
        backImage.setImageResource(R.mipmap.back_icon);
        // Read after binding and before the request, so message_id is filled.
        messageId = getIntent().getStringExtra("messageId");
        getMessageDatail();
    }

    /**
     * Expects messageInfo to be non-null; it is called only right after messageInfo is assigned.
     */
    private void initData() {
        title.setText(messageInfo.getMessage_title());
        time.setText(messageInfo.getMessage_time());
        content.setText(messageInfo.getMessage_body());
    }

    @OnClick(R.id.left_img)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }

    private void getMessageDatail() {
        // Uses the same signing as the list screen: the request params are merged over the
        // secondary params and the merged map is signed. Only the request params plus sign are
        // sent.
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("message_id", messageId);
        HashMap<String, String> newParams = RequestParams.getSecondaryParams();
        newParams.putAll(params);
        params.put("sign", SignUtils.sign(newParams));
        netWorkApi.getSystemMessageDetail2(this, params, "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_DETAIL");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
