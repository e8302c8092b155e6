/*
 * Drives the launch screen under Robolectric. Each test seeds a saved token or the test server,
 * starts the screen through AppHost, and then checks two things: the static login state on
 * MyApplication, and which activity follows. Asynchronous work is waited on by polling with
 * AppHost.await, and AppHost.next steps to the following activity.
 */
package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The launch syncs time, logs in again with the saved token and hands over to MainActivity,
 * which fetches the splash ad for the next start; a goods link opens the app, then that goods.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void savedTokenLogsInAndHandsOver() throws Exception {
        // saveLogin returns the token it stored, and MyApplication.accessToken is later compared
        // with it, so the re-login must keep that same token.
        String token = AppHost.saveLogin();

        Activity welcome = AppHost.launch();
        // The re-login finishes asynchronously, so isLogin is polled instead of read once.
        assertTrue(AppHost.await(() -> MyApplication.isLogin));
        assertEquals(AppHost.PHONE, MyApplication.userInfo.getMobile());
        assertEquals(token, MyApplication.accessToken);
        // The hand-over to MainActivity is expected whether or not the login succeeds, and the
        // logged-out test checks it the same way.
        assertTrue(AppHost.next(welcome, 3000) instanceof MainActivity);
    }

    @Test
    public void unknownTokenStaysLoggedOutAndHandsOver() throws Exception {
        // The stored token was never issued by the test server, so the re-login is expected to be
        // rejected.
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "access_token", null, "not-issued");

        Activity welcome = AppHost.launch();
        // assertFalse over await means isLogin must not become true at any point while await
        // polls.
        assertFalse(AppHost.await(() -> MyApplication.isLogin));
        assertTrue(AppHost.next(welcome, 3000) instanceof MainActivity);
    }

    @Test
    public void goodsLinkOpensTheAppThenThatGoods() throws Exception {
        AppHost.server();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.shop.example/goods/detail.html?id=3"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving with MATCH_DEFAULT_ONLY checks the manifest: a BROWSABLE view of the shop's
        // goods URL must land on WelcomeActivity, not on the goods screen.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(WelcomeActivity.class.getName(), handler.activityInfo.name);

        // The link is made explicit for the resolved component, so the launch screen gets the same
        // data Uri a browser would send. The main screen that follows is what starts the goods
        // screen.
        Activity main = AppHost.next(AppHost.start(link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name)), 3000);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsMessageActivity.class.getName(), goods.getComponent().getClassName());
        // The link's query id=3 arrives as the goodsId extra "3".
        assertEquals("3", goods.getStringExtra("goodsId"));
    }

    @Test
    public void splashAdFetchedByMainOpensItsPageOnTheNextStart() throws Exception {
        // The first run through to the main screen stores the ad image as welcomeImg in the files
        // dir. A non-empty file shows that the download finished.
        File welcomeImg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "welcomeImg");
        AppHost.next(AppHost.launch(), 3000);
        assertTrue(AppHost.await(() -> welcomeImg.length() > 0));

        Activity welcome = AppHost.launch();
        // On the second launch, a click on the start image opens WebActivity with the ad's page as
        // its url extra.
        welcome.findViewById(R.id.start_img).performClick();
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://mobile.shop.example/activity/spring.html", page.getStringExtra("url"));
    }
}
