package com.ralderix.duoroukeapp;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.ralderix.duoroukeapp.beans.usercenter.LoginBean;
import com.ralderix.duoroukeapp.imutil.ImInitializer;
import com.ralderix.duoroukeapp.retrofit.WebCookieJar;
import com.ralderix.duoroukeapp.utils.ImageLoader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

/**
 * Process-wide login state and the start-up work every screen relies on.
 */
public class MyApplication extends Application {

    public static Context mContext;
    public static boolean isLogin;
    public static String accessToken;
    public static LoginBean.DataBean userInfo;
    // Latest version seen by the home page's update check; SettingActivity reuses them.
    public static String upDataAppUrl;
    public static int serviceVersionCode;
    public static boolean newKouLing;

    private static MyApplication mInstance;

    public Gson gson = new Gson();

    public static MyApplication getmInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = getApplicationContext();
        // Must run before the first WebCookieJar is built.
        WebCookieJar.setContext(mContext);
        ImageLoader.initFresco(mContext);
        ImInitializer.initIm(this);
        UMConfigure.init(this, "YOUR_APP_KEY", BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, "");
        PushAgent.getInstance(this).register(null);
    }
}
