/*
 * Shows and edits the logged-in user's profile. On each resume it copies the name, nickname,
 * gender and avatar from the shared MyApplication.userInfo into the views. Tapping the avatar row
 * opens a bottom popup that starts the camera or the gallery; onActivityResult sends the chosen
 * image to a square crop and uploads the cropped file. Picking a gender sends a signed change
 * request. onSuccess routes server replies by their flag string, writes the confirmed value back
 * into userInfo and posts REFRESH_USER_INFO on RxBus.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.OptionsPickerBean;
import com.ralderix.duoroukeapp.beans.usercenter.UpCommentPicBean;
import com.ralderix.duoroukeapp.customview.OptionsPickerView;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.PhotoPicker;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description:个人信息
 */
public class UserMessageActivity extends BaseActivity {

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

    /**
     * Fetched again in every initview call. The click handlers and setHeadPic use it, so they
     * depend on onResume having run first.
     */
    private ApiClient netWorkApi;
    private PopupWindow popupWindow;
    /**
     * Set when a crop is started and read back when the crop result arrives. It is saved in
     * onSaveInstanceState so it survives recreation.
     */
    private Uri cropUri;
    private PhotoPicker checkPictureUtil;
    /**
     * Holds the camera uri or the gallery source image, that is, the picture that will be cropped.
     */
    private Uri uri;

    /**
     * The last gender picked: 1 or 2 once a choice is made, 0 before any choice. onSuccess stores
     * this field into userInfo, so it must still hold the requested value when the reply arrives.
     */
    int gender = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both uris are saved because the activity can be destroyed and recreated while the camera
        // or crop app is in front. Without them, the crop or upload step would receive a null uri.
        outState.putParcelable("uri", uri);
        outState.putParcelable("cropUri", cropUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, because onActivityResult runs before onResume and needs
        // both uris.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.activity_user_message);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        RxBus.get().register(this);
        // Camera permission is requested once, up front. Taking a photo later only checks it and
        // shows a toast if it is still denied.
        allowCameraAuthority();
    }

    /**
     * Runs on every resume, so a nickname or gender changed elsewhere shows on return. It also
     * builds a new PhotoPicker each time, and the PopupWindow only once.
     */
    private void initview() {
        // The popup is created once and reused across resumes, so showHeadChoice always configures
        // the same instance.
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }
        netWorkApi = ApiClient.getInstance();
        checkPictureUtil = new PhotoPicker(this);
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("个人资料");
        userName.setText(MyApplication.userInfo.getUser_name());
        userNickname.setText(MyApplication.userInfo.getNickname());

        // Gender is a string code. Null shows the undisclosed label, and "1" and "2" map to the
        // two picker choices. Any other value leaves the previous text in place.
        if (MyApplication.userInfo.getGender() == null) {
            userSex.setText("保密");
        } else if ("1".equals(MyApplication.userInfo.getGender())) {
            userSex.setText("女");
        } else if ("2".equals(MyApplication.userInfo.getGender())) {
            userSex.setText("男");
        }
    }

    private void initData() {
        // A null or empty avatar url leaves the view as it is. Otherwise the url is parsed and
        // handed to the Fresco view to load.
        if (MyApplication.userInfo.getUser_face() != null && !"".equals(MyApplication.userInfo.getUser_face())) {
            Uri parse = Uri.parse(MyApplication.userInfo.getUser_face());
            userHeadImg.setImageURI(parse);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Order matters: initview creates checkPictureUtil and netWorkApi, which the click
        // handlers use later.
        initview();
        initData();
    }

    @OnClick({R.id.left_img, R.id.head_title_layout, R.id.user_head_img_relative,
            R.id.user_nickname_relative, R.id.user_sex_relative})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.user_head_img_relative://修改用户头像
                showHeadChoice();
                break;
            case R.id.user_nickname_relative://修改昵称
                startActivity(new Intent(this, ChangeNicknameActvity.class));
                break;
            case R.id.user_sex_relative://修改性别
                chooseSex();
                break;
            // The header is a click source with an empty case, so a tap on it does nothing.
            case R.id.head_title_layout:
                break;
        }
    }

    // request codes: 7 camera, 8 gallery, 9 crop
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results carry the source uri in the intent, while the camera path relies on the
        // uri stored at launch. Both start a 200 by 200 crop at a 1:1 aspect ratio, and its result
        // comes back as PHOTO_REQUEST_CUT, which triggers the upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.PHOTO_REQUEST_GALLERY:

                    // A gallery result without an intent is skipped silently: no crop is started
                    // and no toast is shown.
                    if (data != null) {
                        uri = data.getData();
                        cropUri = checkPictureUtil.cropImage(uri, 200, 200, Constants.PHOTO_REQUEST_CUT, 1, 1);
                    }
                    break;
                case Constants.PHOTO_REQUEST_CUT:
                    // The crop result intent is not read. The upload uses the cropUri chosen when
                    // the crop was started.
                    setHeadPic(cropUri);
                    break;
                case Constants.PHOTO_REQUEST_CAREMA:
                    cropUri = checkPictureUtil.cropImage(uri, 200, 200, Constants.PHOTO_REQUEST_CUT, 1, 1);
                    break;
            }
        } else {
            // A cancel or failure at any of the three photo steps shows the same failure toast.
            // Other request codes are ignored.
            if (requestCode == Constants.PHOTO_REQUEST_CUT || requestCode == Constants.PHOTO_REQUEST_GALLERY || requestCode == Constants.PHOTO_REQUEST_CAREMA)
                Toast.makeText(this, "获取相片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /*选择性别*/
    private void chooseSex() {
        // Builds a one-column picker from two parallel arrays: index 0 pairs id "1" with the first
        // label and index 1 pairs id "2" with the second. The listener maps the chosen index back
        // to an id through options1Items.
        final OptionsPickerView sexPickerView = new OptionsPickerView(this);
        //内容选项的数据源
        final ArrayList<OptionsPickerBean> options1Items = new ArrayList<OptionsPickerBean>();
        String[] regionIds = {"1", "2"};
        String[] regionNames = {"女", "男"};
        OptionsPickerBean data = null;

        for (int i = 0; i < regionNames.length; i++) {
            data = new OptionsPickerBean();
            data.region_id = regionIds[i];
            data.region_name = regionNames[i];
            options1Items.add(data);
        }
        sexPickerView.setPickerData(options1Items);
        sexPickerView.setTitleText("性别");
        sexPickerView.setCyclic(false, false, false);
        sexPickerView.setCancelable(true);
        // The picker always opens on index 0, whatever gender is currently stored.
        sexPickerView.setCurrentIndex(0, 0, 0);
        sexPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                OptionsPickerBean sexBean = options1Items.get(options1);
                // Any id other than "1" or "2" keeps the previous gender. If gender is still 0, no
                // request is sent.
                if (sexBean.region_id.equals("1")) {
                    gender = 1;
                } else if (sexBean.region_id.equals("2")) {
                    gender = 2;
                }
                if (gender != 0) {
                    // The signature is computed over the secondary params merged with the request
                    // entries. It is then added to the request map, which is the map that gets
                    // sent.
                    HashMap hashMap = RequestParams.getCommonParams();
                    hashMap.put("key_name", "gender");
                    hashMap.put("values", "" + gender);
                    HashMap secondaryParams = RequestParams.getSecondaryParams();
                    secondaryParams.putAll(hashMap);
                    hashMap.put("sign", SignUtils.getSign(secondaryParams));
                    // This flag string comes back on the reply as flagId, and onSuccess switches
                    // on it.
                    netWorkApi.changeUserInfo2(UserMessageActivity.this, hashMap, "com.ralderix.duoroukeappCHANGE_GENDER");
                    WaitForLoadView.showLoading(UserMessageActivity.this, "请稍候~", true);
                }
            }
        });
        sexPickerView.show();
    }

    /*时间格式化字符串*/
    public static String getTimeStr(Date date) {
        // A new SimpleDateFormat is created per call because instances are not thread-safe. The
        // output has day precision: four-digit year, month and day separated by dashes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    //将字符串转为时间对象
    public static Date getTime(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Returns null when the text does not match the yyyy-MM-dd pattern, because the
        // ParseException is only printed.
        Date date = null;
        try {
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void onSuccess(ResponseBean o) {
        // Replies that arrive after finish are dropped without touching the views.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // The code is compared as a string. Anything other than "200" shows the server's
            // message as a toast.
            if ("200".equals(o.code)) {
                switch (o.flagId) {
                    case "com.ralderix.duoroukeappUP_IMAGE_FLAG":
                        // The upload reply's url replaces the avatar in userInfo, and initData
                        // reloads the image right away instead of waiting for the next resume.
                        UpCommentPicBean bean = (UpCommentPicBean) o;
                        MyApplication.userInfo.setUser_face(bean.getData().getUrl());
                        initData();
                        RxBus.get().post("REFRESH_USER_INFO", "REFRESH_USER_INFO");
                        break;
                    case "com.ralderix.duoroukeappCHANGE_GENDER":
                        Toast.makeText(MyApplication.mContext, "修改成功", Toast.LENGTH_SHORT).show();
                        // The gender is written only after the server confirms, using the field
                        // set in the picker callback. The screen then closes, so the new label
                        // appears the next time it opens.
                        MyApplication.userInfo.setGender("" + gender);
                        RxBus.get().post("REFRESH_USER_INFO", "REFRESH_USER_INFO");
                        finish();
                        break;
                }
            } else {
                Toast.makeText(MyApplication.mContext, o.msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onError(ResponseBean error) {
        // The loading dialog is dismissed for every failure; no flag gets its own handling.
        WaitForLoadView.dismissLoading();
        switch (error.flagId) {
            default:
                break;
        }
    }

    public void showHeadChoice() {
        // The content view is inflated anew on every call and replaces the previous one, together
        // with its listeners.
        View view = getLayoutInflater().inflate(R.layout.layout_popw_headview, null);
        RelativeLayout takePhotoLayout = (RelativeLayout) view.findViewById(R.id.rel_take_photo);
        RelativeLayout albumLayout = (RelativeLayout) view.findViewById(R.id.rel_photo_album);
        RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.rel_cancle);
        popupWindow.setContentView(view);
        // The popup takes the full screen width and the height of its content, and is shown at the
        // bottom of parent_layout.
        popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置可以获取焦点
        popupWindow.setFocusable(true);
        //点击窗口外消失
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it on older
        // platforms, where PopupWindow ignores outside touches without one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.PopupAnimationUp);
        popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.BOTTOM, 0, 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to 0.3 alpha while the popup is open. The dismiss listener restores
        // 1.0, so cancel, an outside touch and choosing an option all bring the screen back.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Permission is checked at tap time because the request made in onCreate may have
                // been denied. When it is denied, the popup stays open.
                if (ContextCompat.checkSelfPermission(UserMessageActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    popupWindow.dismiss();
                    // The returned uri is stored for the PHOTO_REQUEST_CAREMA branch, which crops
                    // it, since the camera result intent is never read.
                    uri = checkPictureUtil.startCamera(v);
                } else {
                    Toast.makeText(MyApplication.mContext, "未获取相机权限,请前往设置", Toast.LENGTH_SHORT).show();
                }

            }
        });

        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exceptions from launching the picker are printed and swallowed. By then the
                // popup has already been dismissed.
                try {
                    popupWindow.dismiss();
                    checkPictureUtil.pickImage(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    private void setHeadPic(Uri uri) {
        // Resolves the crop uri to a file path. The file is sent as multipart part "file" with
        // type image/png, alongside the signed form params.
        File file = new File(checkPictureUtil.getRealPathFromUri(uri));
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HashMap hashMap = RequestParams.getCommonParams();
        hashMap.put("mod", "app_user_face");
        hashMap.put("type", "images");
        HashMap secondaryParams = RequestParams.getSecondaryParams();
        secondaryParams.putAll(hashMap);
        hashMap.put("sign", SignUtils.getSign(secondaryParams));
        netWorkApi.uploadImage(this, body, hashMap, "com.ralderix.duoroukeappUP_IMAGE_FLAG");
        // The loading dialog is dismissed in onSuccess or onError when the upload reply arrives.
        WaitForLoadView.showLoading(this, "客官请稍候~", true);
    }

    private void allowCameraAuthority() {//6.0之后要写动态权限才能获取自拍
        // Runtime permission requests exist only from API 23 (M) onward; below that, nothing is
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and ends the RxBus registration made in onCreate.
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }
}
