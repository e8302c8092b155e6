package com.ralderix.duoroukeapp.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J40 Me tab, J37 avatar, nickname and gender, J38 log out, J39 settings, J46 about us, J47 change login password. */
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
        assertTrue(post(MyApplication.accessToken, "v1/order/create", "address_id", "1", "spec_id", "101")
                .contains("\"code\":\"200\""));
        Activity main = openMeTab();
        assertTrue(AppHost.await(() -> "128.50".equals(text(main, R.id.yu_e_num))));
        assertTrue(AppHost.await(() -> "1".equals(text(main, R.id.wait_pay_num))));
        assertEquals(View.VISIBLE, main.findViewById(R.id.wait_pay_frame).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.wait_send_frame).getVisibility());
        assertEquals("多肉爱好者", text(main, R.id.nick_name));
    }

    @Test
    public void avatarNicknameAndGenderAreKept() throws Exception {
        Activity main = openMeTab();
        Activity profile = next(main, R.id.head_image);
        Screens.pickPhoto(profile, R.id.user_head_img_relative);
        assertTrue(AppHost.await(() -> MyApplication.userInfo.getUser_face().matches(".*/files/upload\\d+\\.jpg")));
        String face = MyApplication.userInfo.getUser_face();

        Activity nickname = next(profile, R.id.user_nickname_relative);
        Screens.type(nickname, R.id.nickname_edit, "新昵称");
        Screens.click(nickname, R.id.option_tv);
        assertTrue(AppHost.await(nickname::isFinishing));
        assertEquals("新昵称", text(main, R.id.nick_name));

        Screens.click(profile, R.id.user_sex_relative);
        // the wheel turned to its second entry, 男
        ((WheelView) ((ViewGroup) profile.findViewById(R.id.optionspicker)).getChildAt(0)).setCurrentItem(1);
        Screens.click(profile, R.id.btnSubmit);
        assertTrue(AppHost.await(profile::isFinishing));
        assertEquals("2", MyApplication.userInfo.getGender());

        AppHost.signIn();
        assertEquals(face, MyApplication.userInfo.getUser_face());
        assertEquals("新昵称", MyApplication.userInfo.getNickname());
        assertEquals("2", MyApplication.userInfo.getGender());
    }

    @Test
    public void logOutEndsTheLoginAndTheToken() throws Exception {
        String token = MyApplication.accessToken;
        Activity main = openMeTab();
        Activity settings = next(main, R.id.setting_layout);
        Screens.click(settings, R.id.exit_btn);
        assertTrue(AppHost.await(settings::isFinishing));
        assertFalse(MyApplication.isLogin);
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("type"));
        assertEquals(View.GONE, main.findViewById(R.id.nick_name).getVisibility());
        assertTrue(post(token, "v1/user-centers/my-info").contains("\"code\":\"401\""));
    }

    @Test
    public void settingsClearCacheAndOpenNotificationSettings() throws Exception {
        Activity settings = next(openMeTab(), R.id.setting_layout);
        assertEquals("v 4.0.2", text(settings, R.id.version_name));
        Screens.click(settings, R.id.clear_layout);
        assertTrue(AppHost.await(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0 B", text(settings, R.id.cache_size));

        Screens.click(settings, R.id.close_im_voice);
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", system.getAction());
        assertEquals("package:" + settings.getPackageName(), system.getDataString());
    }

    @Test
    public void aboutUsShowsTheVersionName() {
        Activity about = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AboutUs.class));
        assertEquals("v4.0.2", text(about, R.id.version));
    }

    @Test
    public void changeLoginPasswordChecksTheTwoFields() {
        Activity change = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChangeLoginPassActivity.class));
        Screens.type(change, R.id.new_pass, "abc123");
        Screens.type(change, R.id.sure_again, "abc124");
        Screens.click(change, R.id.option_tv);
        assertEquals("前后密码不一致", ShadowToast.getTextOfLatestToast());
        Screens.type(change, R.id.new_pass, "abc12");
        Screens.type(change, R.id.sure_again, "abc12");
        Screens.click(change, R.id.option_tv);
        assertEquals("密码位数请控制在6~16位", ShadowToast.getTextOfLatestToast());
    }

    /** MainActivity as the launch hands over to it, with the Me tab chosen. */
    private static Activity openMeTab() {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.click(main, R.id.tab_me);
        return main;
    }

    /** Taps a view and starts the screen the tap asked for. */
    private static Activity next(Activity from, int id) {
        Screens.click(from, id);
        return AppHost.start(shadowOf(from).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A form post to the stub server with the given access token. */
    private static String post(String token, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("access_token", token);
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        return new OkHttpClient().newCall(new Request.Builder().url(AppHost.server().baseUrl() + path)
                .post(form.build()).build()).execute().body().string();
    }
}
