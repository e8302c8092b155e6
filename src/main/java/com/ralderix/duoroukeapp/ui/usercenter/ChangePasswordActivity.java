/*
 * Handles two password flows chosen by the "type" extra: resetting a forgotten password, or
 * changing it while signed in. The user first asks for a verification code for the phone number,
 * then submits the code, the number and the new password. Both requests are signed the same way
 * and carry a flag string. onSuccess uses that flag either to start a countdown on the code button
 * after a code is sent, or to close the screen once the password is saved. onDestroy cancels a
 * running countdown and unbinds the views.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class ChangePasswordActivity extends BaseActivity  {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.phone_num)
    EditText newPhoneNum;
    @Bind(R.id.get_verify)
    Button getVerify;
    @Bind(R.id.verify_edit)
    EditText verifyEdit;
    @Bind(R.id.commit_btn)
    Button commitBtn;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.head_title_layout)
    RelativeLayout head_title_layout;

    private ApiClient mNetWorkApi;
    /**
     * Created anew each time a code is sent; onDestroy cancels the one created last.
     */
    private CountDownButtonTimer timeCountDown;
    private String verify;
    /**
     * Read once in initview. "forgetpassword" selects the reset flow; any other value, including a
     * missing extra, selects the change flow.
     */
    private String type;

    public ChangePasswordActivity() {
        mNetWorkApi = ApiClient.getInstance();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        leftImg.setImageResource(R.mipmap.back_icon);
        // getStringExtra returns null when the extra is absent, and "forgetpassword".equals(null)
        // is false, so a plain launch shows 修改密码 (change password).
        type = this.getIntent().getStringExtra("type");
        head_title_layout.setBackgroundResource(R.color.activity_background);
        if("forgetpassword".equals(type)){
            titleTv.setText("忘记密码");
        }else{
            titleTv.setText("修改密码");
            // Only the change flow prefills the number from the cached user info, and only when
            // one is stored; the reset flow leaves the box for the user to fill.
            if(MyApplication.userInfo.getMobile()!=null){
                newPhoneNum.setText(MyApplication.userInfo.getMobile());
            }
        }
    }
    @Override
    public void onSuccess(ResponseBean response) {
        if (!this.isFinishing()) {
            WaitForLoadView.dismissLoading();
            if ("200".equals(response.code)) {
                // response.flagId must not be null here, because a switch on a null String throws
                // NullPointerException. A 200 reply with an unlisted flag does nothing.
                switch (response.flagId) {
                    case "com.ralderix.duoroukeappGET_MASSAGE_CODE_FLAG":
                        Toast.makeText(MyApplication.mContext, "验证码发送成功,请查看手机", Toast.LENGTH_SHORT).show();
                        // Passes 120*1000 = 120000 and 1000 along with getVerify; setFinishText
                        // supplies the label 获取验证码 (get code) for when the countdown ends.
                        timeCountDown = new CountDownButtonTimer(120*1000, 1000, getVerify);
                        timeCountDown.setFinishText("获取验证码");
                        timeCountDown.start();
                        break;
                    case "com.ralderix.duoroukeappCHANGE_PASSWORD":
                        Toast.makeText(MyApplication.mContext, "修改密码成功,请重新登录", Toast.LENGTH_SHORT).show();
                        // After a change the user is sent to LoginActivity to sign in again,
                        // whereas the reset case below only closes this screen.
                        startActivity(new Intent(ChangePasswordActivity.this,LoginActivity.class));
                        finish();
                        break;
                    case "com.ralderix.duoroukeappFORGET_PASSWORD":
                        Toast.makeText(MyApplication.mContext, "修改密码成功,请登录", Toast.LENGTH_SHORT).show();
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
        // Skips the dismiss and the toast if the screen is already closing.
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
                // Matches exactly 11 digits: a prefix of 13 to 19 followed by 8
                // digits, e.g. 13812345678. The text is matched untrimmed, so leading or trailing
                // spaces fail here.
                if(ValidationUtil.matchesRegex(Constants.CORRECT_NUM,
                        newPhoneNum.getText().toString())){
                    params = RequestParams.getCommonParams();
                    params.put("mod", "app_edit_pwd");
                    params.put("phone_number", newPhoneNum.getText().toString().trim());

                    signParams = RequestParams.getSecondaryParams();
                    signParams.putAll(params);
                    // The sign is computed over the secondary params with params laid over them,
                    // before "sign" is added to params; params alone is passed to the API.
                    sign = SignUtils.getSign(signParams);
                    params.put("sign", sign);
                    mNetWorkApi.getVerifyCode2(ChangePasswordActivity.this, params, "com.ralderix.duoroukeappGET_MASSAGE_CODE_FLAG");
                    // The loading view is shown after the request call; onSuccess or onError
                    // dismisses it unless the screen is finishing.
                    WaitForLoadView.showLoading(ChangePasswordActivity.this, "请稍候~", true);
                }else{
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.commit_btn:
                // Checks run in order: empty code first, then empty password. The password is sent
                // as typed, while the number is trimmed and not checked again here.
                verify = verifyEdit.getText().toString();
                if (verify.equals("")) {
                    Toast.makeText(MyApplication.mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();

                }else if("".equals(password.getText().toString())){
                    Toast.makeText(MyApplication.mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
                }else {
                    params = RequestParams.getCommonParams();
                    params.put("mobile_code", verify);
                    params.put("phone_number", newPhoneNum.getText().toString().trim());
                    params.put("password",password.getText().toString());
                    signParams = RequestParams.getSecondaryParams();
                    signParams.putAll(params);
                    sign = SignUtils.getSign(signParams);
                    params.put("sign", sign);
                    // The same signed params go to forgetPassword2 or to modifyPassword2 depending
                    // on type, and the matching flag picks the success branch.
                    if("forgetpassword".equals(type)){
                        mNetWorkApi.forgetPassword2(ChangePasswordActivity.this, params, "com.ralderix.duoroukeappFORGET_PASSWORD");
                    }else{
                        mNetWorkApi.modifyPassword2(ChangePasswordActivity.this, params, "com.ralderix.duoroukeappCHANGE_PASSWORD");
                    }
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCountDown stays null until the first code is sent; cancel stops the countdown so it
        // does not keep running after the screen is gone.
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
        ButterKnife.unbind(this);
    }
}
