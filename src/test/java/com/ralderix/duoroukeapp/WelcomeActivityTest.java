package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launch syncs time, logs in again with the saved token, and hands over to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void loggedOut() {
        AppHost.signOut();
    }

    @Test
    public void savedTokenLogsInAndHandsOver() throws Exception {
        AppHost.signIn();
        String token = MyApplication.accessToken;
        AppHost.signOut();
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "access_token", null, token);

        Activity welcome = AppHost.launch();
        assertTrue(AppHost.await(() -> MyApplication.isLogin));
        assertEquals(AppHost.PHONE, MyApplication.userInfo.getMobile());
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
