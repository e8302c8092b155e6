/*
 * Changes the account's phone number in two steps. A tap on the get-code button checks the new
 * number, stores it in phoneNum and requests a verification code for it. A tap on submit then
 * sends the code together with that stored number. onSuccess starts a countdown on the get-code
 * button after a code is sent. After a successful change it writes the new number into
 * MyApplication.userInfo and closes the screen.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.CountDownButtonTimer;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.ValidationUtil;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

import java.util.HashMap;

public class ChangePhoneNumActivity extends BaseActivity  {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.new_phone_num)
    EditText newPhoneNum;
    @Bind(R.id.get_verify)
    Button getVerify;
    @Bind(R.id.verify_edit)
    EditText verifyEdit;
    @Bind(R.id.commit_btn)
    Button commitBtn;

    private ApiClient mNetWorkApi;

    /**
     * Replaced each time a code is sent: onSuccess cancels the old one first, and onDestroy
     * cancels the last one.
     */
    private CountDownButtonTimer timeCountDown;
    private String verify;
    /**
     * Set only when a code request is sent, and read by both the submit request and onSuccess.
     * Submit therefore sends the number the code was requested for, not whatever the box holds
     * now.
     */
    private String phoneNum;

    public ChangePhoneNumActivity() {
        mNetWorkApi = ApiClient.getInstance();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("更换手机");
    }
    @Override
    public void onSuccess(ResponseBean response) {
        if (!this.isFinishing()) {
            WaitForLoadView.dismissLoading();
            if ("200".equals(response.code)) {
                switch (response.flagId) {
                    case "com.ralderix.duoroukeappGET_MASSAGE_CODE_FLAG":
                        Toast.makeText(MyApplication.mContext, "验证码发送成功,请查看手机", Toast.LENGTH_SHORT).show();
                        // Cancels the previous countdown before replacing it, so a second code
                        // request leaves only the newest one running.
                        if (timeCountDown != null) {
                            timeCountDown.cancel();
                        }
                        timeCountDown = new CountDownButtonTimer(120*1000, 1000, getVerify);
                        timeCountDown.setFinishText("获取验证码");
                        timeCountDown.start();
                        break;
                    case "com.ralderix.duoroukeappCHANGE_PHONE":
                        Toast.makeText(MyApplication.mContext, "更改手机成功", Toast.LENGTH_SHORT).show();
                        // Writes phoneNum, the number the code was requested for, into the cached
                        // user info before closing.
                        MyApplication.userInfo.setMobile(phoneNum);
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
        if (!this.isFinishing()) {
            WaitForLoadView.dismissLoading();
            Toast.makeText(MyApplication.mContext, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.left_img, R.id.get_verify, R.id.commit_btn})
    public void onClick(View view) {
        HashMap<String, String> params;
        HashMap<String, String> signParams;
        String sign;
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.get_verify:
                String enteredNum = newPhoneNum.getText().toString();
                // Three checks run in order: empty, then the CORRECT_NUM pattern, then equality
                // with the cached number. For example, with 13812345678 stored, typing 13812345678
                // fails the last check. If no number is cached, equals(null) is false, so that
                // check passes.
                if (enteredNum.equals("")) {
                    Toast.makeText(MyApplication.mContext, "新手机号不能为空", Toast.LENGTH_SHORT).show();
                }else if(!ValidationUtil.matchesRegex(Constants.CORRECT_NUM,enteredNum)){
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if(enteredNum.equals(MyApplication.userInfo.getMobile())){
                    Toast.makeText(MyApplication.mContext, "手机号不能为以前的号码", Toast.LENGTH_SHORT).show();
                } else {
                    // Saved only after every check passes, so a rejected entry leaves the earlier
                    // number in place.
                    phoneNum = enteredNum;
                    params = RequestParams.getCommonParams();
                    params.put("mod", "app_edit_mobile");
                    params.put("phone_number",phoneNum);
                    signParams = RequestParams.getSecondaryParams();
                    signParams.putAll(params);
                    sign = SignUtils.getSign(signParams);
                    params.put("sign", sign);
                    mNetWorkApi.getVerifyCode2(ChangePhoneNumActivity.this, params, "com.ralderix.duoroukeappGET_MASSAGE_CODE_FLAG");
                    // The loading view is shown after the request call; onSuccess or onError
                    // dismisses it unless the screen is finishing.
                    WaitForLoadView.showLoading(ChangePhoneNumActivity.this, "正在为你更改手机,请稍候~", true);
                }
                break;
            case R.id.commit_btn:
                verify = verifyEdit.getText().toString();
                if (verify.equals("")) {
                    Toast.makeText(MyApplication.mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    params = RequestParams.getCommonParams();
                    params.put("mobile_code", verify);
                    // Uses phoneNum from the last code request rather than the edit box; before
                    // any code request it is still null.
                    params.put("phone_number",phoneNum);
                    // A fixed value sent with every change request; because it is added before the
                    // sign is computed, it is part of the signed params.
                    params.put("type","2");
                    signParams = RequestParams.getSecondaryParams();
                    signParams.putAll(params);
                    sign = SignUtils.getSign(signParams);
                    params.put("sign", sign);
                    mNetWorkApi.modifyPhoneNum2(ChangePhoneNumActivity.this, params, "com.ralderix.duoroukeappCHANGE_PHONE");
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels the countdown before super.onDestroy so it does not outlive the screen;
        // timeCountDown is null if no code was ever sent.
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
