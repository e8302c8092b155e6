/*
 * Starts WebActivity on an article page and checks its WebViewClient, WebChromeClient and
 * nativeBridge interface through Robolectric's shadows. Links are tested by calling
 * shouldOverrideUrlLoading directly and reading the intents it starts, and page loads by calling
 * onPageStarted and onPageFinished by hand, since the shadow WebView loads nothing. The bridge is
 * called both on the main thread and from a separate thread, the file chooser is ended in each way
 * it can end, and the share popup is checked by reading its fields. open starts the screen with
 * just a url extra; the splash case adds whichFrom.
 */
package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralderix.duoroukeapp.customview.SharePopupwindow;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** An H5 page in WebActivity, the links it catches and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    // the home banner of type 4 on the stub server
    private static final String PAGE = "http://mobile.shop.example/article/care.html";

    /**
     * Runs before each test with no sign-in; the token and login tests sign in themselves.
     */
    @Before
    public void loggedOut() {
        AppHost.freshServer();
    }

    @Test
    public void loadsItsUrlAndOpensGoodsAndStoreLinks() throws Exception {
        Activity web = open(PAGE);
        WebView view = web.findViewById(R.id.wev_activity_custom_webview);
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());

        // app=goods with id 7 is caught and starts the goods screen, which loads that goods and
        // shows its store; app=store with id 2 starts the store screen.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, PAGE + "?app=goods&id=7"));
        Activity goods = AppHost.start(AppHost.nextStarted(GoodsMessageActivity.class));
        TextView goodsStore = goods.findViewById(R.id.goods_store_name);
        assertTrue(AppHost.await(() -> "园艺工具铺".equals(goodsStore.getText().toString())));

        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, PAGE + "?app=store&id=2"));
        Activity store = AppHost.start(AppHost.nextStarted(StoreActivity.class));
        assertTrue(AppHost.await(() -> "陶艺盆器坊".equals(
                ((TextView) store.findViewById(R.id.store_name)).getText().toString())));

        // the id is the parameter of that very name, not one whose name holds it
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, PAGE + "?uid=3&app=goods&id=7"));
        // uid=3 comes first, so a lookup matching any name ending in id would give 3; goodsId must
        // still be 7.
        assertEquals("7", AppHost.nextStarted(GoodsMessageActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void bridgeHandsTheTokenToPagesOfItsOriginOnly() throws Exception {
        AppHost.signIn();
        Activity web = open(PAGE);
        WebView view = web.findViewById(R.id.wev_activity_custom_webview);
        ShadowWebView page = shadowOf(view);
        // A page finishing under PAGE's host gets setAppToken with the current token as a
        // javascript: URL.
        page.getWebViewClient().onPageFinished(view, PAGE);
        assertEquals("javascript:setAppToken('" + MyApplication.accessToken + "')", page.getLastLoadedUrl());
        WebActivity.NativeBridge bridge = (WebActivity.NativeBridge) page.getJavascriptInterface("nativeBridge");
        assertEquals(MyApplication.accessToken, bridge.getToken());
        // On the main thread the bridge's title call sets title_tv directly.
        bridge.setArticleTitle("养护指南");
        assertEquals("养护指南", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());

        // a link to another host loads in the same view, and that page gets no token
        String other = "http://elsewhere.example/page.html";
        // A foreign link is still overridden (returns true) yet loaded in the same view; once that
        // page has started and finished, getToken returns null.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, other));
        page.getWebViewClient().onPageStarted(view, other, null);
        page.getWebViewClient().onPageFinished(view, other);
        assertEquals(other, page.getLastLoadedUrl());
        assertNull(bridge.getToken());
    }

    @Test
    public void bridgeCallsFromTheirOwnThreadReachTheScreen() throws Exception {
        Activity web = open(PAGE);
        WebView view = web.findViewById(R.id.wev_activity_custom_webview);
        WebActivity.NativeBridge bridge = (WebActivity.NativeBridge) shadowOf(view).getJavascriptInterface("nativeBridge");
        // A one-element array lets the thread hand a throwable back to the test thread after join.
        Throwable[] failed = new Throwable[1];
        // as the page's script calls them, on the WebView's bridge thread
        Thread script = new Thread(() -> {
            try {
                bridge.setArticleTitle("养护指南");
                bridge.share("养护指南", "多肉怎么浇水", "http://mobile.shop.example/icon.png", PAGE);
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        script.start();
        // join lets both bridge calls finish first; idling the main looper then runs what they
        // left for the UI thread before the title and popup are checked.
        script.join();
        assertNull(failed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("养护指南", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void filePickerAnswersThePageHoweverItEnds() throws Exception {
        Activity web = open(PAGE);
        WebView view = web.findViewById(R.id.wev_activity_custom_webview);
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        List<Object> answers = new ArrayList<>();

        // closed by back or a tap outside
        chrome.onShowFileChooser(view, answers::add, null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        // an older WebView's chooser, cancelled, then picked from the album
        ValueCallback<Uri> older = answers::add;
        // openFileChooser is reached by reflection, with one ValueCallback parameter.
        ReflectionHelpers.callInstanceMethod(chrome, "openFileChooser", ClassParameter.from(ValueCallback.class, older));
        // Cancel answers null too, as the second answer.
        AppHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rel_cancle));
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
        ReflectionHelpers.callInstanceMethod(chrome, "openFileChooser", ClassParameter.from(ValueCallback.class, older));
        AppHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rel_photo_album));
        ShadowActivity screen = shadowOf(web);
        // The album pick starts an activity for result; its OK result with a file Uri is followed
        // by a second started activity, answered OK with no data, and only then does the callback
        // get one Uri.
        Intent album = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(web.getCacheDir(), "album.png"))));
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(3, answers.size());
        assertTrue(answers.get(2) instanceof Uri);

        // another screen's cancelled result, with no picker open
        ((WebActivity) web).onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals(3, answers.size());
    }

    @Test
    public void bridgeShareFillsThePopupInItsOrder() {
        Activity web = open(PAGE);
        WebView view = web.findViewById(R.id.wev_activity_custom_webview);
        WebActivity.NativeBridge bridge = (WebActivity.NativeBridge) shadowOf(view).getJavascriptInterface("nativeBridge");
        // share takes title, description, image URL and page URL in that order; the popup keeps
        // them as title, description, imgUrl and url.
        bridge.share("养护指南", "多肉怎么浇水", "http://mobile.shop.example/icon.png", PAGE);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof SharePopupwindow && popup.isShowing());
        // what its wechat, circle, QQ and weibo buttons hand to ShareHelper.createWebMedia
        assertEquals(PAGE, ReflectionHelpers.getField(popup, "url"));
        assertEquals("养护指南", ReflectionHelpers.getField(popup, "title"));
        assertEquals("http://mobile.shop.example/icon.png", ReflectionHelpers.getField(popup, "imgUrl"));
        assertEquals("多肉怎么浇水", ReflectionHelpers.getField(popup, "description"));
    }

    @Test
    public void loginLinkLogsInAndTheTokenReachesThePage() throws Exception {
        Activity web = open(PAGE);
        WebView view = web.findViewById(R.id.wev_activity_custom_webview);
        // The page is started first; signing in through the login link must then reload the view
        // once and inject setAppToken.
        shadowOf(view).getWebViewClient().onPageStarted(view, PAGE, null);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://mobile.shop.example/login-sign-in.html"));
        Activity login = AppHost.start(AppHost.nextStarted(LoginActivity.class));
        AppHost.type(login, R.id.user_name, AppHost.PHONE);
        AppHost.type(login, R.id.user_password, AppHost.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(AppHost.await(() -> shadowOf(view).getReloadInvocations() == 1));
        assertEquals("javascript:setAppToken('" + MyApplication.accessToken + "')", shadowOf(view).getLastLoadedUrl());

        // Once signed in, an ordinary article link is overridden and loaded in the same view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://mobile.shop.example/article/2.html"));
        assertEquals("http://mobile.shop.example/article/2.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void backFromTheSplashAdGoesToMain() {
        // as WelcomeActivity starts it when its ad is tapped
        Activity web = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("whichFrom", "WelcomeActivity").putExtra("url", PAGE));
        // With whichFrom set to WelcomeActivity, the left title button starts MainActivity and
        // finishes this screen.
        web.findViewById(R.id.left_img).performClick();
        assertNotNull(AppHost.nextStarted(MainActivity.class));
        assertTrue(web.isFinishing());
    }

    /** As the home banner of type 4 starts it. */
    private static Activity open(String url) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url));
    }
}
