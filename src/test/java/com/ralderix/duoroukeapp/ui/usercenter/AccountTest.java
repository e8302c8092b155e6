/*
 * Exercises the account screens against a ShopServer that is reset before each test: password
 * log-in, the social buttons, registration, password reset and change, and phone change.
 * Code-based flows read the SMS code straight from the server by phone and purpose
 * ("app_register", "app_edit_pwd", "app_edit_mobile") and type it into the screen. Each then
 * checks the login state held in MyApplication. Most flows end by logging in again with the
 * changed credentials, which shows the server kept them. The shared logIn helper only submits the
 * form, and each caller waits for the outcome it expects.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.retrofit.NetworkInterface;
import com.ralderix.duoroukeapp.retrofit.ServiceFactory;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import shopserver.ShopServer;

/** Log in, social log-in, register, reset or change the password, change the phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Serves both as the phone to register and as the new phone in the change test; each test
     * starts from a fresh server, so the two uses do not collide.
     */
    private static final String NEW_PHONE = "13900000001";

    /**
     * Set anew by fresh() before every test, so each test queries the server it just reset.
     */
    private ShopServer server;

    @Before
    public void fresh() {
        server = AppHost.freshServer();
        // Clears the latest-toast record so a toast left by an earlier test cannot satisfy this
        // test's message checks.
        ShadowToast.reset();
    }

    @Test
    public void logInKeepsUserAndToken() throws Exception {
        Activity login = logIn(AppHost.PHONE, AppHost.PASSWORD);
        assertTrue(AppHost.await(() -> MyApplication.isLogin));
        assertEquals(AppHost.PHONE, MyApplication.userInfo.getMobile());
        // The in-memory token must match both the one persisted under the "access_token"
        // preference and the one inside the user info.
        assertEquals(MyApplication.accessToken, SharedPrefsUtil.getString(login, "access_token", null));
        assertEquals(MyApplication.accessToken, MyApplication.userInfo.getAccess_token());
        // A successful log-in closes the login screen; the wrong-password test checks the
        // opposite.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity login = logIn(AppHost.PHONE, "654321");
        // The message arrives only after the server answers, so it is awaited rather than read at
        // once.
        assertTrue(AppHost.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(MyApplication.isLogin);
        assertFalse(login.isFinishing());
    }

    @Test
    public void socialLogInWaitsForThePlatform() throws Exception {
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppHost.tap(login, R.id.login_by_wecaht);
        // No WeChat package is installed in the test environment, so the WeChat button stops at
        // this toast.
        assertEquals("您还未安装微信客户端,请您先安装后在分享", ShadowToast.getTextOfLatestToast());

        // with the QQ app on the phone the sign-in goes to Umeng, and the screen waits for its answer
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package with the QQ name through the shadow package manager makes the app
        // see QQ as installed.
        shadowOf(login.getPackageManager()).installPackage(qq);
        AppHost.tap(login, R.id.login_by_qq);
        TextView waiting = ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_loading_dialog_text);
        // Only the loading dialog's text is checked, not any sign-in result.
        assertEquals("请稍等", waiting.getText().toString());
    }

    @Test
    public void registerWithTheSentCode() throws Exception {
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppHost.tap(login, R.id.register_btn);
        Activity register = AppHost.next(login);
        AppHost.type(register, R.id.input_phone_num, NEW_PHONE);
        AppHost.tap(register, R.id.get_verification_code);
        // The server records each code it sends by phone and purpose; waiting for a non-null code
        // confirms the code request reached it.
        assertTrue(AppHost.await(() -> server.smsCode(NEW_PHONE, "app_register") != null));
        AppHost.type(register, R.id.input_password, "abc123");
        AppHost.tap(register, R.id.login_btn);
        // Phone and password alone are refused with a prompt for the code; the code is checked
        // before the agreement box.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        AppHost.type(register, R.id.input_verification_code, server.smsCode(NEW_PHONE, "app_register"));
        AppHost.tap(register, R.id.login_btn);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        // Ticking the agreement box clears the last check seen here; the next submit succeeds.
        AppHost.tap(register, R.id.if_read_agreement);
        AppHost.tap(register, R.id.login_btn);
        assertTrue(AppHost.await(register::isFinishing));
        assertTrue(MyApplication.isLogin);
        assertEquals(NEW_PHONE, MyApplication.userInfo.getMobile());
        // Registering logs the new user in and also closes the login screen underneath.
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppHost.tap(login, R.id.forget_password);
        Activity reset = AppHost.next(login);
        AppHost.type(reset, R.id.phone_num, AppHost.PHONE);
        AppHost.tap(reset, R.id.get_verify);
        assertTrue(AppHost.await(() -> server.smsCode(AppHost.PHONE, "app_edit_pwd") != null));
        AppHost.type(reset, R.id.verify_edit, server.smsCode(AppHost.PHONE, "app_edit_pwd"));
        AppHost.type(reset, R.id.password, "newpass1");
        AppHost.tap(reset, R.id.commit_btn);
        assertTrue(AppHost.await(reset::isFinishing));
        // the new password and the code go in the body, not the address
        HashMap<String, String> sent = new HashMap<>();
        sent.put("password", "newpass1");
        // Builds the reset call through the app's own Retrofit interface without executing it, and
        // checks that the URL has no password query parameter.
        assertNull(ServiceFactory.create(NetworkInterface.class).forgetPassword(sent).request().url().queryParameter("password"));

        // Logging in with the new password shows the server stored it.
        logIn(AppHost.PHONE, "newpass1");
        assertTrue(AppHost.await(() -> MyApplication.isLogin));
    }

    @Test
    public void changePasswordFromAccountSecurity() throws Exception {
        AppHost.signIn();
        Activity security = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
        AppHost.tap(security, R.id.pass_word_layout);
        Activity change = AppHost.next(security);
        // The change screen opens with the signed-in user's phone already filled in, so a code can
        // be requested without typing a phone.
        assertEquals(AppHost.PHONE, ((EditText) change.findViewById(R.id.phone_num)).getText().toString());
        AppHost.tap(change, R.id.get_verify);
        assertTrue(AppHost.await(() -> server.smsCode(AppHost.PHONE, "app_edit_pwd") != null));
        AppHost.type(change, R.id.verify_edit, server.smsCode(AppHost.PHONE, "app_edit_pwd"));
        AppHost.type(change, R.id.password, "newpass2");
        AppHost.tap(change, R.id.commit_btn);
        assertTrue(AppHost.await(change::isFinishing));
        // After the change, the screen sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // Signs out so the log-in below has to succeed on the new password.
        AppHost.signOut();
        logIn(AppHost.PHONE, "newpass2");
        assertTrue(AppHost.await(() -> MyApplication.isLogin));
    }

    @Test
    public void changePhoneByCode() throws Exception {
        AppHost.signIn();
        // Built with an ActivityController instead of AppHost.start so the test can drive its
        // lifecycle later on.
        ActivityController<AccountSecurityActivity> security = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        AppHost.tap(security.get(), R.id.phone_relative);
        Activity change = AppHost.next(security.get());
        AppHost.type(change, R.id.new_phone_num, NEW_PHONE);
        AppHost.tap(change, R.id.get_verify);
        assertTrue(AppHost.await(() -> server.smsCode(NEW_PHONE, "app_edit_mobile") != null));
        AppHost.type(change, R.id.verify_edit, server.smsCode(NEW_PHONE, "app_edit_mobile"));
        AppHost.tap(change, R.id.commit_btn);
        assertTrue(AppHost.await(change::isFinishing));
        assertEquals(NEW_PHONE, MyApplication.userInfo.getMobile());
        // Takes the security screen through pause, stop, restart, start and resume; after that it
        // must show the new number.
        security.pause().stop().restart().start().resume();
        assertEquals(NEW_PHONE, AppHost.text(security.get(), R.id.phone_num));

        AppHost.signOut();
        // The old password works with the new phone, so only the mobile number changed.
        logIn(NEW_PHONE, AppHost.PASSWORD);
        assertTrue(AppHost.await(() -> MyApplication.isLogin));
        assertEquals(NEW_PHONE, MyApplication.userInfo.getMobile());
    }

    /** Opens the login screen as the home tab's message icon does, and submits phone and password. */
    private static Activity logIn(String phone, String password) {
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppHost.type(login, R.id.user_name, phone);
        AppHost.type(login, R.id.user_password, password);
        // Returns without waiting; callers await success or an error toast themselves.
        AppHost.tap(login, R.id.login_btn);
        return login;
    }
}
