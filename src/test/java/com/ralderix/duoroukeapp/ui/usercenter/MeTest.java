/*
 * Covers the Me tab and the profile, settings, about and password screens it leads to. Each test
 * begins with a fresh server, a signed-in user and cleared toasts. Some tests first place an order
 * directly through AppHost.post, so the tab has a pending-payment badge and balance to show.
 * Profile edits are checked in the global user info, then again after a second sign-in reloads
 * them. Log-out is checked on screen and by the server refusing the old token.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.MainActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.customview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Me tab: avatar, nickname and gender, log out, settings, the join row, about us, change login password. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Before
    public void signedIn() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
        ShadowToast.reset();
    }

    @Test
    public void meTabShowsCountsAndBalance() throws Exception {
        // One order created over the API gives the user one order waiting for payment.
        assertTrue(AppHost.post(MyApplication.accessToken, "v1/order/create", "address_id", "1", "spec_id", "101")
                .contains("\"code\":\"200\""));
        Activity main = AppHost.openTab(R.id.tab_me);
        // Balance and counts load after the tab opens, so they are awaited.
        assertTrue(AppHost.await(() -> "128.50".equals(AppHost.text(main, R.id.yu_e_num))));
        assertTrue(AppHost.await(() -> "1".equals(AppHost.text(main, R.id.wait_pay_num))));
        assertEquals(View.VISIBLE, main.findViewById(R.id.wait_pay_frame).getVisibility());
        // The order is unpaid, not waiting to ship, so the to-send badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.wait_send_frame).getVisibility());
        assertEquals("多肉爱好者", AppHost.text(main, R.id.nick_name));
    }

    @Test
    public void avatarNicknameAndGenderAreKept() throws Exception {
        Activity main = AppHost.openTab(R.id.tab_me);
        Activity profile = next(main, R.id.head_image);
        AppHost.pickPhoto(profile, R.id.user_head_img_relative);
        // The uploaded avatar must end up at a path of the form files/upload, a number, then .jpg.
        assertTrue(AppHost.await(() -> MyApplication.userInfo.getUser_face().matches(".*/files/upload\\d+\\.jpg")));
        String face = MyApplication.userInfo.getUser_face();

        Activity nickname = next(profile, R.id.user_nickname_relative);
        AppHost.type(nickname, R.id.nickname_edit, "新昵称");
        AppHost.tap(nickname, R.id.option_tv);
        assertTrue(AppHost.await(nickname::isFinishing));
        // Saving the nickname updates the Me tab that is already open.
        assertEquals("新昵称", AppHost.text(main, R.id.nick_name));

        AppHost.tap(profile, R.id.user_sex_relative);
        // the wheel turned to its second entry, 男
        ((WheelView) ((ViewGroup) profile.findViewById(R.id.optionspicker)).getChildAt(0)).setCurrentItem(1);
        AppHost.tap(profile, R.id.btnSubmit);
        assertTrue(AppHost.await(profile::isFinishing));
        assertEquals("2", MyApplication.userInfo.getGender());

        // Signing in again reloads the profile, so these checks show the edits were saved on the
        // server.
        AppHost.signIn();
        assertEquals(face, MyApplication.userInfo.getUser_face());
        assertEquals("新昵称", MyApplication.userInfo.getNickname());
        assertEquals("2", MyApplication.userInfo.getGender());
    }

    @Test
    public void logOutEndsTheLoginAndTheToken() throws Exception {
        String token = MyApplication.accessToken;
        // The order gives the tab a badge and a balance, so the log-out checks below have
        // something to clear.
        AppHost.post(token, "v1/order/create", "address_id", "1", "spec_id", "101");
        Activity main = AppHost.openTab(R.id.tab_me);
        assertTrue(AppHost.await(() -> "128.50".equals(AppHost.text(main, R.id.yu_e_num))));
        Activity settings = next(main, R.id.setting_layout);
        AppHost.tap(settings, R.id.exit_btn);
        assertTrue(AppHost.await(settings::isFinishing));
        assertFalse(MyApplication.isLogin);
        // Logging out returns to the main screen with the "home" extra.
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("type"));
        assertEquals(View.GONE, main.findViewById(R.id.nick_name).getVisibility());
        // the Me tab shows what a logged-out start shows: no balance, no order badges
        assertEquals("", AppHost.text(main, R.id.yu_e_num));
        assertEquals(View.GONE, main.findViewById(R.id.wait_pay_frame).getVisibility());
        // After log-out the server rejects the old token with code 401.
        assertTrue(AppHost.post(token, "v1/user-centers/my-info").contains("\"code\":\"401\""));
    }

    @Test
    public void loggedOutSettingsWorkAndJoinRowAsksToLogIn() throws Exception {
        AppHost.signOut();
        Activity main = AppHost.openTab(R.id.tab_me);
        // While logged out, the join row only shows a not-logged-in toast.
        AppHost.tap(main, R.id.join_layout);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        Activity settings = next(main, R.id.setting_layout);
        // Settings works without a login; its version text has a space after the v.
        assertEquals("v 4.0.2", AppHost.text(settings, R.id.version_name));
        AppHost.tap(settings, R.id.clear_layout);
        assertTrue(AppHost.await(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0 B", AppHost.text(settings, R.id.cache_size));

        AppHost.tap(settings, R.id.close_im_voice);
        Intent system = shadowOf(settings).getNextStartedActivity();
        // The voice row opens the system's app-details settings for this package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", system.getAction());
        assertEquals("package:" + settings.getPackageName(), system.getDataString());
    }

    @Test
    public void aboutUsShowsTheVersionName() {
        Activity about = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AboutUs.class));
        // The about screen shows the same version with no space after the v.
        assertEquals("v4.0.2", AppHost.text(about, R.id.version));
    }

    @Test
    public void changeLoginPasswordChecksTheTwoFields() {
        Activity change = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChangeLoginPassActivity.class));
        AppHost.type(change, R.id.new_pass, "abc123");
        AppHost.type(change, R.id.sure_again, "abc124");
        AppHost.tap(change, R.id.option_tv);
        // A mismatch is reported even though both entries are long enough.
        assertEquals("前后密码不一致", ShadowToast.getTextOfLatestToast());
        AppHost.type(change, R.id.new_pass, "abc12");
        AppHost.type(change, R.id.sure_again, "abc12");
        AppHost.tap(change, R.id.option_tv);
        // Five characters falls below the 6 to 16 range, so a matching pair is still refused.
        assertEquals("密码位数请控制在6~16位", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a view and starts the screen the tap asked for. */
    private static Activity next(Activity from, int id) {
        AppHost.tap(from, id);
        // The started screen is looked up on the same screen that was tapped.
        return AppHost.next(from);
    }
}
