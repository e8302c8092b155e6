/*
 * Hosts a web page in a CustomWebView under a title bar and links that page to native screens. The
 * WebViewClient set in initView keeps currentPageUrl and the title in step with navigation. It
 * also sends goods, store and login links to native activities and pushes the access token into
 * pages of the starting origin. File inputs on the page go through OpenFileWebChromeClient, which
 * opens the upPic popup; camera, album and crop results come back through onActivityResult, and
 * answer hands them to the page. Scripts reach sharing, the title and the token through
 * NativeBridge, and a REFRESH_WEBVIEW event on RxBus reloads the page.
 */
package com.ralderix.duoroukeapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.customview.ArticlePopwindow;
import com.ralderix.duoroukeapp.customview.SharePopupwindow;
import com.ralderix.duoroukeapp.retrofit.WebCookieJar;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.search.OnPupwindowItemChoicedListener;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.ShareHelper;
import com.ralderix.duoroukeapp.utils.PhotoPicker;
import com.ralderix.duoroukeapp.utils.UrlParamParser;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class WebActivity extends BaseActivity {
    /**
     * Read from the whichFrom extra; when the history runs out, checkBack uses it to decide
     * whether to open MainActivity.
     */
    private String whichFrom;
    private Activity mContext;
    private SharePopupwindow sharePopupwindow;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.left_img)
    ImageView back;
    @Bind(R.id.wev_activity_custom_webview)
    CustomWebView webView;
    @Bind(R.id.web_layout)
    LinearLayout web_layout;
    @Bind(R.id.right_img)
    ImageView right_img;
    @Bind(R.id.cut_line)
    View cut_line;
    /**
     * The url extra as first loaded. It is not reassigned after initView, so it stays the origin
     * that every token check compares against.
     */
    private String Url;
    /**
     * Starts as the url extra and is replaced by the WebView's original URL after each finished
     * page; onResume closes the screen while it is null.
     */
    private String OriginalUrl;
    private PhotoPicker photoPicker;
    /**
     * Camera output target. onSaveInstanceState keeps it across recreation, so the crop step can
     * still find the photo.
     */
    private Uri uri;
    /**
     * Where the crop step writes, and what answer hands to the page after PHOTO_REQUEST_CUT.
     */
    private Uri cropUri;
    private PopupWindow popupWindow;
    /**
     * Built when the field is initialized; initView installs it as the chrome client, and
     * onActivityResult and upPic answer through it.
     */
    private OpenFileWebChromeClient mOpenFileWebChromeClient = new OpenFileWebChromeClient(this);
    private ArticlePopwindow articlePopwindow;
    /** Set while the image-source popup closes for the camera or the album. */
    private boolean picking;
    /** The page being shown; volatile because the bridge reads it on a WebView background thread. */
    private volatile String currentPageUrl;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both URIs lets onActivityResult crop and answer even if the activity is recreated
        // while the camera or crop screen is open.
        outState.putParcelable("uri", uri);
        outState.putParcelable("cropUri", cropUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before initView and loadUrl, so a pending camera or crop result still has its
        // URIs.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.web_activity);
        this.mContext = this;
        // Views must be bound before initView touches back, webView and the other fields.
        ButterKnife.bind(this);
        // Registering subscribes refreshWebView to the REFRESH_WEBVIEW tag; onDestroy unregisters
        // it.
        RxBus.get().register(this);
        initView();
        // Url is set only inside initView, so this call has to come after it.
        loadUrl(Url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled camera or crop, answers null so
        // that the page's file callback is released.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 拍照返回
                case Constants.PHOTO_REQUEST_CAREMA:
                    // The camera writes to uri, which startCamera chose in upPic; the crop asks
                    // for a 1:1 image of 1080 by 1080 and comes back under PHOTO_REQUEST_CUT.
                    cropUri = photoPicker.cropImage(uri, 1080, 1080, Constants.PHOTO_REQUEST_CUT, 1, 1);
                    break;
                // 相册返回
                case Constants.PHOTO_REQUEST_GALLERY:
                    // With no data, the gallery result is dropped and no crop starts.
                    if (data != null) {
                        uri = data.getData();
                        cropUri = photoPicker.cropImage(uri, 1080, 1080, Constants.PHOTO_REQUEST_CUT, 1, 1);
                    }
                    break;
                // 裁剪返回
                case Constants.PHOTO_REQUEST_CUT:
                    // Last step of both the camera and the gallery path: the cropped image goes to
                    // the page.
                    mOpenFileWebChromeClient.answer(cropUri);
                    break;
            }
        }else {
            mOpenFileWebChromeClient.answer(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // OriginalUrl is null when the activity started without a url extra, or after a finished
        // page for which getOriginalUrl returned null.
        if(OriginalUrl==null) {
            finish();
        }
    }

    private void initView() {
        back.setImageResource(R.mipmap.back_icon);
        photoPicker = new PhotoPicker(this);
        OriginalUrl = getIntent().getStringExtra("url");
        Url = getIntent().getStringExtra("url");
        whichFrom = getIntent().getStringExtra("whichFrom");
        // Page scripts reach NativeBridge as nativeBridge; it is added before the first loadUrl,
        // so the first page can already see it.
        webView.addJavascriptInterface(new NativeBridge(this), "nativeBridge");
        popupWindow = new PopupWindow();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                currentPageUrl = url;
                // This reads the outer webView field, not the callback parameter of the same name.
                OriginalUrl = WebActivity.this.webView.getOriginalUrl();
                titleTv.setText(webView.getTitle());
                // The token is injected only when the finished page has the same origin as Url; a
                // page on another host gets nothing.
                if (MyApplication.accessToken != null && isSameOriginAsHome(url)) {
                    WebActivity.this.webView.loadUrl("javascript:setAppToken('" + MyApplication.accessToken + "')");
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentPageUrl = url;
                // The menu icon in the title bar is shown only for article-detail pages and is
                // hidden at the start of every other page.
                if (url.contains("article-detail")){
                    right_img.setImageResource(R.mipmap.point_img);
                    right_img.setVisibility(View.VISIBLE);
                }else {
                    right_img.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Conditions are tried in order, so a URL matching both the goods and the store
                // pattern opens goods. For example, a link containing app=goods&id= starts
                // GoodsMessageActivity, with goodsId set to what UrlParamParser.getQueryParam
                // returns for id.
                if (s.contains("app=goods&id=")) {
                    Intent intent = new Intent(MyApplication.mContext, GoodsMessageActivity.class);
                    String goodsId = UrlParamParser.getQueryParam(s, "id");
                    intent.putExtra("goodsId", goodsId);
                    startActivity(intent);
                }else if (s.contains("app=store&id=")){
                    Intent intent = new Intent(MyApplication.mContext, StoreActivity.class);
                    String storeId = UrlParamParser.getQueryParam(s, "id");
                    intent.putExtra("storeId", storeId);
                    startActivity(intent);
                }else if (s.contains("login-sign-in")) {
                    Intent intent = new Intent(WebActivity.this, LoginActivity.class);
                    intent.putExtra("whereFrom", "WebActivity");
                    startActivity(intent);
                } else if (s.contains("quanzi/down-app")) {
                    Intent intent = new Intent(WebActivity.this, LoginActivity.class);
                    intent.putExtra("whereFrom", "WebActivity");
                    startActivity(intent);
                } else {
                    // Every other link loads in this same WebView. Every branch returns true, so
                    // the WebView never follows a link by itself.
                    webView.loadUrl(s);
                }
                return true;
            }
        });
        webView.setWebChromeClient(mOpenFileWebChromeClient);
    }

    @OnClick({R.id.left_img, R.id.title_right_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                checkBack();
                break;
            case R.id.title_right_layout:
                // Created on the first tap and reused afterwards. Position 0 opens the circle list
                // and position 1 asks the page to run its appClickShare function.
                if (articlePopwindow == null){
                    articlePopwindow = new ArticlePopwindow(this, new OnPupwindowItemChoicedListener() {
                        @Override
                        public void onPopupwindowItemClick(int position) {
                            if (position == 0){
                                webView.loadUrl("http://mobile.portal.example/quanzi/circle-list.html");
                            }else if (position == 1) {
                                webView.loadUrl("javascript:appClickShare()");
                            }
                        }
                    });
                }
                // Example: a view at screen x=900, y=60 with a height of 120 places the popup at
                // (900, 180), just under the view; with NO_GRAVITY the coordinates count from the
                // top-left of the screen.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                articlePopwindow.showAtLocation(cut_line,Gravity.NO_GRAVITY,location[0],location[1] + view.getHeight());
                break;
        }
    }

    /** As in ArticleFragment: the token goes only to pages of the origin this screen was opened with. */
    private boolean isSameOriginAsHome(String url) {
        return UrlParamParser.isSameOrigin(url, Url);
    }

    private void loadUrl(String Url) {
        // The cookie jar is synced for this URL before the load is issued, so whatever it writes
        // is in place for the first request.
        WebCookieJar.getInstance().syncToWebView(Url);
        webView.loadUrl(Url);
    }

    @Subscribe(
            tags = {
                    @Tag("REFRESH_WEBVIEW")
            }
    )
    public void refreshWebView(String flag) {
        // The token is set on the current page first. reload then runs onPageFinished, which sets
        // it again on the reloaded page when the origin matches.
        if (MyApplication.accessToken != null && isSameOriginAsHome(currentPageUrl)) {
            webView.loadUrl("javascript:setAppToken('" + MyApplication.accessToken + "')");
        }
        webView.reload();
    }

    /**
     * Sends every file request from the page, in either callback form, to upPic and keeps the
     * waiting callback until answer is called.
     */
    private class OpenFileWebChromeClient extends WebChromeClient {
        Activity activity;
        public static final int FILE_CHOOSER_MODE = 1;
        public ValueCallback<Uri> uploadMessage;
        public ValueCallback<Uri[]> uploadMessageAboveL;

        public OpenFileWebChromeClient(Activity activity) {
            this.activity = activity;
        }

        /**
         * The three overloads differ only in the parameters they accept; each stores the
         * single-Uri callback and opens the picker popup.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            this.uploadMessage = valueCallback;
            upPic();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            this.uploadMessage = valueCallback;
            upPic();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            this.uploadMessage = valueCallback;
            upPic();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            this.uploadMessageAboveL = filePathCallback;
            upPic();
            return true;
        }

        /** Hands the picture, or null, to whichever callback the page waits on, once. */
        void answer(Uri result) {
            // Both callbacks are tried, although normally only the one matching the request form
            // has been stored.
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
            }
            // Clearing both makes a second call do nothing. For example, Cancel dismisses the
            // popup, onDismiss answers null, and the Cancel handler's own answer then finds
            // nothing to call.
            uploadMessage = null;
            uploadMessageAboveL = null;
        }
    }
    private void checkBack() {
        // Back steps through the page history first; the screen closes only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // When the screen was opened from the splash ad, WelcomeActivity has already finished,
            // so MainActivity is started first to give the user somewhere to land.
            if ("WelcomeActivity".equals(whichFrom)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    private void loadState(ProgressBar progressBar, int newProgress) {
        // At 100 the bar hides; any lower value shows the bar if it was hidden and sets the
        // progress, so 40 makes a GONE bar visible at 40.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onBackPressed() {
        checkBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops REFRESH_WEBVIEW events from reaching a destroyed activity and its
        // WebView.
        RxBus.get().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * 选择图片来源的popupwindow
     */
    public void upPic() {
        // The content view is inflated anew on each call and set on the one shared popupWindow, so
        // listeners from an earlier opening are replaced.
        View v = getLayoutInflater().inflate(
                R.layout.layout_popw_headview, null);
        RelativeLayout rel_take_photo = (RelativeLayout) v
                .findViewById(R.id.rel_take_photo);
        RelativeLayout rel_photo_album = (RelativeLayout) v
                .findViewById(R.id.rel_photo_album);
        RelativeLayout rel_cancle = (RelativeLayout) v
                .findViewById(R.id.rel_cancle);
        popupWindow.setContentView(v);
        // The popup spans the full display width, and its height follows the content.
        popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow
                .setFocusable(true);
        // Focus, outside touches and a background drawable together let a tap outside or the back
        // key dismiss the popup.
        popupWindow
                .setOutsideTouchable(true);
        popupWindow
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow
                .setAnimationStyle(R.style.PopupAnimationUp);
        popupWindow
                .showAtLocation(
                        (View) findViewById(R.id.web_layout),
                        Gravity.BOTTOM, 0, 0);
        // The activity window is dimmed to 30% alpha while the popup is open; onDismiss restores
        // it to 1.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                // Closed without a camera or album, as by back or a tap outside: the page is told.
                if (!picking) {
                    mOpenFileWebChromeClient.answer(null);
                }
                // Reset here so the next opening starts as a plain dismissal.
                picking = false;
            }
        });
        rel_take_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int hasCameraPermission = ContextCompat.checkSelfPermission(WebActivity.this,
                        Manifest.permission.CAMERA);
                if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                    // picking is set before dismiss because dismiss runs onDismiss at once, which
                    // would otherwise answer null and drop the callback meant for the photo.
                    picking = true;
                    popupWindow.dismiss();
                    // The returned uri is kept because onActivityResult crops from it when the
                    // camera returns.
                    uri = photoPicker.startCamera(v);
                } else {
                    // Without camera permission the popup stays open and nothing is answered yet.
                    Toast.makeText(MyApplication.mContext,"未获取相机权限,请前往设置", Toast.LENGTH_SHORT).show();

                }

            }
        });
        rel_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same order as the camera path, so onDismiss leaves the callback waiting for
                    // the gallery result.
                    picking = true;
                    popupWindow.dismiss();
                    photoPicker.pickImage(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rel_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing already answers null through onDismiss; the answer call after it
                // finds the callbacks cleared and does nothing.
                popupWindow.dismiss();
                mOpenFileWebChromeClient.answer(null);
            }
        });
    }
    public class NativeBridge {
        Context context;

        public NativeBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void share(final String title, final String description, final String button, final String url) {
            // Bridge calls come on a background thread; the popup is built and shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // One popup is created on the first share and reused, with its content reset
                    // on each call.
                    if(sharePopupwindow == null) {
                        sharePopupwindow = new SharePopupwindow(WebActivity.this, R.layout.share_popupwindow_layout);
                    }
                    sharePopupwindow.setShareContent(url, title, button, description);
                    sharePopupwindow.showAtLocation(
                            web_layout,
                            Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
        @JavascriptInterface
        public void friendsCircle(String title, String description, String button, String url){
            // Builds web media from the page's fields and shares it to the WeChat moments
            // platform, reporting through ShareHelper.shareListener; the next two methods do the
            // same for WeChat and QQ.
            UMWeb web = ShareHelper.createWebMedia(mContext, url, title, description, button);
            new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(ShareHelper.shareListener)
                    .share();

        }
        @JavascriptInterface
        public void shareWechat(String title, String description, String button, String url){
            UMWeb web = ShareHelper.createWebMedia(mContext, url, title, description, button);
            new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(ShareHelper.shareListener)
                    .share();

        }
        @JavascriptInterface
        public void shareQQ(String title, String description, String button, String url){
            UMWeb web = ShareHelper.createWebMedia(mContext, url, title, description, button);
            new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(ShareHelper.shareListener)
                    .share();

        }
        @JavascriptInterface
        public void publishArticleSuccess(){
            // The screen closes and PUBLISH_ARTICLE_SUCCESS is posted on the tag of the same name
            // for any subscriber.
            finish();
            RxBus.get().post("PUBLISH_ARTICLE_SUCCESS","PUBLISH_ARTICLE_SUCCESS");
        }
        @JavascriptInterface
        public void setArticleTitle(final String title){
            // Views may be changed only on the UI thread, so the title change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleTv.setText(title);
                }
            });
        }
        @JavascriptInterface
        public String getToken(){
            // Pages outside the origin of Url get null, so only pages of the starting origin can
            // read the token.
            return isSameOriginAsHome(currentPageUrl) ? MyApplication.accessToken : null;
        }
    }
}
