/*
 * Lets the user edit their nickname and submit it as a signed request, then updates the cached
 * user info on success. onCreate binds the views and fills the edit box with the current nickname.
 * A tap on the save text checks the input, stores it in newNickName and calls sendRequest. The
 * reply arrives in onSuccess or onError, where the flag sent with the request picks the branch. On
 * success newNickName is written into MyApplication.userInfo before a REFRESH_USER_INFO event is
 * posted on RxBus.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

public class ChangeNicknameActvity extends BaseActivity {

    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.option_tv)
    TextView optionTv;
    @Bind(R.id.nickname_edit)
    EditText nicknameEdit;

    private ApiClient mNetWorkApi;
    /**
     * Set on each save tap and read again in onSuccess, which takes the name from here, not from
     * the response.
     */
    private String newNickName;

    public ChangeNicknameActvity() {
        mNetWorkApi = new ApiClient();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
        // Must follow setContentView, because binding looks up views in the inflated layout;
        // initview then relies on the bound fields being set.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("修改昵称");
        optionTv.setText("保存");
        optionTv.setTextColor(Color.parseColor("#ea3e51"));
        nicknameEdit.setText(MyApplication.userInfo.getNickname());
    }

    private void sendRequest(String nickName) {
        WaitForLoadView.showLoading(ChangeNicknameActvity.this,
                "获取数据中，请稍等", true);
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("key_name", "nick_name");
        params.put("values", nickName);

        // Only params is passed to the API. signParams is the secondary params with params laid
        // over them, and putAll lets params win on equal keys. The sign is computed from that map
        // before "sign" itself is added to params.
        HashMap<String, String> signParams = RequestParams
                .getSecondaryParams();
        signParams.putAll(params);
        String sign = SignUtils.getSign(signParams);
        params.put("sign", sign);
        // onSuccess matches response.flagId against this same flag string.
        mNetWorkApi.changeUserInfo2(ChangeNicknameActvity.this, params, "com.ralderix.duoroukeappCHANGE_NICK_NAME");
    }
    @Override
    public void onSuccess(ResponseBean response) {
        if (!this.isFinishing()) {
            WaitForLoadView.dismissLoading();
            if ("200".equals(response.code)) {
                switch (response.flagId) {
                    case "com.ralderix.duoroukeappCHANGE_NICK_NAME":
                        Toast.makeText(MyApplication.mContext, "您已成功修改昵称", Toast.LENGTH_SHORT).show();
                        // Updated before the RxBus post, so listeners on the REFRESH_USER_INFO tag
                        // read the new nickname.
                        MyApplication.userInfo.setNickname(newNickName);
                        RxBus.get().post("REFRESH_USER_INFO","REFRESH_USER_INFO");
                        finish();
                        break;
                }
            } else {
                Toast.makeText(MyApplication.mContext, response.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(ResponseBean error) {
        WaitForLoadView.dismissLoading();
    }

    @OnClick({R.id.left_img, R.id.option_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.option_tv:
                newNickName = nicknameEdit.getText().toString();
                // Only the exact empty string is rejected; a name made only of spaces is sent as
                // typed.
                if (newNickName.equals("")) {
                    Toast.makeText(MyApplication.mContext, "新昵称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    sendRequest(newNickName);
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
