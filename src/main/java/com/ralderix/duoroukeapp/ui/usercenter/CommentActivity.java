/*
 * Lets a buyer rate each item of an order and submit the ratings. The goods list and order id come
 * from the launching intent. Each item gets an inflated row whose listeners write into that row's
 * own CommentContent, while three rating bars hold order-wide scores. A photo goes from camera or
 * gallery to a crop and then to an upload, and the returned URL is appended to its row's image
 * list; responses are matched to uploads first-in, first-out through two parallel pending lists.
 * Submitting copies each row's text into its entry, serialises all entries to JSON, signs the
 * request and finishes with RESULT_OK on success.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.usercenter.CommentContent;
import com.ralderix.duoroukeapp.beans.usercenter.OrderBean;
import com.ralderix.duoroukeapp.beans.usercenter.UpCommentPicBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.NetworkUtils;
import com.ralderix.duoroukeapp.utils.PhotoPicker;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 评价晒单
 */
public class CommentActivity extends BaseActivity {

    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.option_tv)
    TextView option_tv;
    @Bind(R.id.comment_layout)
    LinearLayout conmentLayout;
    @Bind(R.id.description_ratingbar)
    RatingBar descriptionRatingBar;
    @Bind(R.id.wuliu_ratingbar)
    RatingBar wuliuRatingBar;
    @Bind(R.id.service_ratingbar)
    RatingBar serviceRatingBar;

    /**
     * Used for both image uploads and the final submit. Responses come back through onSuccess and
     * onError, which tell them apart by flag id.
     */
    private ApiClient netWorkApi;
    /**
     * One popup is reused for every camera tap; selectPic replaces its content each time.
     */
    private PopupWindow popupWindow;
    private LayoutInflater mInflater;
    private PhotoPicker checkPictureUtil;
    /**
     * The photo to crop: set when the camera is started, or taken from the gallery result. It is
     * saved across recreation together with cropUri, because the activity can be rebuilt while the
     * camera or cropper is in front.
     */
    private Uri uri;
    /**
     * Output of the crop step, read when the crop result arrives and passed to upPic.
     */
    private Uri cropUri;
    /**
     * Order items from the intent extra "orderInfo"; initView builds one comment row per item, in
     * list order.
     */
    private List<OrderBean.DataBean.ListBean.GoodsBean> orderList;
    private String orderId;
    private ArrayList<String> picUrlList = new ArrayList<>();
    /**
     * The picture row and URL list of the item whose camera was tapped last. The crop result is
     * routed to whatever these point at.
     */
    private LinearLayout curCommentPicLayout;
    private ArrayList<String> curPicUrlList;
    /**
     * Thumbnails and URL lists of uploads sent and not yet answered, in the order they were sent.
     */
    private ArrayList<View> pendingPicViews = new ArrayList<>();
    /**
     * Kept the same length as pendingPicViews; index 0 in both lists is the oldest unanswered
     * upload.
     */
    private ArrayList<ArrayList<String>> pendingPicLists = new ArrayList<>();
    private String type = "1";           // 1好评 2中评 3差评
    /**
     * Order-wide scores, kept as whole numbers and sent on submit. They start at 5 and change only
     * when a rating bar's value changes.
     */
    private int description_score = 5;   //描述相符评分
    private int delivery_score = 5;       // 配送速度评分
    private int service_score = 5;        //服务评分
    private String is_anonymous = "0";   // 是否允许匿名评论  0 允许 1 匿名
    /**
     * One entry per order row, in row order. pingJiaNeiRong holds that row's text box at the same
     * index, and onClick relies on this to copy each text into the right entry.
     */
    private ArrayList<CommentContent> commentContents = new ArrayList<>();
    private ArrayList<EditText> pingJiaNeiRong = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads these two URIs back, so a camera or crop result can still find them after
        // recreation.
        outState.putParcelable("uri", uri);
        outState.putParcelable("cropUri", cropUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URIs are restored before the layout is built, so a pending onActivityResult sees
        // them.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.activity_comment);
        // Binding needs the layout to be set first, and initView and setAction need the bound
        // fields.
        ButterKnife.bind(this);
        netWorkApi = ApiClient.getInstance();
        mInflater = LayoutInflater.from(this);
        popupWindow = new PopupWindow();
        checkPictureUtil = new PhotoPicker(this);
        initView();
        setAction();
        netWorkApi = ApiClient.getInstance();
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // Once the activity is finishing, the response is dropped, so no dismiss, toast or list
        // change happens after it closes.
        if (isFinishing()) {
            return;
        }
        WaitForLoadView.dismissLoading();
        // Only code "200" is acted on here; any other upload response is handled as an error.
        if ("200".equals(response.code)) {
            switch (response.flagId) {
                case "com.ralderix.duoroukeappUP_IMAGE_FLAG":
                    UpCommentPicBean bean = (UpCommentPicBean) response;
                    // The URL goes to the row the oldest pending upload was sent for, and is kept
                    // on its thumbnail unless that thumbnail was removed meanwhile.
                    if (!pendingPicViews.isEmpty()) {
                        // Taking index 0 from both lists pairs this answer with the oldest
                        // request, which holds as long as uploads are answered in the order they
                        // were sent. For example, if photos are sent for rows A and then B, the
                        // first answer goes to A and the second to B.
                        View picView = pendingPicViews.remove(0);
                        ArrayList<String> picUrls = pendingPicLists.remove(0);
                        if (picView.getParent() != null) {
                            // The tag is what the remove button later takes out of the row's list,
                            // so the tag and the list entry are the same string.
                            picView.setTag(bean.getData().getUrl());
                            picUrls.add(bean.getData().getUrl());
                        }
                    }
                    break;
                case "com.ralderix.duoroukeappCOMMENT":
                    Toast.makeText(MyApplication.mContext, "感谢您的评价,我们会更加努力的^_^", Toast.LENGTH_SHORT).show();
                    // The caller receives RESULT_OK with an empty intent.
                    setResult(RESULT_OK, new Intent());
                    finish();
                    break;
            }
        } else if ("com.ralderix.duoroukeappUP_IMAGE_FLAG".equals(response.flagId)) {
            // For a non-200 code, only an image upload is passed to onError; a non-200 submit
            // response just dismisses the loading view.
            onError(response);
        }
    }

    @Override
    public void onError(ResponseBean response) {
        if (isFinishing()) {
            return;
        }
        WaitForLoadView.dismissLoading();
        // A failed upload takes its thumbnail away again.
        if ("com.ralderix.duoroukeappUP_IMAGE_FLAG".equals(response.flagId) && !pendingPicViews.isEmpty()) {
            View picView = pendingPicViews.remove(0);
            pendingPicLists.remove(0);
            if (picView.getParent() != null) {
                ((LinearLayout) picView.getParent()).removeView(picView);
            }
        }
        // Every error, whether for an upload or for the submit, ends with the same failure toast.
        Toast.makeText(MyApplication.mContext, "网络请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds one row per goods item and appends it to the comment layout. Without an "orderInfo"
     * extra, the screen shows only the order-wide rating bars.
     */
    private void initView() {
        titleTv.setText("评价晒单");
        option_tv.setText("提交");
        option_tv.setTextColor(Color.parseColor("#007aff"));
        backImage.setImageResource(R.mipmap.back_icon);
        orderList = (List<OrderBean.DataBean.ListBean.GoodsBean>) getIntent().getSerializableExtra("orderInfo");
        orderId = getIntent().getStringExtra("orderId");
        if (orderList != null) {
            for (int i = 0, size = orderList.size(); i < size; i++) {
                // The row is inflated without a parent, so it gets default layout params when
                // addView attaches it.
                View view = mInflater.inflate(R.layout.item_comment, null);
                fillOrderInfos(view, orderList.get(i));
                conmentLayout.addView(view);
            }
        }
    }

    /**
     * 填充订单商品信息
     */
    private void fillOrderInfos(View view, OrderBean.DataBean.ListBean.GoodsBean goodsBean) {
        RelativeLayout haoPingLayout = (RelativeLayout) view.findViewById(R.id.haoping);
        final ImageView haoPingImg = (ImageView) view.findViewById(R.id.hao_ping_img);
        final TextView haoPingText = (TextView) view.findViewById(R.id.hao_ping_text);
        // The row starts on the good rating, which matches the commentContent.type of "1" set
        // below.
        haoPingImg.setSelected(true);
        haoPingText.setTextColor(Color.parseColor("#ea3e51"));

        RelativeLayout zhongPingLayout = (RelativeLayout) view.findViewById(R.id.zhongping);
        final ImageView zhongPingImg = (ImageView) view.findViewById(R.id.zhong_ping_img);
        final TextView zhongPingText = (TextView) view.findViewById(R.id.zhong_ping_text);


        RelativeLayout chaPingLayout = (RelativeLayout) view.findViewById(R.id.chaping);
        final ImageView chaPingImg = (ImageView) view.findViewById(R.id.cha_ping_img);
        final TextView chaPingText = (TextView) view.findViewById(R.id.cha_ping_text);

        SimpleDraweeView goodsImg = (SimpleDraweeView) view.findViewById(R.id.goods_img);
        TextView goodDescription = (TextView) view.findViewById(R.id.good_description);
        TextView specName = (TextView) view.findViewById(R.id.spec_name);
        final LinearLayout picLayout = (LinearLayout) view.findViewById(R.id.pic_layout);
        ImageView camera = (ImageView) view.findViewById(R.id.camera);
        // Sizes the camera button as one of five squares across the screen, separated by six 16dp
        // gaps. On a 1080px screen at density 3, 16dp is 48px, so (1080 - 288) / 5 = 158px after
        // integer division.
        int width = (DisplayUtils.getScreenWidth(this) - 6 * DisplayUtils.dpToPx(this, 16.0F)) / 5;
        camera.getLayoutParams().width = width;
        camera.getLayoutParams().height = width;
        camera.requestLayout();
        final EditText contentEdit = (EditText) view.findViewById(R.id.comment_content);
        RelativeLayout whetherAnonymity = (RelativeLayout) view.findViewById(R.id.whether_anonymity);
        final ImageView gouImg = (ImageView) view.findViewById(R.id.gou);

        // This row's own comment entry. The listeners below capture it, so each row edits only its
        // own entry.
        final CommentContent commentContent = new CommentContent();
        final ArrayList<String> picList = new ArrayList<>();
        // picList is the same object as images, so URLs added later by upload responses end up
        // in the JSON sent on submit.
        commentContent.images = picList;
        commentContent.type = "1";
        // og_id ties the comment to the order's goods line.
        commentContent.og_id = goodsBean.getOg_id();
        commentContent.is_anonymous = "0";

        whetherAnonymity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between "0" and "1": "1" shows the no_select image, and "0" shows the
                // gou image.
                if ("0".equals(commentContent.is_anonymous)) {
                    gouImg.setImageResource(R.mipmap.no_select);
                    commentContent.is_anonymous = "1";
                } else {
                    gouImg.setImageResource(R.mipmap.gou);
                    commentContent.is_anonymous = "0";
                }

            }
        });

        // The entry and its text box are added together, so both lists keep the same index for
        // each row.
        commentContents.add(commentContent);
        pingJiaNeiRong.add(contentEdit);


        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup starts a picker only after a further tap, so setting the current row
                // after showing the popup still happens before any photo result arrives.
                selectPic();
                curCommentPicLayout = picLayout;
                curPicUrlList = picList;
            }
        });

        if (goodsBean.getGoods_image() != null) {
            goodsImg.setImageURI(Uri.parse(goodsBean.getGoods_image()));
        }
        goodDescription.setText(goodsBean.getGoods_name());
        specName.setText(goodsBean.getSpec_name_str());
        // Each of the three buttons sets the type and highlights itself in red while greying the
        // other two, so exactly one looks selected.
        haoPingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentContent.type = "1";
                haoPingImg.setSelected(true);
                haoPingText.setTextColor(Color.parseColor("#ea3e51"));
                zhongPingImg.setSelected(false);
                zhongPingText.setTextColor(Color.parseColor("#aaaaaa"));
                chaPingImg.setSelected(false);
                chaPingText.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });

        zhongPingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentContent.type = "2";
                haoPingImg.setSelected(false);
                haoPingText.setTextColor(Color.parseColor("#aaaaaa"));
                zhongPingImg.setSelected(true);
                zhongPingText.setTextColor(Color.parseColor("#ea3e51"));
                chaPingImg.setSelected(false);
                chaPingText.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });


        chaPingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentContent.type = "3";
                haoPingImg.setSelected(false);
                haoPingText.setTextColor(Color.parseColor("#aaaaaa"));
                zhongPingImg.setSelected(false);
                zhongPingText.setTextColor(Color.parseColor("#aaaaaa"));
                chaPingImg.setSelected(true);
                chaPingText.setTextColor(Color.parseColor("#ea3e51"));
            }
        });


    }


    private void setAction() {
        // Each listener truncates its bar's rating to an int, so 3.5 stars becomes 3.
        descriptionRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                description_score = (int) descriptionRatingBar.getRating();
            }
        });


        wuliuRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                delivery_score = (int) wuliuRatingBar.getRating();
            }
        });

        serviceRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                service_score = (int) serviceRatingBar.getRating();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.PHOTO_REQUEST_CAREMA:// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
                    // The camera wrote to uri, which was set when the camera started. The
                    // cropper's output URI is kept for the crop result.
                    cropUri = checkPictureUtil.cropImage(uri, 800, 800, Constants.PHOTO_REQUEST_CUT, 1, 1);
                    break;
                case Constants.PHOTO_REQUEST_GALLERY:
                    // A gallery result without data is ignored without a message.
                    if (data != null) {
                        uri = data.getData();
                        cropUri = checkPictureUtil.cropImage(uri, 800, 800, Constants.PHOTO_REQUEST_CUT, 1, 1);
                    }
                    break;
                case Constants.PHOTO_REQUEST_CUT:
                    // The crop result goes to the row whose camera was tapped last.
                    upPic(cropUri, curCommentPicLayout, curPicUrlList);
                    break;
                default:
                    break;
            }
        } else if (resultCode != RESULT_OK
                && (requestCode == Constants.PHOTO_REQUEST_CAREMA || requestCode == Constants.PHOTO_REQUEST_GALLERY || requestCode == Constants.PHOTO_REQUEST_CUT)) {
            Toast.makeText(this, "获取相片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.left_img, R.id.option_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.option_tv:
                // The submit request merges the common params with the three scores, the order id
                // and the comments JSON.
                HashMap<String, String> mapParam = RequestParams.getCommonParams();
                mapParam.put("delivery_score", delivery_score + "");
                mapParam.put("description_score", description_score + "");
                mapParam.put("service_score", service_score + "");
                mapParam.put("order_id", orderId);
                // Texts are read only now, at submit, so edits made up to the tap are included.
                for (int i = 0, size = pingJiaNeiRong.size(); i < size; i++) {
                    commentContents.get(i).content = pingJiaNeiRong.get(i).getText().toString();
                }
                mapParam.put("evaluate_data", MyApplication.getmInstance().gson.toJson(commentContents));
                // The signature covers the secondary params plus every request field, but only the
                // request fields and the sign are sent.
                HashMap<String, String> map = RequestParams.getSecondaryParams();
                map.putAll(mapParam);
                mapParam.put("sign", SignUtils.sign(map));
                netWorkApi.comment2(this, mapParam, "com.ralderix.duoroukeappCOMMENT");
                // The loading view stays up until onSuccess or onError dismisses it.
                WaitForLoadView.showLoading(this, "提交中,请稍等", true);
                break;
        }
    }


    /**
     * 选择图片
     */
    private void selectPic() {
        // Shows a full-width popup at the bottom of parent_layout offering camera, album or
        // cancel.
        View contextView = getLayoutInflater().inflate(
                R.layout.layout_popw_headview, null);
        RelativeLayout rel_take_photo = (RelativeLayout) contextView
                .findViewById(R.id.rel_take_photo);
        RelativeLayout rel_photo_album = (RelativeLayout) contextView
                .findViewById(R.id.rel_photo_album);
        RelativeLayout rel_cancle = (RelativeLayout) contextView
                .findViewById(R.id.rel_cancle);
        popupWindow.setContentView(contextView);
        // 设置宽度
        popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        // 设置高度
        popupWindow
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置软键盘监听模式
        popupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置popWindow的显示和消失动画
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.PopupAnimationUp);
        // 在底部显示
        popupWindow.showAtLocation((View) this
                        .findViewById(R.id.parent_layout),
                Gravity.BOTTOM, 0, 0);
        // 这里是位置显示方式,在屏幕的底部
        // 设置背景色
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity while the popup is open; the dismiss listener resets alpha to 1.0
        // however the popup closes.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        rel_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The returned URI is where the camera will write, and it is kept for the camera
                // result.
                uri = checkPictureUtil.startCamera(v);
            }
        });
        rel_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception from starting the gallery is only logged; the popup has already
                // closed.
                try {
                    popupWindow.dismiss();
                    checkPictureUtil.pickImage(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rel_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


    /**
     * 上传图片
     *
     * @param uri 图片相应的uri
     */
    private void upPic(Uri uri, final LinearLayout picLayout, final ArrayList<String> picUrls) {
        // Offline, uploadImage answers nothing, so no thumbnail may wait for an answer.
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(this, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Any exception in this block shows a toast. If it happens before upDataFile returns,
            // no thumbnail is added and no upload is sent.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            int width = DisplayUtils.getScreenWidth(this);
            final View picView = mInflater.inflate(R.layout.comment_pic_layout, null);
            ImageView picImage = (ImageView) picView.findViewById(R.id.comment_pic);
            final ImageView removeButton = (ImageView) picView.findViewById(R.id.remove_pic);
            RelativeLayout relativeLayout = (RelativeLayout) picView.findViewById(R.id.container_layout);
            // Sizes the thumbnail at a fifth of the screen minus two 5dp margins. On a 1080px
            // screen at density 3, that is (1080 - 30) / 5 = 210px.
            int pxWidth = (width - DisplayUtils.dpToPx(this, 5.0F) * 2) / 5;
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(pxWidth, pxWidth));
            picImage.setImageBitmap(bitmap);
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL kept on the thumbnail is removed. A thumbnail whose upload has not
                    // returned yet has none.
                    picLayout.removeView(picView);
                    if (picView.getTag() != null) {
                        picUrls.remove(picView.getTag());
                    }
                }
            });
            // Sending comes before adding the view, so an exception in upDataFile leaves no
            // thumbnail and nothing pending.
            upDataFile(uri,picUrls);
            picLayout.addView(picView);
            // The view and its list are appended last to both pending lists, keeping the lists the
            // same length and in send order.
            pendingPicViews.add(picView);
            pendingPicLists.add(picUrls);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "获取相片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传文件
     */
    private void upDataFile(Uri uri,ArrayList<String> picUrls) {
        // 创建 RequestBody，用于封装 请求RequestBody
        File file = new File(checkPictureUtil.getRealPathFromUri(uri));
        // The picker turns the URI into a file path, and the file is sent as the multipart part
        // "file", declared as image/png.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

        HashMap<String, String> mapStart = RequestParams.getCommonParams();
        // mod and type select the evaluate-images upload. As with submit, the sign covers the
        // secondary params plus these fields, and only these fields and the sign are sent.
        mapStart.put("mod", "app_order_goods_evaluate");
        mapStart.put("type", "images");
        HashMap<String, String> map = RequestParams.getSecondaryParams();
        map.putAll(mapStart);
        mapStart.put("sign", SignUtils.sign(map));
        netWorkApi.uploadImage(this, filePart, mapStart, "com.ralderix.duoroukeappUP_IMAGE_FLAG");
        // This records this row's URL list as the current one.
        curPicUrlList = picUrls;
        // Each upload shows the loading view, and the response handlers dismiss it.
        WaitForLoadView.showLoading(this, "提交中,请稍等", true);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields.
        ButterKnife.unbind(this);

    }
}
