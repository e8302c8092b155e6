/*
 * Shows the splash screen, then hands over to MainActivity after three seconds, or to WebActivity
 * if the ad image is tapped. While it waits, it fetches the server time, requests runtime
 * permissions and, when a token is stored, logs in again. Results arrive through the HttpCallBack
 * methods and are told apart by their flag strings. A product id from the launch URI is passed on
 * to MainActivity.
 */
package com.ralderix.duoroukeapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralderix.duoroukeapp.beans.usercenter.LoginBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.CountDownButtonTimer;
import com.ralderix.duoroukeapp.utils.HttpCallBack;
import com.ralderix.duoroukeapp.utils.ImLoginManager;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.ValueHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class WelcomeActivity extends Activity implements HttpCallBack{

    private ApiClient networkApi = ApiClient.getInstance();

    /**
     * Allows a failed server-time request to be retried once and never more.
     */
    private boolean isFirstGetTime = true;

    private String goodsId;
    /**
     * Any message, sent 3000 ms after onCreate, opens MainActivity, passes goodsId when the launch
     * URI had one, and closes the splash.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            if(goodsId != null) {
                intent.putExtra("goodsId", goodsId);
            }
            startActivity(intent);
            finish();
        }
    };
    @Override
    public void onSuccess(ResponseBean responseBean) {
        String status = responseBean.code;
        // Only a 200 code with the login flag changes state; other flags and codes are ignored.
        if ("200".equals(status)) {
            switch (responseBean.flagId) {
                case "com.ralderix.duoroukeappLOGIN_FLAG":
                    MyApplication.isLogin = true;
                    MyApplication.userInfo = ((LoginBean) responseBean).getData();

                    SharedPrefsUtil.saveString(this, "im_id", "null", MyApplication.userInfo.getIm_id());

                    ImLoginManager.loginIm();
                    break;
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        // Example: the first failure sets isFirstGetTime to false and repeats the request; a
        // second failure falls through, and errors for any other flag are dropped.
        if("com.ralderix.duoroukeappGET_SYNC_TIME".equals(responseBean.flagId)){
            if(isFirstGetTime) {
                isFirstGetTime = false;
                networkApi.getServerTime(this, "com.ralderix.duoroukeappGET_SYNC_TIME");
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // decodeFile returns null when no welcome image has been saved, which leaves the layout's
        // own image in place.
        Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir()+"/welcomeImg");
        ImageView imageView = (ImageView) findViewById(R.id.start_img);
        Button countDown = (Button) findViewById(R.id.count_down);
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        final String adsUrl = SharedPrefsUtil.getString(this,"ads_url",null);
        // The image can be tapped only when an ad URL is stored.
        if(adsUrl != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing message 0 cancels the timed start of MainActivity. The whichFrom
                    // extra lets WebActivity open MainActivity when the user backs out.
                    mHandler.removeMessages(0);
                    Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                    intent.putExtra("whichFrom", "WelcomeActivity");
                    intent.putExtra("url", adsUrl);
                    startActivity(intent);
                    finish();
                }
            });
        }
        Uri uri = getIntent().getData();
        System.out.println("uri:" + uri);
        if (uri != null) {
            // Only the id query parameter is read; a URI without it leaves goodsId null, and
            // MainActivity gets no extra.
            goodsId = uri.getQueryParameter("id");
        }
        networkApi.getServerTime(this, "com.ralderix.duoroukeappGET_SYNC_TIME");
        GetPerssion();
        autoLogin();
        // The handover fires at 3000 ms, while the countdown runs 4000 ms in 1000 ms steps and
        // hides when done, so the splash closes before the countdown finishes.
        mHandler.sendEmptyMessageDelayed(0, 3000);
        CountDownButtonTimer countDownButtonTimer = new CountDownButtonTimer(4000, 1000, countDown);
        countDownButtonTimer.setHideOnFinish(true);
        countDownButtonTimer.start();
    }

    private void autoLogin() {
        HashMap<String, String> params = new HashMap<>();
        // Nothing is sent when no token is stored, so the user stays logged out.
        if(SharedPrefsUtil.getString(MyApplication.mContext, "access_token", null) != null) {
            params.put("access_token", SharedPrefsUtil.getString(MyApplication.mContext, "access_token", null));
            // The timestamp is built from the device clock and ValueHolder.clockOffset.
            params.put("timestamp", System.currentTimeMillis() + ValueHolder.clockOffset + "");
            params.put("client", "Android");
            // The signature is computed over a copy that holds access_token, timestamp and client,
            // taken before sign is added, so sign is never part of its own input.
            HashMap<String, String> signMap = new HashMap<>();
            signMap.putAll(params);
            params.put("sign", SignUtils.sign(signMap));
            networkApi.autoLogin2(this, params, "com.ralderix.duoroukeappLOGIN_FLAG");
        }
    }

    public  void GetPerssion(){

        // Runtime permission requests start at Android 6.0, so nothing is requested on older
        // versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            LinkedHashSet<String> perms = new LinkedHashSet<>();
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                perms.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED){
                perms.add(Manifest.permission.ACCESS_WIFI_STATE);
            }
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED){
                perms.add(Manifest.permission.ACCESS_NETWORK_STATE);
            }
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED){
                perms.add(Manifest.permission.INTERNET);
            }
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED){
                perms.add(Manifest.permission.CHANGE_WIFI_STATE);
            }
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                perms.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                perms.add(Manifest.permission.CAMERA);
            }
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                perms.add(Manifest.permission.READ_PHONE_STATE);
            }
            // This fixed list is added no matter what the checks above found; the LinkedHashSet
            // drops repeats such as WRITE_EXTERNAL_STORAGE and keeps the order of first insertion.
            perms.addAll(Arrays.asList(new String[]{
                    // 准许程序写外部存储器
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    // 准许程序获取确切的位置。
                    Manifest.permission.ACCESS_FINE_LOCATION,

                    // 允许程序拨打电话
                    Manifest.permission.CALL_PHONE,

                    // 允许程序读取日志文件。
                    Manifest.permission.READ_LOGS,

                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,

                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            }));
            ActivityCompat.requestPermissions(this, perms.toArray(new String[perms.size()]),123);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so that MainActivity is not started after the splash is
        // destroyed, for example when back is pressed within three seconds.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
