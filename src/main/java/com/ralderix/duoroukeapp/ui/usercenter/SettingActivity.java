/*
 * Account settings screen: avatar, nickname, gender, version check, image-cache clearing,
 * notification permission and logout. Views arrive through the ButterKnife binder. onResume
 * refreshes text from the shared MyApplication.userInfo, while onCreate and a finished upload load
 * the avatar. Clicks reach one onClick, which opens another screen, shows a picker or popup, or
 * sends a signed ApiClient request tagged with a flag string that onSuccess and onError switch on.
 * Camera and gallery results go through onActivityResult into a crop and then an upload, and the
 * photo Uris are kept in the saved state across recreation.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MainActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.OptionsPickerBean;
import com.ralderix.duoroukeapp.beans.usercenter.UpCommentPicBean;
import com.ralderix.duoroukeapp.customview.OptionsPickerView;
import com.ralderix.duoroukeapp.imutil.NotificationInitSampleHelper;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.ApkDownloader;
import com.ralderix.duoroukeapp.utils.AppVersionHelper;
import com.ralderix.duoroukeapp.utils.CacheManager;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.ImKitHolder;
import com.ralderix.duoroukeapp.utils.PhotoPicker;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * onSuccess and onError override BaseActivity methods. The ApiClient calls below pass this
 * activity together with a flag string that those methods switch on.
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.user_head_img)
    SimpleDraweeView userHeadImg;
    @Bind(R.id.user_head_img_relative)
    RelativeLayout userHeadImgRelative;
    @Bind(R.id.user_nickname_relative)
    RelativeLayout nickNameRelative;
    @Bind(R.id.user_name_relative)
    RelativeLayout userNameRelative;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_nickname)
    TextView userNickname;
    @Bind(R.id.user_sex)
    TextView userSex;
    @Bind(R.id.user_sex_relative)
    RelativeLayout userSexRelative;
    @Bind(R.id.check_version)
    RelativeLayout checkVersion;
    @Bind(R.id.clear_layout)
    RelativeLayout clear_layout;
    @Bind(R.id.cache_size)
    TextView cache_size;
    @Bind(R.id.version_name)
    TextView versionName;
    @Bind(R.id.if_open_voice)
    ImageView if_open_voice;

    private ApiClient netWorkApi;
    private PopupWindow popupWindow;
    /**
     * Created in initview, so it is replaced on each onResume. showHeadChoice and onActivityResult
     * use it for capture, gallery picking, cropping and path lookup.
     */
    private PhotoPicker checkPictureUtil;
    private AppVersionHelper checkLoacalVersionCode;
    /**
     * uri holds the captured or picked source image and cropUri the crop output. Both go into the
     * saved state, so they survive the activity being recreated while the camera or crop screen is
     * in front.
     */
    private Uri uri;
    private Uri cropUri;
    /**
     * Last gender chosen in the picker: 0 means none yet, and 1 and 2 match the picker's region
     * ids. It is a field because onSuccess copies it into userInfo after the server confirms.
     */
    private int gender=0;
    private ApiClient mNetWorkApi;
    private NotificationInitSampleHelper notificationInitSampleHelper;
    /**
     * Request code for the app-details screen opened by goToSet. onActivityResult tests it before
     * looking at resultCode, so the icon is refreshed however that screen is closed.
     */
    private int SET_SOUND=100;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", uri);
        outState.putParcelable("cropUri", cropUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before setContentView; either value is null if it was null when saved.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; this class posts REFRESH_USER_INFO and
        // LOGOUT_REFRESH events on the same bus.
        RxBus.get().register(this);
        // Only the avatar is loaded here. The text fields are filled by initview from onResume,
        // which runs after onCreate and again whenever the screen returns, for example after the
        // nickname screen closes.
        initData();
        allowCameraAuthority();
    }

    /**
     * Rebuilds the helpers and refreshes every text and icon from current state each time it runs,
     * so changes made elsewhere show on return. It needs the ButterKnife fields to be bound
     * already.
     */
    private void initview(){
        popupWindow = new PopupWindow();
        netWorkApi = ApiClient.getInstance();
        checkPictureUtil = new PhotoPicker(SettingActivity.this);

        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("个人设置");
        if (MyApplication.userInfo!=null){
            userName.setText(MyApplication.userInfo.getUser_name());
            userNickname.setText(MyApplication.userInfo.getNickname());
            // Uses the same codes as the picker: null shows the undisclosed label, "1" the female
            // label and "2" the male label. Any other value leaves the previous userSex text
            // unchanged.
            if (MyApplication.userInfo.getGender()==null){
                userSex.setText("保密");
            }else if ("1".equals(MyApplication.userInfo.getGender())){
                userSex.setText("女");
            }else if ("2".equals(MyApplication.userInfo.getGender())){
                userSex.setText("男");
            }
        }

        // Shows the open or closed icon depending on whether notifications are enabled for this
        // app; onActivityResult repeats this check after the settings screen.
        NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(this);
        boolean  isEnable=notificationManagerCompat.areNotificationsEnabled();

        if (isEnable){
            //已经打开了推送
            if_open_voice.setImageResource(R.mipmap.open_icon);
        }else {
            //没打开
            if_open_voice.setImageResource(R.mipmap.close_icon);
        }


        // The displayed size is the Fresco main disk cache plus whatever CacheManager reports for
        // this context.
        long frescoSize = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        long glideSize =CacheManager.getInstance().getCacheSize(SettingActivity.this);
        System.out.println("frecoSize :"+frescoSize+"    glideSize"+glideSize);
        long imageCacheSize=frescoSize+glideSize;
        if (imageCacheSize<=0){
            cache_size.setText("0 B");
        }else {
            // Both divisions run on longs before Math.round, so the results are whole numbers.
            // 5,000,000 bytes gives kiloBytes 4882.0 and megaBytes 4.0, shown as "4.0MB"; 2,048
            // bytes gives 2.0 and 0.0, shown as "2.0KB"; 500 bytes gives kiloBytes 0.0, shown as
            // "500B".
            float kiloBytes = Math.round(imageCacheSize / 1024);
            float megaBytes = Math.round(imageCacheSize / 1024 / 1024);
            if (kiloBytes<1){
                cache_size.setText(imageCacheSize+"B");
            }else if (kiloBytes>=1&&megaBytes<1){
                cache_size.setText(kiloBytes+"KB");
            }else if (megaBytes>=1){
                cache_size.setText(megaBytes+"MB");
            }
        }


        // Shows the installed version name; the update check in onClick compares version codes
        // instead.
        checkLoacalVersionCode=new AppVersionHelper(this);
        versionName.setText("v "+ checkLoacalVersionCode.getVersionName());
    }


    /**
     * Sets the avatar only for a non-null, non-empty URL, so an empty URL leaves the view's
     * current image in place.
     */
    private void initData(){
        if (MyApplication.userInfo!=null&&MyApplication.userInfo.getUser_face()!=null&&!"".equals(MyApplication.userInfo.getUser_face())){
            Uri uri = Uri.parse(MyApplication.userInfo.getUser_face());
            userHeadImg.setImageURI(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initview();
    }

    @OnClick({R.id.left_img,R.id.user_head_img_relative,R.id.user_nickname_relative,R.id.user_sex_relative,
            R.id.check_version,R.id.clear_layout,R.id.close_im_voice,R.id.exit_btn,R.id.head_title_layout})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.left_img:
                finish();
                break;
            case R.id.user_head_img_relative:
                showHeadChoice();
                break;
            case R.id.user_nickname_relative:
                Intent intent=new Intent(SettingActivity.this,ChangeNicknameActvity.class);
                startActivity(intent);
                break;
            case R.id.user_sex_relative:
                chooseSex();
                break;
            case R.id.check_version:
                // If the server's version code is equal to or lower than the installed code, a
                // toast says the app is current; if it is higher, the update dialog opens.
                if (MyApplication.serviceVersionCode<=new AppVersionHelper(SettingActivity.this).getVersionCode()){
                    Toast.makeText(MyApplication.mContext, "您已安装青禾最新安装包", Toast.LENGTH_SHORT).show();
                }else {
                    showDialog();
                }
                break;
            case R.id.clear_layout:
                // Caches are cleared synchronously on this thread. The worker thread only posts
                // CLEAR_CACHE_FINISH, so mHandler can dismiss the loading view and reset the label
                // to 0 B.
                Fresco.getImagePipeline().clearDiskCaches();
                Fresco.getImagePipeline().clearCaches();
                CacheManager.getInstance().clearAllCache(SettingActivity.this);
                WaitForLoadView.showLoading(this, "清除缓存中", true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message=mHandler.obtainMessage();
                        message.what=Constants.CLEAR_CACHE_FINISH;
                        mHandler.sendMessage(message);
                    }
                }).start();
                break;
            case R.id.close_im_voice:
                /**
                 * 跳转到设置界面，方便应用开启通知
                 */
                goToSet();
                break;
            case R.id.exit_btn:
                // The common params are merged into the secondary map and the sign is computed
                // over that union. The sign is then added to the common params alone, which are
                // what is sent. The flag string selects the logout branch in onSuccess.
                HashMap<String, String> params = RequestParams.getCommonParams();
                Map<String,String> signParams= RequestParams.getSecondaryParams();
                signParams.putAll(params);
                String sign= SignUtils.createSign(signParams);
                params.put("sign",sign);
                netWorkApi.logOut2(SettingActivity.this,params, "com.ralderix.duoroukeappLOGOUT_FLAG");
                WaitForLoadView.showLoading(this,"请稍候",true);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings-screen result is matched by request code whatever its resultCode, and it
        // just re-reads the notification state.
        if (requestCode==SET_SOUND){
            if (NotificationManagerCompat.from(SettingActivity.this).areNotificationsEnabled()){
                if_open_voice.setImageResource(R.mipmap.open_icon);
            }else {
                if_open_voice.setImageResource(R.mipmap.close_icon);
            }
        }else if (resultCode==RESULT_OK){
            switch (requestCode){
                // The camera wrote to uri, which startCamera set in showHeadChoice or the saved
                // state restored. The image is cropped to 200x200 at a 1:1 aspect, and the crop's
                // output Uri is kept for the PHOTO_REQUEST_CUT result.
                case Constants.PHOTO_REQUEST_CAREMA:
                    cropUri=checkPictureUtil.cropImage(uri,200,200,Constants.PHOTO_REQUEST_CUT,1,1);
                    break;
                case Constants.PHOTO_REQUEST_GALLERY:
                    // Gallery results carry the picked image in data; without data nothing is
                    // cropped and no toast appears.
                    if (data!=null){
                        uri=data.getData();
                        cropUri=checkPictureUtil.cropImage(uri,200,200,Constants.PHOTO_REQUEST_CUT,1,1);
                    }
                    break;
                case Constants.PHOTO_REQUEST_CUT:
                    // The crop has finished: cropUri, not the Intent data, points at the image to
                    // upload.
                    setHeadPic(cropUri);
                    break;
            }
        }else if (resultCode != RESULT_OK && (requestCode == Constants.PHOTO_REQUEST_CAREMA || requestCode == Constants.PHOTO_REQUEST_GALLERY||requestCode==Constants.PHOTO_REQUEST_CUT)) {
            Toast.makeText(this, "获取相片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选取性别
     */
    private void chooseSex(){
        // Builds a two-entry picker whose ids "1" and "2" are the codes initview reads back from
        // userInfo. The choice is sent as key_name gender, and userInfo changes only when
        // onSuccess sees the CHANGE_GENDER flag.
        OptionsPickerView optionsPickerView=new OptionsPickerView(SettingActivity.this);
        final ArrayList<OptionsPickerBean> options=new ArrayList<>();
        String[] region_id={"1","2"};
        String[] region_name={"女","男"};
        for (int i = 0; i < 2; i++) {
            OptionsPickerBean optionsPickerBean=new OptionsPickerBean();
            optionsPickerBean.region_id=region_id[i];
            optionsPickerBean.region_name=region_name[i];
            options.add(optionsPickerBean);
        }
        optionsPickerView.setPickerData(options);
        optionsPickerView.setTitleText("性别");
        optionsPickerView.setCyclic(false,false,false);
        //是否循环
        optionsPickerView.setCyclic(true);
        optionsPickerView.setCurrentIndex(0, 0, 0);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the first-level list, so here it is 0 or 1. gender keeps its
                // earlier value if the id matches neither branch, and the request goes out only
                // when gender is non-zero.
                OptionsPickerBean bean=options.get(options1);
                if (bean.region_id.equals("1")){
                    gender=1;
                }else if (bean.region_id.equals("2")){
                    gender=2;
                }
                if (gender!=0){
                    HashMap<String, String> params= RequestParams.getCommonParams();
                    params.put("key_name","gender");
                    params.put("values",gender+"");
                    Map<String,String> s=RequestParams.getSecondaryParams();
                    s.putAll(params);
                    String mySign=SignUtils.createSign(s);
                    params.put("sign",mySign);
                    netWorkApi.changeUserInfo2(SettingActivity.this,params, "com.ralderix.duoroukeappCHANGE_GENDER");
                    WaitForLoadView.showLoading(SettingActivity.this,"请稍候~",true);
                }
            }
        });
        optionsPickerView.show();
    }

    /**
     * Formats a Date as year-month-day in the default locale and time zone.
     */
    public static String getTimeStr(Date date) {
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Parses the same pattern. On a ParseException it prints the trace and returns null, so
     * callers must handle null.
     */
    public static Date getTime(String time){
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date=null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void onSuccess(ResponseBean response) {
        if (!isFinishing()){
            WaitForLoadView.dismissLoading();
            if ("200".equals(response.code)){
                switch (response.flagId){
                    case "com.ralderix.duoroukeappUP_IMAGE_FLAG"://上传头像
                        // The upload response is cast to UpCommentPicBean. Its URL becomes the new
                        // user_face, initData reloads the avatar from it, and the bus event lets
                        // other screens refresh.
                        UpCommentPicBean upCommentPicBean=(UpCommentPicBean)response;
                        MyApplication.userInfo.setUser_face(upCommentPicBean.getData().getUrl());
                        initData();
                        RxBus.get().post("REFRESH_USER_INFO","REFRESH_USER_INFO");
                        break;
                    case "com.ralderix.duoroukeappCHANGE_GENDER":
                        Toast.makeText(MyApplication.mContext, "修改成功", Toast.LENGTH_SHORT).show();
                        // Stores the gender field set before the request was sent, then closes the
                        // screen.
                        MyApplication.userInfo.setGender(gender+"");
                        RxBus.get().post("REFRESH_USER_INFO","REFRESH_USER_INFO");
                        finish();
                        break;
                    case "com.ralderix.duoroukeappLOGOUT_FLAG":
                        // Logout order: IM logout; the login flag and stored access_token cleared;
                        // two bus events; then MainActivity opened with type "home" and this
                        // screen finished.
                        logoutIM();
                        Toast.makeText(MyApplication.mContext, "退出成功", Toast.LENGTH_SHORT).show();
                        MyApplication.isLogin=false;
                        SharedPrefsUtil.saveString(SettingActivity.this,"access_token",null,null);
                        RxBus.get().post("REFRESH_USER_INFO","REFRESH_USER_INFO");
                        RxBus.get().post("LOGOUT_REFRESH","LOGOUT_REFRESH");
                        Intent intent=new Intent(SettingActivity.this, MainActivity.class);
                        intent.putExtra("type","home");
                        startActivity(intent);
                        finish();
                        break;
                }
            }else{
                Toast.makeText(MyApplication.mContext, response.msg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onError(ResponseBean errResponse) {
        WaitForLoadView.dismissLoading();
        Toast.makeText(MyApplication.mContext, "请求失败", Toast.LENGTH_SHORT).show();
        switch (errResponse.flagId){
            case "com.ralderix.duoroukeappUP_IMAGE_FLAG":

                break;
            case "com.ralderix.duoroukeappLOGOUT_FLAG":

                break;
        }
    }

    /**
     * Reuses the PopupWindow created in initview, giving it a fresh content view each time. While
     * it shows, the window alpha drops to 0.3. The dismiss listener restores 1.0, so every close
     * path, including outside touches, undoes the dimming.
     */
    public void showHeadChoice(){
        View view=getLayoutInflater().inflate(R.layout.layout_popw_headview,null);
        RelativeLayout takePhoto=(RelativeLayout) view.findViewById(R.id.rel_take_photo);
        RelativeLayout photoAlbum=(RelativeLayout) view.findViewById(R.id.rel_photo_album);
        RelativeLayout shareCancle=(RelativeLayout) view.findViewById(R.id.rel_cancle);

        popupWindow.setContentView(view);
        // Spans the full display width and is anchored to the bottom of parent_layout.
        popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹窗的窗口所在的位置，方便程序点击窗口以外的区域时，窗口能够消失
        popupWindow.setAnimationStyle(R.style.PopupAnimationUp);
        popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.BOTTOM, 0, 0);
        // 添加弹窗消失时的事件，主要是更改popupWindow的背景
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // startCamera returns the Uri the camera will write to. Storing it here lets the
                // PHOTO_REQUEST_CAREMA result crop the right file.
                uri=checkPictureUtil.startCamera(v);
            }
        });

        photoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    popupWindow.dismiss();
                    // Any exception from starting the gallery is printed and swallowed; the popup
                    // is dismissed first.
                    checkPictureUtil.pickImage(v);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }



    /**
     * 上传头像图片
     */
    private void setHeadPic(Uri headImgUri){
        // Resolves the crop Uri to a file path and wraps the file as a multipart part named file
        // with type image/png. mod and type are signed the same way as for logout, and the
        // response returns under UP_IMAGE_FLAG.
        File file=new File(checkPictureUtil.getRealPathFromUri(headImgUri));
        RequestBody body=RequestBody.create(MediaType.parse("image/png"),file);
        MultipartBody.Part photo=MultipartBody.Part.createFormData("file",file.getName(),body);
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("mod","app_user_face");
        params.put("type","images");
        Map<String,String> signParams= RequestParams.getSecondaryParams();
        signParams.putAll(params);
        String sign= SignUtils.createSign(signParams);
        params.put("sign",sign);
        netWorkApi.uploadImage(SettingActivity.this,photo,params, "com.ralderix.duoroukeappUP_IMAGE_FLAG");
        WaitForLoadView.showLoading(this,"客官请稍候~",true);
    }

    /**
     * Created as a field on the main thread, so handleMessage runs on the UI thread, where
     * updating cache_size and showing toasts is allowed.
     */
    private final android.os.Handler mHandler=new android.os.Handler(){
        @Override
        public void handleMessage(Message msg) {
            WaitForLoadView.dismissLoading();
            switch (msg.what){
                case Constants.CLEAR_CACHE_FINISH:
                    cache_size.setText("0 B");
                    Toast.makeText(MyApplication.mContext, "清除缓存成功", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取相机权限方法
     */
    private void allowCameraAuthority(){
        // The runtime permission request is made only on Android 6.0 and later, and only when
        // CAMERA is not yet granted; 123 is the request code passed with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if we have camera permission
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission, so prompt the user
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
            }
        }
    }

    /**
     *  登出接口
     */
    public void logoutIM(){
        //阿里百川IM登出账号
        ImKitHolder.getInstance().getLoginService().logout(new IWxCallback() {
            // The callbacks do nothing, so the rest of the logout branch in onSuccess does not
            // depend on the IM logout outcome.
            @Override
            public void onSuccess(Object... result) {

            }

            @Override
            public void onProgress(int progress) {
                // 登出不关注进度
            }
            @Override
            public void onError(int code, String info) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }

    /**
     * Opens the system Settings app's details page for this package by explicit component so
     * notifications can be enabled. Closing it delivers SET_SOUND to onActivityResult.
     */
    private void goToSet(){
        Intent intent=new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        ComponentName comp = new ComponentName("com.android.settings","com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(comp);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent,SET_SOUND);
    }

    /**
     * The positive button starts an ApkDownloader for MyApplication.upDataAppUrl and toasts that
     * the download runs in the background. The negative button only closes the dialog.
     */
    private void showDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("版本更新");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApkDownloader downloader = new ApkDownloader(MyApplication.upDataAppUrl);
                downloader.start();
                Toast.makeText(MyApplication.mContext, "后台下载中", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setMessage("有新的版本更新，需要更新吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }


}
