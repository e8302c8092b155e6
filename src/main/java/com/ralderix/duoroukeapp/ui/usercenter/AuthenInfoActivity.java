/*
 * Shows the user's identity verification status. onCreate binds views, registers with RxBus, and
 * calls initView, which fills the avatar and nickname from the shared userInfo and requests the
 * verification record. The response arrives in onSuccess tagged with a flag id. For that id,
 * onSuccess shows the real name and ID number and maps verify_status to a status line, hiding the
 * submit link when approved or pending. Tapping the link opens SubmitAuthenInfoActivity with the
 * last record, and a REFRESH_SUBMIT_AUTHEN bus event requests the record again.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.usercenter.AuthenBeans;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

public class AuthenInfoActivity extends BaseActivity {

    @Bind(R.id.authen_head_image)
    SimpleDraweeView authenHeadImage;
    @Bind(R.id.nick_name)
    TextView nickName;
    @Bind(R.id.authen_infos_layout)
    RelativeLayout authenInfosLayout;
    @Bind(R.id.authen_name)
    TextView authenName;
    @Bind(R.id.id_num)
    TextView idNum;
    @Bind(R.id.go_to_authen)
    TextView goToAuthen;
    @Bind(R.id.authen_status)
    TextView authenStatus;
    /**
     * Holds the last record received; it is null until the first response and is passed as is to
     * the submit screen.
     */
    private AuthenBeans authenBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_authen_info);
        ButterKnife.bind(this);
        // Paired with RxBus.get().unregister(this) in onDestroy; keep the two calls together.
        RxBus.get().register(this);
        initView();
    }

    @Override
    public void onSuccess(ResponseBean bean) {
        // A response can arrive while the screen is closing; skipping it then avoids updating
        // views that are going away.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();

            // Only code 200 is handled; other codes leave the screen unchanged. The cast below
            // relies on the flag id set in getAuthenInfo.
            if ("200".equals(bean.code)) {
                switch (bean.flagId) {
                    case "com.ralderix.duoroukeappGET_AUTHEN_INFO":
                            authenBeans = (AuthenBeans) bean;
                            // A record without an ID number is treated like no record: nothing is
                            // filled in and the submit link stays visible.
                            if (authenBeans.getData().getId_card()!=null){
                                authenName.setText(authenBeans.getData().getReal_name());
                                idNum.setText(authenBeans.getData().getId_card());
                                // verify_status: "1" approved, "2" under review, "3" rejected
                                String verify_status = authenBeans.getData().getVerify_status();
                                // The status string is first mapped to an index, and the index
                                // then picks the view changes. An unknown status gives -1, which
                                // matches no case and leaves the status text and link as they
                                // were.
                                int ids = 0;
                                switch (verify_status) {
                                    case "1":
                                        ids = 0;
                                        break;

                                    case "2":
                                        ids = 1;
                                        break;

                                    case "3":
                                        ids = 2;
                                        break;
                                    default:
                                        ids = -1;

                                }
                                switch (ids) {
                                    case 0:
                                        goToAuthen.setVisibility(View.GONE);
                                        authenStatus.setText("审核通过");
                                        break;
                                    case 1:
                                        goToAuthen.setVisibility(View.GONE);
                                        authenStatus.setText("审核中,请耐心等待");
                                        break;
                                    // For a rejected record the link stays visible, which fits the
                                    // prompt to resubmit.
                                    case 2:
                                        authenStatus.setText("审核未通过,请重新提交资料");
                                        break;
                                }

                            }
                        break;
                }
            }
        }
    }
    private void initView(){
        // Only a non-null face URL is parsed; without one, the drawee keeps whatever the layout
        // set.
        if(MyApplication.userInfo.getUser_face()!=null){
            Uri uri = Uri.parse( MyApplication.userInfo.getUser_face());
            authenHeadImage.setImageURI(uri);
        }
        nickName.setText(MyApplication.userInfo.getNickname());
        getAuthenInfo();
    }
    @OnClick({R.id.go_to_authen, R.id.authen_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_authen:
                Intent intent = new Intent(this,SubmitAuthenInfoActivity.class);
                Bundle bundle = new Bundle();
                // The record is sent as a Serializable extra under the key authenBeans; it is null
                // if no response has arrived yet.
                bundle.putSerializable("authenBeans",authenBeans);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.authen_back:
                finish();
                break;
        }
    }

    @Subscribe(tags = @Tag(value = "REFRESH_SUBMIT_AUTHEN"))
    public void reFreshCollection(String msg){
        getAuthenInfo();
    }
    private void getAuthenInfo(){
        HashMap<String,String> hashMap = RequestParams.getCommonParams();
        HashMap<String,String> stringObjectHashMap = RequestParams.getSecondaryParams();
        // the sign is computed over both parameter sets, but only the first is sent
        stringObjectHashMap.putAll(hashMap);
        String sign =SignUtils.generateSign(stringObjectHashMap);
        // The sign is added only after it is computed, so the sign never covers itself.
        hashMap.put("sign", sign);
        // The flag id passed here comes back on the response, and it is the value onSuccess
        // switches on.
        ApiClient.getInstance().authen2(AuthenInfoActivity.this,hashMap, "com.ralderix.duoroukeappGET_AUTHEN_INFO");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }

}
