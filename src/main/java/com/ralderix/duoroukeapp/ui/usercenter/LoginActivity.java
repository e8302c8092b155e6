/*
 * Runs the login screen, which offers a phone-number-and-password form and three third-party
 * sign-ins, each ending in a signed request sent through ApiClient. Clicks reach onClick by view
 * id. The phone path builds and signs its map directly, while the third-party path first fetches
 * the user's profile from UMShareAPI in loginByThird and then sends it through loginByThird2.
 * Replies arrive in onSuccess or onError, which hide the loading view shown when the request went
 * out. Success fills MyApplication's login state, stores the access token, posts RxBus events and
 * closes the screen. RxBus is registered in onCreate after the views are bound and unregistered in
 * onDestroy.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.search.SimpleTextWatcher;
import com.ralderix.duoroukeapp.beans.usercenter.LoginBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;
import com.ralderix.duoroukeapp.utils.ValueHolder;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.ImLoginManager;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.ValidationUtil;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.register_btn)
    Button registerBtn;
    @Bind(R.id.user_name)
    EditText userName;
    @Bind(R.id.user_password)
    EditText userPassword;
    @Bind(R.id.verify_edit)
    EditText verifyEdit;
    @Bind(R.id.verify_image)
    ImageView verifyImage;
    @Bind(R.id.refresh_image)
    ImageView refreshImage;
    @Bind(R.id.verify_linearlayout)
    LinearLayout verifyLinearlayout;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.login_by_wecaht)
    ImageView loginByWechat;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    private ApiClient networkApi;
    /**
     * Taken from the "whereFrom" extra and may be null. Only the value "WebActivity" changes
     * anything: a successful login then also posts REFRESH_WEBVIEW.
     */
    private String whereFrom;
    @Bind(R.id.clear_phone)
    ImageView clear_phone;
    @Bind(R.id.clear_password)
    ImageView clear_password;
    @Bind(R.id.head_title_layout)
    RelativeLayout head_title_layout;
    /**
     * Avatar URL from the most recent third-party profile. onSuccess uses it only when the server
     * returns an empty user_face, so after a phone login it is still null.
     */
    private String userHead = null;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Read from the "requestCode" extra, defaulting to 0. A non-zero value makes onSuccess call
     * setResult with this number as the result code before finishing.
     */
    private int requestCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initView, which dereferences the bound fields. Registering with
        // RxBus afterwards lets finishLoginActivity receive FINISH_LOGIN_ACTIVITY events.
        ButterKnife.bind(this);
        RxBus.get().register(this);
        initView();
    }

    private void initView() {

        backImage.setImageResource(R.mipmap.back_icon);
        head_title_layout.setBackgroundResource(R.color.activity_background);
        titleTv.setText("登录");
        networkApi = ApiClient.getInstance();
        // getIntent never returns null for a started activity, but a missing extra leaves
        // whereFrom null and requestCode 0.
        whereFrom = getIntent().getStringExtra("whereFrom");
        requestCode = getIntent().getIntExtra("requestCode", 0);

        getKeyboardHeight();

        // Each clear icon is visible only while its field holds non-blank text after trimming. A
        // field holding only spaces keeps the icon hidden.
        userName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(userName.getText().toString().trim())) {
                    clear_phone.setVisibility(View.VISIBLE);
                } else {
                    clear_phone.setVisibility(View.GONE);
                }
            }
        });

        // Setting the text to empty fires the watcher above, which hides this icon again.
        clear_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName.setText("");
            }
        });

        userPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(userPassword.getText().toString().trim())) {
                    clear_password.setVisibility(View.VISIBLE);
                } else {
                    clear_password.setVisibility(View.GONE);
                }
            }
        });

        clear_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPassword.setText("");
            }
        });

    }

    /**
     * Compares the visible window frame with the full screen height on every global layout pass.
     * The listener is never removed, so it keeps running for as long as the window lives.
     */
    private void getKeyboardHeight() {
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取屏幕的可见区域
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = DisplayUtils.getScreenHeight(LoginActivity.this);
                //计算差值
                int heightDifference = screenHeight - (r.bottom - r.top);
                // The keyboard counts as showing when more than a third of the screen is hidden.
                // For example, on a 1920-pixel screen the limit is 640: a visible frame 1000
                // pixels tall gives a difference of 920 and counts, while a frame 1850 tall gives
                // 70 and does not.
                boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                if (isKeyboardShowing) {
                    changeScrollView();
                }
            }
        });
    }

    private void changeScrollView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so the authorisation started by getPlatformInfo in
        // loginByThird can complete and call back its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.left_img, R.id.login_by_wecaht, R.id.refresh_image, R.id.forget_password, R.id.login_btn, R.id.register_btn, R.id.login_by_qq, R.id.login_weibo})
    public void onClick(View view) {
        // Both the ids wired by the binder and the ids listed in @OnClick arrive here. An id with
        // no case does nothing.
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.refresh_image:
                Toast.makeText(LoginActivity.this, "刷新验证码", Toast.LENGTH_SHORT).show();
                break;
            case R.id.forget_password:
                Intent intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                intent.putExtra("type", "forgetpassword");
                startActivity(intent);

                break;
            case R.id.login_btn:
                // Eleven digits starting with 13 to 19. "13812345678" passes.
                // "138 1234 5678" fails, because the input is not trimmed.
                if (!ValidationUtil.matchesRegex(Constants.CORRECT_NUM, userName.getText().toString())) {//手机号验证
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(userPassword.getText().toString())) {
                    // The password is only checked for emptiness and is never trimmed, so it is
                    // sent exactly as typed.
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("username", userName.getText().toString());
                    map.put("password", userPassword.getText().toString());
                    // Local clock in milliseconds, shifted by ValueHolder.clockOffset.
                    map.put("timestamp", String.valueOf(ValueHolder.clockOffset + System.currentTimeMillis()));
                    map.put("client", "Android");
                    // map1 is copied before "sign" is added to map, so the signature covers only
                    // username, password, timestamp and client, not its own key.
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.putAll(map);
                    map.put("sign", SignUtils.sign(map1));
                    // The loading view shown right after dispatch stays up until onSuccess or
                    // onError dismisses it.
                    networkApi.login(this, map, "com.ralderix.duoroukeappLOGIN_FLAG");
                    WaitForLoadView.showLoading(this, "登录中～", true);
                }
                break;
            case R.id.register_btn:
                Intent intent1 = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.login_by_wecaht:
                // Each third-party button first checks that the package named by its string is
                // installed. If it is not, the button shows a toast through MyApplication.mContext
                // and starts no authorisation.
                if (!DisplayUtils.isAppInstalled(this, "com.tencent.mm")) {
                    Toast.makeText(MyApplication.mContext, "您还未安装微信客户端,请您先安装后在分享", Toast.LENGTH_SHORT).show();
                } else {
                    loginByThird(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.login_by_qq:
                if (!DisplayUtils.isAppInstalled(this, "com.tencent.mobileqq")) {
                    Toast.makeText(MyApplication.mContext, "您还未安装qq客户端,请您先安装后在分享", Toast.LENGTH_SHORT).show();
                } else {
                    loginByThird(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.login_weibo:
                if (!DisplayUtils.isAppInstalled(this, "com.sina.weibo")) {
                    Toast.makeText(MyApplication.mContext, "您还未安装新浪客户端,请您先安装后在分享", Toast.LENGTH_SHORT).show();
                } else {
                    loginByThird(SHARE_MEDIA.SINA);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and unregistering stops RxBus from delivering events to
        // this destroyed instance.
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }

    @Override
    public void onSuccess(ResponseBean bean) {
        // Returns before touching the UI when the activity is already closing, for example after
        // FINISH_LOGIN_ACTIVITY arrived while the request was in flight.
        if (isFinishing()) {
            return;
        }
        WaitForLoadView.dismissLoading();
        // The code is compared as the string "200". Any other value shows the server's msg and
        // leaves the screen open. The cast below assumes a 200 reply to this request is a
        // LoginBean.
        if ("200".equals(bean.code)) {
            MyApplication.isLogin = true;
            MyApplication.userInfo = ((LoginBean) bean).getData();

            // Only an empty string triggers the fallback. A null user_face is kept as null, and
            // after a phone login userHead is null too.
            if ("".equals(MyApplication.userInfo.getUser_face())) {
                MyApplication.userInfo.setUser_face(userHead);
            }
            ImLoginManager.loginIm();
            RxBus.get().post("REFRESH_CART_NUM", "REFRESH_CART_NUM");
            RxBus.get().post("REFRESH_SYSTEM_MESSAGE_NUM", "REFRESH_SYSTEM_MESSAGE_NUM");
            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
            // The token is saved after userInfo is filled and before LOGIN_SUCCESS is posted.
            SharedPrefsUtil.saveString(LoginActivity.this, "access_token", null, MyApplication.userInfo.getAccess_token());
            RxBus.get().post("LOGIN_SUCCESS", "LOGIN_SUCCESS");
            if (whereFrom != null) {
                if ("WebActivity".equals(whereFrom)) {
                    RxBus.get().post("REFRESH_WEBVIEW", "REFRESH_WEBVIEW");
                }

            }
            // With the default 0 no result is set. Otherwise the incoming request code is reused
            // as the result code, and the Intent carries no extras.
            if (requestCode != 0) {
                Intent intent = new Intent();
                setResult(requestCode, intent);
            }

            finish();
        } else {
            Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(ResponseBean bean) {
        WaitForLoadView.dismissLoading();
        Toast.makeText(MyApplication.mContext, "登录失败", Toast.LENGTH_SHORT).show();
        // A failed reply stores null under access_token, so an earlier session's token is not left
        // behind.
        SharedPrefsUtil.saveString(LoginActivity.this, "access_token", null, null);
    }

    /**
     * Any RxBus post tagged FINISH_LOGIN_ACTIVITY closes this screen. The message text is ignored.
     */
    @Subscribe(tags = {
            @Tag("FINISH_LOGIN_ACTIVITY")
    })
    public void finishLoginActivity(String message) {
        finish();
    }

    private void loginByThird(final SHARE_MEDIA share_media) {
        // Clears stored authorisation for SHARE_MEDIA.WEIXIN and SHARE_MEDIA.QQ before fetching
        // the profile, so those platforms ask the user again. SHARE_MEDIA.SINA is not cleared
        // here.
        UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, SHARE_MEDIA.QQ, null);
        // getPlatformInfo authorises the user and then hands the profile to onComplete as a string
        // map. onStart shows the loading view and every other callback hides it.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                WaitForLoadView.showLoading(LoginActivity.this, "请稍等", true);
            }


            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {


                WaitForLoadView.dismissLoading();
                // The branches differ only in the keys they read and in client_name. WEIXIN and QQ
                // take sns_id from "unionid" and the avatar from "profile_image_url", while SINA
                // uses "id" and "iconurl". A key missing from the profile puts null into the
                // request map. Any other platform sends nothing, and the loading view is already
                // hidden.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    // RequestParams.getCommonParams supplies the base fields. As in the phone
                    // login, map2 is a copy taken before "sign" is added, so the signature
                    // excludes itself.
                    HashMap<String, String> map1 = RequestParams.getCommonParams();
                    map1.put("sns_id", map.get("unionid"));
                    map1.put("nickname", map.get("screen_name"));
                    map1.put("gender", map.get("gender"));
                    map1.put("avatar", map.get("profile_image_url"));
                    // Kept for onSuccess, which falls back to this URL when the server returns an
                    // empty user_face.
                    userHead = map.get("profile_image_url");
                    map1.put("client_name", "weixin_mp");
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.putAll(map1);
                    map1.put("sign", SignUtils.sign(map2));
                    networkApi.loginByThird2(LoginActivity.this, map1, "com.ralderix.duoroukeappLOGIN_FLAG");
                    WaitForLoadView.showLoading(LoginActivity.this, "登录中～", true);
                } else if (platform == SHARE_MEDIA.QQ) {
                    HashMap<String, String> map1 = RequestParams.getCommonParams();
                    map1.put("sns_id", map.get("unionid"));
                    map1.put("nickname", map.get("screen_name"));
                    map1.put("gender", map.get("gender"));
                    map1.put("avatar", map.get("profile_image_url"));
                    userHead = map.get("profile_image_url");
                    map1.put("client_name", "qq");
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.putAll(map1);
                    map1.put("sign", SignUtils.sign(map2));
                    networkApi.loginByThird2(LoginActivity.this, map1, "com.ralderix.duoroukeappLOGIN_FLAG");
                    WaitForLoadView.showLoading(LoginActivity.this, "登录中～", true);
                } else if (platform == SHARE_MEDIA.SINA) {
                    HashMap<String, String> map1 = RequestParams.getCommonParams();
                    map1.put("sns_id", map.get("id"));
                    map1.put("nickname", map.get("screen_name"));
                    map1.put("gender", map.get("gender"));
                    map1.put("avatar", map.get("iconurl"));
                    userHead = map.get("iconurl");
                    map1.put("client_name", "weibo");
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.putAll(map1);
                    map1.put("sign", SignUtils.sign(map2));
                    networkApi.loginByThird2(LoginActivity.this, map1, "com.ralderix.duoroukeappLOGIN_FLAG");
                    WaitForLoadView.showLoading(LoginActivity.this, "登录中～", true);
                }


            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // An authorisation error shows a failure toast, while onCancel below only hides
                // the loading view. Neither sends a request.
                WaitForLoadView.dismissLoading();
                WaitForLoadView.dismissLoading();
                Toast.makeText(MyApplication.mContext, "登录失败", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                WaitForLoadView.dismissLoading();
                WaitForLoadView.dismissLoading();
            }
        });
    }

}
