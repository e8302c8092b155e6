package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonParser;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J1: the launch syncs time, logs in again with the saved token, and hands over to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void loggedOut() {
        MyApplication.isLogin = false;
        MyApplication.userInfo = null;
        MyApplication.accessToken = null;
    }

    @Test
    public void savedTokenLogsInAndHandsOver() throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(AppHost.server().baseUrl() + "v1/default/login")
                .post(new FormBody.Builder().add("username", "13800000000").add("password", "123456").build())
                .build()).execute().body().string();
        String token = new JsonParser().parse(body).getAsJsonObject()
                .getAsJsonObject("data").get("access_token").getAsString();
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "access_token", null, token);

        Activity welcome = AppHost.launch();
        assertTrue(AppHost.await(() -> MyApplication.isLogin));
        assertEquals("13800000000", MyApplication.userInfo.getMobile());
        assertEquals(token, MyApplication.accessToken);
        assertTrue(AppHost.next(welcome, 3000) instanceof MainActivity);
    }

    @Test
    public void unknownTokenStaysLoggedOutAndHandsOver() throws Exception {
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "access_token", null, "not-issued");

        Activity welcome = AppHost.launch();
        assertFalse(AppHost.await(() -> MyApplication.isLogin));
        assertTrue(AppHost.next(welcome, 3000) instanceof MainActivity);
    }
}
