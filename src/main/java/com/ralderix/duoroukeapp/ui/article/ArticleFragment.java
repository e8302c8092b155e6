/*
 * Shows one web page inside a pull-to-refresh layout and sends link taps either to native screens
 * or back into the same web view. A static instance and home URL are kept between getInstance
 * calls. The home URL also serves as the origin check for handing the access token to pages, for
 * the JavaScript bridge and for geolocation. The web view client records the current page URL when
 * a page starts and when it finishes, and the bridge reads that URL on another thread. Bus events
 * registered in onCreate reload the page, and checkBack walks the web history before a timed
 * double-press exit.
 */
package com.ralderix.duoroukeapp.ui.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralderix.duoroukeapp.CustomWebView;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.WebActivity;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.pullableview.PullableUtil;
import com.ralderix.duoroukeapp.retrofit.WebCookieJar;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;
import com.ralderix.duoroukeapp.utils.UrlParamParser;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.Timer;
import java.util.TimerTask;

public class ArticleFragment extends Fragment {

    @Bind(R.id.custom_webview)
    CustomWebView webView;
    @Bind(R.id.refresh_group)
    PullableLayout pullableLayout;
    /**
     * Shared instance returned by getInstance; onDestroyView clears it so the next call builds a
     * fresh fragment.
     */
    private static Fragment articleFragment;
    /**
     * Home URL, set only when getInstance creates the instance; used for the first load, for every
     * same-origin check and for the length test in link routing.
     */
    private static String Url;
    private Activity mContext;
    /**
     * True for 1500 ms after a back press with no web history left; a second press in that window
     * exits.
     */
    private boolean twoPressed = false;
    /**
     * Volatile because JsBridge.getToken reads it on the WebView's JavaScript thread while the
     * client callbacks write it on the UI thread.
     */
    private volatile String currentPageUrl;

    /**
     * Delegates to UrlParamParser.isSameOrigin with the stored home URL, so each origin check
     * compares against the URL passed to the first getInstance call.
     */
    private static boolean isSameOriginAsHome(String url) {
        return UrlParamParser.isSameOrigin(url, Url);
    }

    /**
     * While an instance exists, s is ignored and the existing fragment is returned with its old
     * home URL.
     */
    public static Fragment getInstance(String s) {
        if (articleFragment == null) {
            articleFragment = new ArticleFragment();
            Url = s;
        }
        return articleFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        articleFragment = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.article_fragment, container, false);
        ButterKnife.bind(this, view);
        // initView must run before loadUrl so the bridge, the clients and the refresh listener are
        // in place for the first page.
        initView();
        loadUrl(Url);
        return view;
    }

    private void initView() {
        // Only pull-down refresh is enabled, which is why onLoadMore below is left empty.
        pullableLayout.setRefreshModel(PullableUtil.DIRECTION.HEAD_ONLY);
        webView.addJavascriptInterface(new JsBridge(getActivity()), "nativeBridge");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                currentPageUrl = s;
                // The token is pushed into the page by calling its setAppToken function, and only
                // when a token exists and the page shares the home origin.
                if (MyApplication.accessToken != null && isSameOriginAsHome(s)) {
                    ArticleFragment.this.webView.loadUrl("javascript:setAppToken('" + MyApplication.accessToken + "')");
                }
                // Ends any pull-to-refresh animation that onRefresh's reload started.
                pullableLayout.refreshFinish(0);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            // Every path returns true, so the WebView never navigates by itself and only the last
            // branch loads the URL here. Checks run in order: a login link opens LoginActivity, an
            // adv_type link is routed by its value, and a longer URL opens WebActivity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.contains("login-sign-in")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("whereFrom", "WebActivity");
                    startActivity(intent);
                } else if (url.contains("adv_type")) {
                    // adv_type 1 opens a store and 2 a goods page, both keyed by item_id; 4 opens
                    // the whole URL in WebActivity; any other value does nothing.
                    switch (UrlParamParser.getQueryParam(url, "adv_type")) {
                        case "1":
                            Intent intent1 = new Intent(MyApplication.mContext, StoreActivity.class);
                            intent1.putExtra("storeId", UrlParamParser.getQueryParam(url, "item_id"));
                            startActivity(intent1);
                            break;
                        case "2":
                            Intent intent2 = new Intent(MyApplication.mContext, GoodsMessageActivity.class);
                            intent2.putExtra("goodsId", UrlParamParser.getQueryParam(url, "item_id"));
                            startActivity(intent2);
                            break;
                        case "4":
                            Intent intent3 = new Intent(getActivity(), WebActivity.class);
                            intent3.putExtra("url", url);
                            startActivity(intent3);
                            break;
                    }
                } else if (url.length() > Url.length() && !url.contains("adv_type")) {
                    //加载另一个网址
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    // Example: with a 30-character home URL, a 40-character link goes to
                    // WebActivity above, while a link of 30 characters or fewer is loaded in place
                    // here.
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks console messages as handled, so the WebView does not log
                // them.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Geolocation is granted only to the home origin, and passing false for retain
                // means the choice is not remembered.
                callback.invoke(origin, isSameOriginAsHome(origin), false);
            }
        });

        pullableLayout.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullableLayout pullableLayout) {
                // A pull from the head reloads the current page, and onPageFinished then ends the
                // refresh.
                webView.reload();
            }

            @Override
            public void onLoadMore(PullableLayout pullableLayout) {

            }
        });
    }

    private void loadUrl(String url) {
        // Copies the cookie jar's cookies for url into the WebView before loading, so the first
        // request carries them.
        WebCookieJar.getInstance().syncToWebView(url);
        webView.loadUrl(url);
    }

    /**
     * Both bus subscribers ignore their string payload and just reload the page; they receive
     * events only between register in onCreate and unregister in onDestroy.
     */
    @Subscribe(tags = {@Tag("REFRESH_WEBVIEW")})
    public void refreshWebView(String loginSuccess) {
        webView.reload();
    }

    @Subscribe(tags = {@Tag("PUBLISH_ARTICLE_SUCCESS")})
    public void publishArticleSuccess(String publishSuccess) {
        webView.reload();
    }

    /**
     * Goes back in web history when possible. Otherwise the first press shows a toast and sets
     * twoPressed, and a second press within 1500 ms clears cookies and ends the process.
     */
    public void checkBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (twoPressed) {
                WebCookieJar.clearCookies();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else {
                Toast.makeText(getActivity(), "再按一次退出.", Toast.LENGTH_SHORT).show();
                twoPressed = true;
                // The task resets the flag and cancels its own timer, so the timer thread ends
                // after one run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        twoPressed = false;
                        timer.cancel();
                    }
                }, 1500);
            }
        }
    }

    public class JsBridge {
        Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String getToken() {
            // Pages outside the home origin get null, so only home-origin pages can read the
            // token.
            if (!isSameOriginAsHome(currentPageUrl)) {
                return null;
            }
            return MyApplication.accessToken;
        }
    }
}
