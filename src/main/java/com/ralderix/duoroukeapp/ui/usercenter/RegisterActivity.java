/*
 * Registration screen: it collects a phone number, an SMS code and a password, checks them
 * locally, and sends signed requests through the shared ApiClient. Replies arrive in onSuccess and
 * onError. Each request carries a flag string, and onSuccess switches on that flag to tell a code
 * request from a registration. A successful code request starts a countdown on the code button. A
 * successful registration stores the user, logs in to IM, saves the token, posts two RxBus events
 * and closes the screen.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.ralderix.duoroukeapp.beans.usercenter.LoginBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.CountDownButtonTimer;
import com.ralderix.duoroukeapp.utils.ImLoginManager;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.ValidationUtil;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView imageview;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.option_tv)
    TextView optionTv;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.input_phone_num)
    EditText inputPhoneNum;
    @Bind(R.id.input_verification_code)
    EditText inputVerificationCode;
    @Bind(R.id.get_verification_code)
    Button getVerificationCode;
    @Bind(R.id.input_password)
    EditText inputPassword;
    @Bind(R.id.close_eyes)
    ImageView closeEyes;
    @Bind(R.id.if_read_agreement)
    ImageView ifReadAgreement;
    @Bind(R.id.read_agreement_txt1)
    TextView readAgreementTxt1;
    @Bind(R.id.read_agreement_txt2)
    TextView readAgreementTxt2;
    @Bind(R.id.head_title_layout)
    RelativeLayout head_title_layout;
    /**
     * Changed only by taps on the agreement icon. Registration is refused while it is false.
     */
    private boolean isAgree=false;
    /**
     * Assigned in initView and null before that, so both request paths in onClick depend on
     * onCreate having run initView.
     */
    private ApiClient netWorkApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @Bind ids in it.
        // initView then uses those bound fields.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        initAction();

    }
    /**
     * These seven ids match the listeners the generated binder attaches. Ids with no case below
     * fall through the switch and do nothing.
     */
    @OnClick({R.id.left_img,R.id.login_btn,R.id.get_verification_code,R.id.if_read_agreement,R.id.close_eyes,R.id.option_tv,R.id.read_agreement_txt2})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.left_img:
                RegisterActivity.this.finish();
                break;
            case R.id.login_btn:
                // Accepts exactly 11 digits starting with 13 to 19. "13812345678" passes;
                // "1381234567" fails. The code request below is gated by
                // the same pattern.
                if (!ValidationUtil.matchesRegex(Constants.CORRECT_NUM,inputPhoneNum.getText().toString())){
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(inputVerificationCode.getText().toString())){
                    Toast.makeText(RegisterActivity.this, "请输入短信验证码",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(inputPassword.getText().toString())||inputPassword.getText().toString().length()<6) {
                    Toast.makeText(RegisterActivity.this, "请输入6～16位数字或字母密码",Toast.LENGTH_SHORT).show();
                }else if(!isAgree){
                    Toast.makeText(RegisterActivity.this, "请阅读并同意用户协议",Toast.LENGTH_SHORT).show();
                }else{
                    // map becomes the request body: the common params plus the four fields.
                    // mapParams is a separate map of secondary params with map's entries copied
                    // in, and it is used only for the signature. Secondary params therefore enter
                    // the sign but not the body, unless their keys overlap.
                    HashMap<String, String> map = RequestParams.getCommonParams();
                    map.put("mobile", inputPhoneNum.getText().toString());
                    map.put("mobile_code", inputVerificationCode.getText().toString());
                    map.put("password", inputPassword.getText().toString());
                    // There is a single password field, so the confirmation sent is the same text.
                    map.put("re_password", inputPassword.getText().toString());
                    HashMap<String, String> mapParams = RequestParams.getSecondaryParams();
                    mapParams.putAll(map);
                    // sign is added after the copy, so it is not part of the signed content.
                    map.put("sign", SignUtils.sign(mapParams));
                    // The flag must match the case label in onSuccess exactly, or a successful
                    // reply is handled by no case.
                    netWorkApi.register2(RegisterActivity.this, map,"com.ralderix.duoroukeappREGISTER_FLAG");
                    // The dialog is dismissed in onSuccess or onError.
                    WaitForLoadView.showLoading(RegisterActivity.this,"正在注册,请稍等",true);
                }
                break;
            case R.id.get_verification_code:
                if (!ValidationUtil.matchesRegex(Constants.CORRECT_NUM,inputPhoneNum.getText().toString())){
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }else{
                    HashMap<String, String> map = RequestParams.getCommonParams();
                    // mod selects the kind of code requested. Only the phone number is validated
                    // before this request.
                    map.put("mod", "app_register");
                    map.put("phone_number", inputPhoneNum.getText().toString());
                    HashMap<String, String> mapParams = RequestParams.getSecondaryParams();
                    mapParams.putAll(map);
                    map.put("sign", SignUtils.sign(mapParams));
                    netWorkApi.getVerifyCode2(RegisterActivity.this, map,"com.ralderix.duoroukeappGET_MASSAGE_CODE_FLAG");
                    WaitForLoadView.showLoading(RegisterActivity.this,"请稍等~",true);
                }
                break;
            case R.id.if_read_agreement:
                // The flag and the icon are switched together, so the image always shows the
                // current agreement state.
                if(isAgree){
                    isAgree=false;
                    ifReadAgreement.setImageResource(R.mipmap.not_read_agreement);
                }else{
                    isAgree=true;
                    ifReadAgreement.setImageResource(R.mipmap.read_agreement);
                }
                break;
            case R.id.close_eyes:
                // The test is an exact equality. The branch below sets VISIBLE_PASSWORD alone, so
                // only that state matches. Any other type, including the hidden one set here,
                // shows the text on the next tap.
                if(inputPassword.getInputType()==InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                    closeEyes.setImageResource(R.mipmap.close_eyes);
                    inputPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    closeEyes.setImageResource(R.mipmap.open_eyes);
                    inputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }
    private void initAction() {
        // The phone watcher's callbacks are empty and change nothing.
        inputPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips anything that is not a letter or digit as it is typed, e.g. "ab#1"
                // becomes "ab1". setText fires this watcher again, but the second pass finds equal
                // strings and stops, so there is no endless loop. The cursor is moved to the end
                // because setText resets it.
                String trim=inputPassword.getText().toString();
                String _trim = RegisterActivity.stringFilter(trim);
                if(!trim.equals(_trim)){
                    inputPassword.setText(_trim);
                    inputPassword.setSelection(_trim.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        imageview.setImageResource(R.mipmap.back_icon);
        titleTv.setText("注册");
        optionTv.setVisibility(View.GONE);
        head_title_layout.setBackgroundResource(R.color.activity_background);
        // Fetched here, after the views are bound and before any click can use it.
        netWorkApi=ApiClient.getInstance();
    }

    private void hideInputBoard() {
        // 隐藏键盘
        final InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the decor view's window token, which works whichever view
        // holds focus. Flag 0 adds no condition.
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }
    @Override
    public void onSuccess(ResponseBean responseBean) {
        // While the activity is finishing, the whole reply is dropped, including dismissing the
        // loading dialog.
        if(!isFinishing()){
            WaitForLoadView.dismissLoading();
            // The literal comes first, so a null code falls to the else branch and shows msg.
            if("200".equals(responseBean.code)){
                switch (responseBean.flagId){
                    case "com.ralderix.duoroukeappGET_MASSAGE_CODE_FLAG":
                        Toast.makeText(MyApplication.mContext, "短信发送成功,请查看手机",Toast.LENGTH_SHORT).show();
                        // 2*60*1000 = 120000 ms in total, with a 1000 ms interval. The timer is
                        // kept in a field so onDestroy can cancel it.
                        countDown=new CountDownButtonTimer(2*60*1000,1000,getVerificationCode);
                        countDown.setFinishText("获取验证码");
                        countDown.start();
                        break;
                    case "com.ralderix.duoroukeappREGISTER_FLAG":
                        // The reply for this flag is cast to LoginBean, so any other response type
                        // here would throw ClassCastException.
                        LoginBean register=(LoginBean) responseBean;
                        MyApplication.isLogin=true;
                        // userInfo must be set before the token is saved below, because the token
                        // is read from it.
                        MyApplication.userInfo=register.getData();
                        Toast.makeText(RegisterActivity.this,"恭喜您,您已注册成功~",Toast.LENGTH_SHORT).show();
                        ImLoginManager.loginIm();
                        SharedPrefsUtil.saveString(RegisterActivity.this,"access_token",null,MyApplication.userInfo.getAccess_token());
                        // Posts two tagged events that any RxBus subscribers registered for these
                        // tags receive. The screen then finishes.
                        com.hwangjr.rxbus.RxBus.get().post("LOGIN_SUCCESS", "LOGIN_SUCCESS");
                        com.hwangjr.rxbus.RxBus.get().post("FINISH_LOGIN_ACTIVITY", "FINISH_LOGIN_ACTIVITY");
                        RegisterActivity.this.finish();
                        break;
                }
            }else{
                Toast.makeText(RegisterActivity.this,responseBean.msg,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        // Dismisses the loading dialog and shows the message for any request flag.
        WaitForLoadView.dismissLoading();
        Toast.makeText(RegisterActivity.this,responseBean.msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Null until the first successful code reply. Each later success replaces it with a new timer.
     */
    private CountDownButtonTimer countDown;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
        // Cancelling stops the countdown from updating the button after the screen is gone.
        if(countDown!=null){
            countDown.cancel();
        }
    }
    /**
     * 过滤掉字母和数字以外的字符
     *
     * @param str
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Matches any single character outside ASCII letters and digits, and replaceAll removes
        // each one: "a b-9" becomes "ab9". The final trim then has nothing left to remove. A null
        // str would throw from matcher.
        String regEx = "[^a-zA-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
