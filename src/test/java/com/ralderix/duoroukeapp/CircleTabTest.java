/*
 * Drives MainActivity's circle tab under Robolectric and checks the tab's WebView: the page it
 * loads, how back behaves, which links become native screens, when the access token reaches the
 * page, and how the article screen's menu returns to the tab. Most tests reach the WebView through
 * openCircleTab, which keeps the launched controller in the main field so that later back presses
 * and lookups act on that same activity. The last test launches main itself, because it starts a
 * WebActivity from it and then hands MainActivity's next intent back to that controller.
 */
package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.ralderix.duoroukeapp.ui.article.ArticleFragment;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The circle tab shows the H5 home on BuildConfig.MOBILE_BASE_URL inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CircleTabTest {

    /**
     * Expected URL of the tab's page; the link cases append paths to it, so every link they test
     * stays under the same origin.
     */
    private static final String HOME = BuildConfig.MOBILE_BASE_URL;

    /**
     * Set by openCircleTab or by the last test; back presses, view lookups and the newIntent call
     * all go through it to reach the one launched activity.
     */
    private ActivityController<MainActivity> main;

    /**
     * Runs before each test with no sign-in, so only the token test, which calls saveLogin itself,
     * has a token.
     */
    @Before
    public void loggedOut() {
        AppHost.freshServer();
    }

    @Test
    public void circleTabLoadsItsPageAndFirstBackStays() throws Exception {
        WebView view = openCircleTab(() -> true);
        assertEquals(HOME, shadowOf(view).getLastLoadedUrl());

        // With no page history, the first back press on the tab only shows the press-again toast
        // and leaves MainActivity running.
        main.get().onBackPressed();
        assertEquals("再按一次退出.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void backWalksThePageHistoryFirst() throws Exception {
        WebView view = openCircleTab(() -> true);
        // Giving the shadow WebView history makes back call goBack exactly once instead of showing
        // the exit toast.
        shadowOf(view).setCanGoBack(true);
        main.get().onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        // assertNotEquals passes whether no toast was shown at all (null) or a different one was.
        assertNotEquals("再按一次退出.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        WebView view = openCircleTab(() -> true);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A true return means the client handled the link itself: adv_type 2 with item_id 7 starts
        // the goods screen with goodsId "7", and adv_type 1 with item_id 2 starts the store screen
        // with storeId "2".
        assertTrue(client.shouldOverrideUrlLoading(view, HOME + "ad?adv_type=2&item_id=7"));
        assertEquals("7", AppHost.nextStarted(GoodsMessageActivity.class).getStringExtra("goodsId"));
        client.shouldOverrideUrlLoading(view, HOME + "ad?adv_type=1&item_id=2");
        assertEquals("2", AppHost.nextStarted(StoreActivity.class).getStringExtra("storeId"));
        // The sign-in page starts LoginActivity.
        client.shouldOverrideUrlLoading(view, HOME + "login-sign-in.html");
        assertNotNull(AppHost.nextStarted(LoginActivity.class));
        // An article detail page leaves the tab and opens WebActivity with the full URL, query
        // included, as its url extra.
        client.shouldOverrideUrlLoading(view, HOME + "quanzi/article-detail.html?id=3");
        assertEquals(HOME + "quanzi/article-detail.html?id=3",
                AppHost.nextStarted(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void tokenGoesOnlyToPagesOfItsOrigin() throws Exception {
        // The login is saved before launch, and the ready condition handed to launchMain is
        // MyApplication.isLogin.
        AppHost.saveLogin();
        WebView view = openCircleTab(() -> MyApplication.isLogin);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The object the page's script reaches as nativeBridge; its getToken shows what the
        // current page was given.
        ArticleFragment.JsBridge bridge = (ArticleFragment.JsBridge) shadowOf(view).getJavascriptInterface("nativeBridge");

        // A page from another origin finishing changes nothing: the last loaded URL stays HOME and
        // the bridge hands out no token.
        client.onPageFinished(view, "http://other.example/");
        assertEquals(HOME, shadowOf(view).getLastLoadedUrl());
        assertNull(bridge.getToken());

        // A page under HOME gets the token both ways: a javascript: URL calling setAppToken, and
        // the bridge's getToken.
        client.onPageFinished(view, HOME + "quanzi/circle-list.html");
        assertEquals("javascript:setAppToken('" + MyApplication.accessToken + "')", shadowOf(view).getLastLoadedUrl());
        assertEquals(MyApplication.accessToken, bridge.getToken());
    }

    @Test
    public void articleMenuBringsBackTheCircleTab() throws Exception {
        // No tab is tapped here, so the circle tab must end up checked from the menu's intent
        // alone.
        main = AppHost.launchMain(() -> true);
        String article = HOME + "quanzi/article-detail.html?id=3";
        Activity web = AppHost.start(new Intent(main.get(), WebActivity.class).putExtra("url", article));
        WebView page = web.findViewById(R.id.wev_activity_custom_webview);
        // The shadow WebView runs no real load, so the page start is reported by hand; the right
        // title image is expected visible after it.
        shadowOf(page).getWebViewClient().onPageStarted(page, article, null);
        assertEquals(View.VISIBLE, web.findViewById(R.id.right_img).getVisibility());

        web.findViewById(R.id.title_right_layout).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's circle entry starts MainActivity; handing that intent to the running
        // controller with newIntent, then idling the main looper, lets it select the circle tab
        // and load HOME before the checks.
        menu.getContentView().findViewById(R.id.circle_layout).performClick();
        main.newIntent(AppHost.nextStarted(MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.get().findViewById(R.id.tab_circle)).isChecked());
        assertEquals(HOME, shadowOf((WebView) main.get().findViewById(R.id.custom_webview)).getLastLoadedUrl());
    }

    /** From the app's start to MainActivity, then a tap on the circle tab. */
    private WebView openCircleTab(Callable<Boolean> ready) throws Exception {
        main = AppHost.launchMain(ready);
        // Selecting tab_circle is what makes the tab load HOME, as the first test checks.
        AppHost.tap(main.get().findViewById(R.id.tab_circle));
        return main.get().findViewById(R.id.custom_webview);
    }
}
