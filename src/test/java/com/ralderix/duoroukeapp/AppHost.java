package com.ralderix.duoroukeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.ralderix.duoroukeapp.beans.usercenter.LoginBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.ShopServer;

/**
 * The host's part for the start command and the tests: a stub shop server on this machine that
 * the app's base URL points at, the launcher started from the manifest, and waiting for answers.
 */
public class AppHost {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static ShopServer server;

    /** The running stub server (started on first use); the app's base URL points at it. */
    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start(0);
        }
        System.setProperty("app.base.url", server.baseUrl());
        return server;
    }

    /** A new stub server with the seeded state only, and nobody logged in. */
    public static synchronized ShopServer freshServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        signOut();
        return server();
    }

    /** Starts the manifest's launcher activity as the home screen would. */
    public static Activity launch() throws Exception {
        server();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Logs the seeded account in on the server and keeps the login as LoginActivity does. */
    public static void signIn() throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(server().baseUrl() + "v1/default/login")
                .post(new FormBody.Builder().add("username", PHONE).add("password", PASSWORD).build())
                .build()).execute().body().string();
        LoginBean login = new Gson().fromJson(body, LoginBean.class);
        MyApplication.userInfo = login.getData();
        MyApplication.accessToken = login.getData().getAccess_token();
        MyApplication.isLogin = true;
    }

    public static void signOut() {
        MyApplication.isLogin = false;
        MyApplication.userInfo = null;
        MyApplication.accessToken = null;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) {
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Lets the clock run as long as the screen waits, then starts the activity it asked for. */
    public static Activity next(Activity from, long waitMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(waitMillis, TimeUnit.MILLISECONDS);
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
