/*
 * Runs the after-sales request screen for one order item passed in the Intent as "goodsBean". The
 * user picks refund or return, enters an amount, reason and number, and attaches photos: camera or
 * gallery, then a crop, then an upload whose thumbnail waits in pendingPicViews until its answer
 * arrives. Answers come back through onSuccess and onError and are told apart by flagId, so upload
 * answers and the final submission share one path. Submission checks the amount, builds a signed
 * parameter map and sends it with refund2. uri and cropUri carry state between leaving for the
 * camera or crop screen and coming back, so they are saved in the instance state.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralderix.duoroukeapp.beans.usercenter.OrderDetailBean;
import com.ralderix.duoroukeapp.beans.usercenter.UpCommentPicBean;
import com.ralderix.duoroukeapp.customview.OptionsPickerView;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.NetworkUtils;
import com.ralderix.duoroukeapp.utils.PhotoPicker;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.ValidationUtil;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RefundActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.good_img)
    SimpleDraweeView goodImg;
    @Bind(R.id.good_info)
    TextView goodInfo;
    @Bind(R.id.service_type)
    TextView service_type;
    @Bind(R.id.refund_money)
    EditText refund_money;
    @Bind(R.id.pic_layout)
    LinearLayout pic_layout;
    @Bind(R.id.camera)
    ImageView camera;
    @Bind(R.id.reason_for_refund)
    EditText reasonForRefund;
    @Bind(R.id.sn)
    EditText sn;
    @Bind(R.id.spec_text)
    TextView spec_text;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.yun_dan_layout)
    RelativeLayout yunDanLayout;
    /**
     * Read once in initView from the "goodsBean" extra. onClick and initView use it without a null
     * check, so the extra must be present.
     */
    private OrderDetailBean.DataBean.GoodsListBean goodsBean;
    private ApiClient netWorkApi;
    /**
     * "1" means refund and "2" means return, as set by choseRefundType. The default "1" matches
     * the picker's first entry.
     */
    private String refundType = "1";
    /**
     * A single popup is created in onCreate, and selectPic gives it new content on every call.
     */
    private PopupWindow popupWindow;
    private String refundReason;
    /**
     * Holds the camera output target returned by startCamera or the picked gallery image. The
     * camera result is read from here because that branch does not use the returned Intent.
     */
    private Uri uri;
    /**
     * The URI returned by cropImage, read back when the PHOTO_REQUEST_CUT result arrives.
     */
    private Uri cropUri;
    private PhotoPicker checkPictureUtil;
    /**
     * URLs are appended as upload responses arrive, and each is kept on its thumbnail's tag. The
     * remove button in upPic drops the thumbnail's own URL.
     */
    private ArrayList<String> curPicUrlList = new ArrayList<String>();
    /** Thumbnails whose uploads have not answered yet, oldest first. */
    private ArrayList<View> pendingPicViews = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores both URIs if the activity was recreated while the camera or crop screen was
        // open, so the result can still find its image.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.activity_refund_layout);
        ButterKnife.bind(this);
        popupWindow = new PopupWindow();
        checkPictureUtil = new PhotoPicker(this);
        netWorkApi = ApiClient.getInstance();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", uri);
        outState.putParcelable("cropUri", cropUri);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Callbacks that arrive after finish() are ignored, so no Toast or view work runs on a
        // closing screen.
        if(!isFinishing()) {
            WaitForLoadView.dismissLoading();
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case "com.ralderix.duoroukeappUP_IMAGE_FLAG":
                        UpCommentPicBean upCommentPicBean = (UpCommentPicBean) responseBean;
                        // The answer belongs to the oldest pending thumbnail, unless it was removed.
                        View picView = pendingPicViews.remove(0);
                        // removeViewAt in the thumbnail's remove button clears its parent, so the
                        // URL of a thumbnail the user already removed is dropped.
                        if (picView.getParent() != null) {
                            picView.setTag(upCommentPicBean.getData().getUrl());
                            curPicUrlList.add(upCommentPicBean.getData().getUrl());
                        }
                        break;
                    case "com.ralderix.duoroukeappREFUND":
                        Toast.makeText(MyApplication.mContext, "申请提交成功,请耐心等待~", Toast.LENGTH_SHORT).show();
                        // Posts under the tag "COMMIT_REFUND_SUCCESS" so that any RxBus subscriber
                        // registered for it is told before this screen closes.
                        RxBus.get().post("COMMIT_REFUND_SUCCESS", "COMMIT_REFUND_SUCCESS");
                        finish();
                        break;
                }
            } else {
                Toast.makeText(MyApplication.mContext, responseBean.msg, Toast.LENGTH_SHORT).show();
                // A non-"200" answer goes through onError, so a rejected upload also loses its
                // waiting thumbnail.
                onError(responseBean);
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        // The loading dialog is dismissed even while finishing, because it was shown by this
        // activity.
        WaitForLoadView.dismissLoading();
        // A failed upload takes its thumbnail away again.
        if (!isFinishing() && "com.ralderix.duoroukeappUP_IMAGE_FLAG".equals(responseBean.flagId)) {
            // Only uploads remove a queued thumbnail; a failed submission just closes the dialog.
            // removeView has no effect on a thumbnail the user already removed.
            pic_layout.removeView(pendingPicViews.remove(0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 7: photo taken with the camera, 8: picked from the album, 9: cropped image
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.PHOTO_REQUEST_GALLERY:
                    // A gallery result without data leaves uri and cropUri unchanged and starts no
                    // crop.
                    if (data != null) {
                        uri = data.getData();
                        cropUri = checkPictureUtil.cropImage(uri, 500, 500, Constants.PHOTO_REQUEST_CUT, 1, 1);
                    }
                    break;
                case Constants.PHOTO_REQUEST_CAREMA:
                    // Uses the uri stored by startCamera in selectPic, or restored in onCreate, as
                    // the source image.
                    cropUri = checkPictureUtil.cropImage(uri, 500, 500, Constants.PHOTO_REQUEST_CUT, 1, 1);
                    break;
                case Constants.PHOTO_REQUEST_CUT:
                    // The crop screen writes to cropUri, so the upload reads from there and not
                    // from the result Intent.
                    upPic(cropUri);
                    break;
            }
        } else if (resultCode != RESULT_OK && (requestCode == Constants.PHOTO_REQUEST_GALLERY || requestCode == Constants.PHOTO_REQUEST_CAREMA || requestCode == Constants.PHOTO_REQUEST_CUT)) {
            Toast.makeText(this, "获取相片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields through the ViewBinder's unbind after the superclass teardown.
        ButterKnife.unbind(this);
    }

    private void initView() {
        titleTv.setText("申请售后");
        backImage.setImageResource(R.mipmap.back_icon);
        goodsBean = (OrderDetailBean.DataBean.GoodsListBean) getIntent().getSerializableExtra("goodsBean");
        if (goodsBean.getGoods_image() != null) {
            Uri uri = Uri.parse(goodsBean.getGoods_image());
            goodImg.setImageURI(uri);
        }
        goodInfo.setText(goodsBean.getGoods_name());
        spec_text.setText(goodsBean.getSpec_name_str());
        // The hint shows the highest amount allowed, the same goods_pay_price the submit check
        // compares against.
        refund_money.setHint("最多退款"+goodsBean.getGoods_pay_price());
        price.setText("￥"+goodsBean.getGoods_price());

        // Fits three squares and four 16dp gaps across the screen. With a 1080px screen and 16dp =
        // 48px: (1080 - 48 * 4) / 3 = 296px per side.
        final int layoutAnimationLineWidth = (DisplayUtils.getScreenWidth(this) -
                DisplayUtils.dip2px(this, 16.0F) * 4) / 3;
        camera.getLayoutParams().width = layoutAnimationLineWidth;
        camera.getLayoutParams().height = layoutAnimationLineWidth;
        camera.requestLayout();
    }

    /**
     * The generated ViewBinder sets the listeners for these four ids; the annotation lists which
     * ids reach this method.
     */
    @OnClick({R.id.left_img, R.id.service_type_layout, R.id.camera, R.id.tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.service_type_layout:
                // For order_state "3" the picker is never shown, so refundType stays "1".
                if("3".equals(goodsBean.getOrder_state()))
                    Toast.makeText(MyApplication.mContext,"当前订单只能退款",Toast.LENGTH_SHORT).show();
                else
                choseRefundType();
                break;
            case R.id.camera:
                selectPic();
                break;
            case R.id.tijiao:
                HashMap<String, String> params = RequestParams.getCommonParams();
                params.put("refund_type", refundType);
                // An empty reason leaves buyer_message out of the request instead of sending an
                // empty value.
                if (!"".equals(reasonForRefund.getText().toString())) {
                    params.put("buyer_message", reasonForRefund.getText().toString());
                }
                // The numeric check runs before Float.parseFloat below is given the same text, and
                // an invalid amount stops submission before anything is sent.
                if(!ValidationUtil.isNumeric(refund_money.getText().toString())) {
                    Toast.makeText(MyApplication.mContext, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An amount equal to the paid price is allowed. With goods_pay_price "50.00",
                // entering 60 is rejected (50 < 60), while 50 passes.
                if(Float.parseFloat(goodsBean.getGoods_pay_price())<Float.parseFloat(refund_money.getText().toString()))
                {
                    Toast.makeText(MyApplication.mContext, "亲,退款金额大于商品价格啦,请确认", Toast.LENGTH_SHORT).show();
                    return;

                }
                if(!"".equals(sn.getText().toString())) {
                    params.put("invoice_no", sn.getText().toString());
                }

                params.put("refund_amount", refund_money.getText().toString());
                params.put("og_id", goodsBean.getOg_id());
                params.put("order_id", goodsBean.getOrder_id());
                // Only URLs whose upload has answered are in the list, so photos still waiting are
                // not sent; the list goes out as a JSON array string built with the application's
                // shared Gson.
                if (curPicUrlList.size() > 0)
                    params.put("proof_images", MyApplication.getmInstance().gson.toJson(curPicUrlList));
                // The signature covers the secondary params plus every request param, but only
                // "sign" is added to the map that is actually sent.
                HashMap<String, String> paramsSign = RequestParams.getSecondaryParams();
                paramsSign.putAll(params);
                params.put("sign", SignUtils.getSign(paramsSign));
                netWorkApi.refund2(this, params, "com.ralderix.duoroukeappREFUND");
                // The dialog is dismissed by whichever of onSuccess or onError handles the
                // "REFUND" flag.
                WaitForLoadView.showLoading(this, "申请提交中,亲稍等~", true);
                break;

        }
    }

    /**
     * Offers two fixed choices, ids "1" and "2", and writes the choice into refundType and the
     * service_type label.
     */
    private void choseRefundType() {
        OptionsPickerView pickerView = new OptionsPickerView(this);
        final ArrayList<OptionsPickerBean> typeList = new ArrayList<OptionsPickerBean>();
        String[] ids = {"1", "2"};
        String[] names = {"退款", "退货"};

        for (int i = 0; i < 2; i++) {
            OptionsPickerBean bean = new OptionsPickerBean();
            bean.region_id = ids[i];
            bean.region_name = names[i];
            typeList.add(bean);
        }
        pickerView.setPickerData(typeList);
        pickerView.setTitleText("申请类型");
        pickerView.setCyclic(false, false, false);
        pickerView.setCancelable(true);
        // The wheel always opens on the first entry, whatever refundType currently is.
        pickerView.setCurrentIndex(0, 0, 0);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the index of the selected entry in typeList; the other two indexes
                // are not used for this one-column list.
                OptionsPickerBean bean = typeList.get(options1);
                if (bean.region_id.equals("1")) {
                    refundType = "1";
                    service_type.setText("退款 ");
                    // The yun_dan_layout section is shown only for a return and hidden for a
                    // refund.
                    yunDanLayout.setVisibility(View.GONE);
                } else if (bean.region_id.equals("2")) {
                    refundType = "2";
                    service_type.setText("退货");
                    yunDanLayout.setVisibility(View.VISIBLE);

                }
            }
        });
        pickerView.show();
    }

    /**
     * Shows a bottom popup with camera, album and cancel choices, and dims the activity while it
     * is open.
     */
    private void selectPic() {
        View popView = getLayoutInflater().inflate(R.layout.layout_popw_headview, null);
        RelativeLayout take_photo = (RelativeLayout) popView.findViewById(R.id.rel_take_photo);
        RelativeLayout photo_album = (RelativeLayout) popView.findViewById(R.id.rel_photo_album);
        RelativeLayout cancle_rel = (RelativeLayout) popView.findViewById(R.id.rel_cancle);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setFocusable(true);//popupWindow是否获取焦点
        popupWindow.setOutsideTouchable(true);
        // Without a background drawable, touches outside the popup would not dismiss it; the
        // existing comment says the same in Chinese.
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//必须设置背景，popWindow的dismiss才起作用。
        popupWindow.setAnimationStyle(R.style.PopupAnimationUp);
        popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.BOTTOM, 0, 0);
        //设置屏幕透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // At 0.3 alpha the activity window behind the popup is dimmed; onDismiss sets it back to
        // 1, whichever choice closed the popup.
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
        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // startCamera returns the location the photo will be written to, which the
                // PHOTO_REQUEST_CAREMA branch later crops.
                uri = checkPictureUtil.startCamera(view);
            }
        });
        photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    popupWindow.dismiss();
                    // A failure to open the picker is only printed, and the popup is already
                    // dismissed.
                    checkPictureUtil.pickImage(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancle_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The thumbnail is added after the upload starts. Its URL joins curPicUrlList only when the
     * upload response comes back.
     */
    private void upPic(Uri uri) {
        // Offline, uploadImage answers nothing, so no thumbnail may wait for an answer.
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(this, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The bitmap is decoded before the upload starts, so an image that cannot be read
            // starts no upload and adds no thumbnail; the catch below shows a Toast instead.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            // Three thumbnails fit across the screen after two 8dp margins. With a 1080px screen
            // and 8dp = 24px: (1080 - 48) / 3 = 344px.
            int picWidth = (DisplayUtils.getScreenWidth(this) -
                    DisplayUtils.dip2px(this, 8.0F) * 2) / 3;
            final View itemView = LayoutInflater.from(this).inflate(R.layout.comment_pic_layout,null);
            ImageView medalImg = (ImageView) itemView.findViewById(R.id.comment_pic);
            ImageView removeImg = (ImageView) itemView.findViewById(R.id.remove_pic);
            RelativeLayout containerLayout = (RelativeLayout) itemView.findViewById(R.id.container_layout);
            containerLayout.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picWidth));
            medalImg.setImageBitmap(bitmap);
            // Starting the upload, adding the view and queueing it all happen in one call, so
            // pendingPicViews keeps request order. An exception from upDataFile skips both steps.
            upDataFile(uri);
            pic_layout.addView(itemView);
            pendingPicViews.add(itemView);
            removeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so earlier removals are accounted for. A
                    // thumbnail whose upload has not answered has no URL on its tag yet.
                    int index = pic_layout.indexOfChild(itemView);
                    // removeViewAt uses the thumbnail's current position, which shifts as earlier
                    // thumbnails are removed.
                    pic_layout.removeViewAt(index);
                    // Removes the first entry equal to the tag. A thumbnail still waiting has a
                    // null tag, so no URL is removed.
                    curPicUrlList.remove(itemView.getTag());
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "获取相片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one image as the multipart part "file", using the file's own name and an "image/png"
     * media type. It adds mod and type params, signs them the same way as the refund submission,
     * and tags the call with the upload flag so the answer reaches the UP_IMAGE_FLAG branch.
     */
    private void upDataFile(Uri uri) {
        File file = new File(checkPictureUtil.getRealPathFromUri(uri));

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("mod", "app_refund_return");
        params.put("type", "images");
        HashMap<String, String> paramsSign = RequestParams.getSecondaryParams();
        paramsSign.putAll(params);
        params.put("sign", SignUtils.getSign(paramsSign));
        netWorkApi.uploadImage(this, body, params, "com.ralderix.duoroukeappUP_IMAGE_FLAG");
        // The dialog stays up until the upload's onSuccess or onError dismisses it.
        WaitForLoadView.showLoading(this, "提交中,请稍等", true);
    }
}
