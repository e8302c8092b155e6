/*
 * Collects a real name, an ID number and photos of both sides of an ID card, then submits them for
 * verification. Tapping a card side records which side in type and opens a bottom popup. A camera
 * shot or gallery pick goes to a 2:1 crop, and the crop result is shown at once and uploaded as
 * multipart. onSuccess matches each response by its request tag: for an upload it stores the
 * returned image URL, and for the submit it posts a refresh event and closes the screen. Submit is
 * refused until both URLs are stored, and images prefilled from the intent only display, so both
 * sides must be uploaded in this session.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.ralderix.duoroukeapp.beans.usercenter.AuthenBeans;
import com.ralderix.duoroukeapp.beans.usercenter.UpCommentPicBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;
import com.ralderix.duoroukeapp.utils.PhotoPicker;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubmitAuthenInfoActivity extends BaseActivity{


    @Bind(R.id.unapproved_reason)
    TextView unapprovedReason;
    @Bind(R.id.unapproved_message_layout)
    RelativeLayout unapprovedMessageLayout;
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.front_side_camera)
    ImageView frontSideCamera;
    @Bind(R.id.front_side)
    ImageView frontSide;
    @Bind(R.id.back_side_camera)
    ImageView backSideCamera;
    @Bind(R.id.back_side)
    ImageView backSide;
    @Bind(R.id.authen_name)
    EditText authen_name;
    @Bind(R.id.id_num)
    EditText id_num;
    @Bind(R.id.option_tv)
    TextView optionTv;

    /**
     * Earlier verification record passed in the intent; null when the screen opens without one.
     */
    private AuthenBeans authenBeans;

    /**
     * One popup instance is reused, and selectPic gives it fresh content on each open.
     */
    private PopupWindow popupWindow;//创建popupWindow对象
    //图片选择获取工具类
    private PhotoPicker checkPictureUtil;
    //图片的url
    private Uri uri, frontUri, backUri, cropUri;
    /**
     * Server URLs returned by the uploads; they stay null until the matching upload succeeds, and
     * submit checks both.
     */
    private String frontSideLocation, backSideLocation;
    /**
     * Either "front" or "back", set by the card-side tap and read when the crop result arrives to
     * pick the side.
     */
    private String type;


    /**
     * The camera file URI and the crop output URI must survive if this activity is recreated while
     * the camera or crop screen is in front, because onActivityResult needs both.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", uri);
        outState.putParcelable("cropUri", cropUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores them before the view is set up, so a pending crop result still finds its URIs.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.activity_submit_authen_info);
        ButterKnife.bind(this);
        RxBus.get().register(this);
        initView();
    }

    private void initView() {
       authenBeans = (AuthenBeans) getIntent().getSerializableExtra("authenBeans");
        // Without the extra, nothing is prefilled and the rejection panel keeps its layout default
        // visibility.
        if(authenBeans!=null){
            // A non-null description is shown as the reason the last request was rejected.
            if(authenBeans.getData().getDiscription()!=null){
                unapprovedMessageLayout.setVisibility(View.VISIBLE);
                unapprovedReason.setText(authenBeans.getData().getDiscription());
            }else{
                unapprovedMessageLayout.setVisibility(View.GONE);
            }

            if(authenBeans.getData().getReal_name()!=null){
                authen_name.setText(authenBeans.getData().getReal_name());
            }

            if(authenBeans.getData().getId_card()!=null){
                id_num.setText(authenBeans.getData().getId_card());
            }

            //如果有用户的图片资料，会把图片显示在相应的控件上
            if(authenBeans.getData().getCard_front()!=null){
                GlideImageLoader.loadImage(this,authenBeans.getData().getCard_front(),frontSide);
                // A loaded front image gets a fixed 200dp height and its camera icon is hidden;
                // the back side keeps its layout height.
                frontSide.getLayoutParams().height = DisplayUtils.dp2px(this, 200);
                frontSideCamera.setVisibility(View.GONE);
            }
            if(authenBeans.getData().getCard_after()!=null){
                GlideImageLoader.loadImage(this,authenBeans.getData().getCard_after(),backSide);
                backSideCamera.setVisibility(View.GONE);
            }
        }
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("实名认证");


        popupWindow = new PopupWindow();
        checkPictureUtil = new PhotoPicker(this);

        optionTv.setText("提交");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears any loading indicator first, whatever the result.
        WaitForLoadView.dismissLoading();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.PHOTO_REQUEST_CAREMA:// 拍照
                    // uri was set by startCamera in selectPic; the crop asks for about 300dp by
                    // 150dp at ratio 2:1, and its result comes back under PHOTO_REQUEST_CUT.
                    cropUri = checkPictureUtil.cropImage(uri, DisplayUtils.dp2px(this, 300), DisplayUtils.dp2px(this, 150), Constants.PHOTO_REQUEST_CUT, 2, 1);
                    break;
                case Constants.PHOTO_REQUEST_GALLERY:// 相册选取
                    if (data != null) {
                        // A gallery pick returns its content URI in data, which replaces uri
                        // before cropping.
                        uri = data.getData();
                        cropUri = checkPictureUtil.cropImage(uri, DisplayUtils.dp2px(this, 300), DisplayUtils.dp2px(this, 150), Constants.PHOTO_REQUEST_CUT, 2, 1);
                    }
                    break;
                case Constants.PHOTO_REQUEST_CUT:
                    // Any type other than "front", null included, is handled as the back side.
                    if ("front".equals(type)) {
                        frontUri = cropUri;
                        showFront(frontUri);
                        upLoadImg(frontUri, "front");
                    } else {
                        backUri = cropUri;
                        showBack(backUri);
                        // upLoadImg compares this flag only with "front", so it takes the
                        // back-side request tag.
                        upLoadImg(backUri, "backUri");
                    }
                    break;
            }
        } else if(resultCode != RESULT_OK && (requestCode == Constants.PHOTO_REQUEST_CAREMA || requestCode ==Constants.PHOTO_REQUEST_GALLERY|| requestCode == Constants.PHOTO_REQUEST_CUT)) {
            Toast.makeText(this, "获取相片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(ResponseBean resp) {
        // Responses that arrive after the screen started finishing are dropped.
        if(!this.isFinishing()){
            WaitForLoadView.dismissLoading();
            String stateCode = resp.code;
            // Only code "200" is handled; for any other code the loading indicator is dismissed
            // and nothing else happens.
            if ("200".equals(stateCode)) {
                // flagId is the tag passed to ApiClient, so it tells apart the two uploads and the
                // submit.
                switch (resp.flagId) {
                    case "com.ralderix.duoroukeappUP_FRONT_SIDE":
                        frontSideLocation = ((UpCommentPicBean) resp).getData().getUrl();
                        Toast.makeText(MyApplication.mContext, "上传身份证正面成功", Toast.LENGTH_SHORT).show();
                        break;
                    case "com.ralderix.duoroukeappUP_BACK_SIDE":
                        backSideLocation = ((UpCommentPicBean) resp).getData().getUrl();
                        Toast.makeText(MyApplication.mContext, "上传身份证反面成功", Toast.LENGTH_SHORT).show();
                        break;
                    case "com.ralderix.duoroukeappSUBMIT_AUTHEN_INFO":
                        Toast.makeText(MyApplication.mContext, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                        // Subscribers registered for this tag can reload the verification state
                        // before this screen closes.
                        RxBus.get().post("REFRESH_SUBMIT_AUTHEN","REFRESH_SUBMIT_AUTHEN");
                        finish();

                        break;

                }
            }
        }
    }


    @OnClick({R.id.left_img, R.id.front_side,R.id.front_side_camera,  R.id.back_side_camera, R.id.back_side, R.id.option_tv})
    public void onClick(View view) {
        // Each card image and its camera icon share a case, so a tap on either picks the same
        // side.
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.front_side:
            case R.id.front_side_camera:
                type = "front";
                selectPic();
                break;
            case R.id.back_side:
            case R.id.back_side_camera:
                type = "back";
                selectPic();
                break;
            case R.id.option_tv:     //提交

                // Checks run in order (name, ID number, front URL, back URL), and the first gap
                // shows a toast and leaves the switch. Only an exactly empty string is rejected,
                // so text made of spaces passes.
                if("".equals(authen_name.getText().toString())){
                    Toast.makeText(this, "请填写您的姓名", Toast.LENGTH_SHORT).show();
                    break;
                }

                if("".equals(id_num.getText().toString())){
                    Toast.makeText(this, "请填写您的身份证号", Toast.LENGTH_SHORT).show();
                    break;
                }

                if(frontSideLocation  ==  null){
                    Toast.makeText(this, "请上传身份证正面照", Toast.LENGTH_SHORT).show();
                    break;
                }

                if(backSideLocation  ==  null){
                    Toast.makeText(this, "请上传身份证反面照", Toast.LENGTH_SHORT).show();
                    break;
                }

               HashMap<String, String> params = RequestParams.getCommonParams();
                params.put("id_card",id_num.getText().toString());
                params.put("real_name",authen_name.getText().toString());
                params.put("card_front",frontSideLocation);
                params.put("card_after",backSideLocation);
                // The signature is computed over the secondary params merged with the request
                // fields and then added to params, so sign itself is never part of the signed map.
                HashMap<String, String> sign = RequestParams.getSecondaryParams();
                sign.putAll(params);
                params.put("sign", SignUtils.sign(sign));

                // The reply comes back through onSuccess under this tag.
                ApiClient.getInstance().submitAuthenInfo2(this, params, "com.ralderix.duoroukeappSUBMIT_AUTHEN_INFO");
                WaitForLoadView.showLoading(this, "", true);
                break;

        }
    }




    /**
     * 选择照片
     */
    public void selectPic() {
        // A fresh content view is inflated on each call, with new button listeners.
        View popView = getLayoutInflater().inflate(
                R.layout.layout_popw_headview, null);
        RelativeLayout relTakePhoto = (RelativeLayout) popView
                .findViewById(R.id.rel_take_photo);
        RelativeLayout relPhotoAlbum = (RelativeLayout) popView
                .findViewById(R.id.rel_photo_album);
        RelativeLayout relCancle = (RelativeLayout) popView
                .findViewById(R.id.rel_cancle);
        popupWindow.setContentView(popView);


        // The popup spans the full display width and sits at the bottom of parent_layout.
        popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // can perform onTouch events outside the pop-up window.
        popupWindow.setFocusable(true); // set the pop-up window can intercept events
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.PopupAnimationUp);
        popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.BOTTOM, 0, 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //setting background opacity
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fades the activity window to 0.3 opacity while the popup is open; the dismiss listener
        // sets it back to 1.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        //add a dismiss listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //拍照
        relTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // startCamera returns the URI the photo will be written to; it is kept in uri for
                // the crop step in onActivityResult.
                uri = checkPictureUtil.startCamera(v);
            }
        });
        //从相册选取
        relPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    popupWindow.dismiss();
                    // The gallery result arrives in onActivityResult, where the picked URI is read
                    // from the intent data.
                    checkPictureUtil.pickImage(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //取消按钮
        relCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 用户身份证正面照
     * @param imageUri
     */
    private void showFront(Uri imageUri) {
        try {
            // If the image cannot be read, the IOException is only printed and the views stay as
            // they were; the upload is a separate call and still runs.
            Bitmap b = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            frontSide.setVisibility(View.VISIBLE);
            frontSide.getLayoutParams().height = DisplayUtils.dp2px(this, 200);
            frontSideCamera.setVisibility(View.GONE);
            frontSide.setImageBitmap(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传身份证照片
     * @param path
     * @param flag
     */
    private void upLoadImg(Uri path, String flag) {
        // The content URI is turned into a file path so the file can be sent as a multipart part
        // named "file", labelled image/png.
        File file = new File(checkPictureUtil.getRealPathFromUri(path));
        RequestBody caption = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), caption);
        HashMap<String, String> params = RequestParams.getCommonParams();
        // Fixed mod and type fields go with the image, signed the same way as the submit request.
        params.put("mod", "app_user_authen");
        params.put("type", "images");
        HashMap<String, String> sign = RequestParams.getSecondaryParams();
        sign.putAll(params);
        params.put("sign", SignUtils.sign(sign));

        // The request tag decides which stored URL onSuccess fills.
        if ("front".equals(flag)) {
            ApiClient.getInstance().uploadImage(this, part, params, "com.ralderix.duoroukeappUP_FRONT_SIDE");
        }else {
            ApiClient.getInstance().uploadImage(this, part, params, "com.ralderix.duoroukeappUP_BACK_SIDE");
        }
        // The indicator stays up until onSuccess or the next activity result dismisses it.
        WaitForLoadView.showLoading(this, "客官请稍候~", true);
    }

    private void showBack(Uri imageUri) {
        try {
            Bitmap b = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            backSide.setVisibility(View.VISIBLE);
            backSide.getLayoutParams().height = DisplayUtils.dp2px(this, 200);
            // The final height follows the screen width; a 1080px-wide screen gives 1080 * 300 /
            // 720 = 450px.
            backSide.getLayoutParams().height = DisplayUtils.getScreenWidth(this) * 300 / 720;
            backSideCamera.setVisibility(View.GONE);
            backSide.setImageBitmap(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
