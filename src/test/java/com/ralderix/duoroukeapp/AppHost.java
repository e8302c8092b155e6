package com.ralderix.duoroukeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralderix.duoroukeapp.beans.usercenter.LoginBean;
import com.ralderix.duoroukeapp.retrofit.ServiceFactory;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import shopserver.ShopServer;

/**
 * The host's part for the start command and the tests: a stub shop server on this machine that
 * the app's base URL points at, the launcher started from the manifest, and waiting for answers;
 * and what the tests of every area do: reach MainActivity, tap, type, confirm, pick a photo,
 * read texts and rows, post to the server as the user.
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

    /** Waits until the app has no request in flight and has handled every answer. */
    public static void settle() throws Exception {
        Retrofit retrofit = ReflectionHelpers.getStaticField(ServiceFactory.class, "retrofit");
        if (retrofit == null) {
            return;
        }
        Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        boolean settled = await(() -> {
            if (calls.runningCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() == 0;
        });
        if (!settled) {
            throw new AssertionError("requests still in flight");
        }
    }

    /** Lets the clock run as long as the screen waits, then starts the activity it asked for. */
    public static Activity next(Activity from, long waitMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(waitMillis, TimeUnit.MILLISECONDS);
        return next(from);
    }

    /** Starts the activity that the screen asked for last. */
    public static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Starts the app from its launcher, waits until the condition holds, lets WelcomeActivity's
     * timer hand over and builds the MainActivity it asked for.
     */
    public static ActivityController<MainActivity> launchMain(Callable<Boolean> ready) throws Exception {
        launch();
        if (!await(ready)) {
            throw new AssertionError("the launch did not get ready");
        }
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        return Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
    }

    /** The next activity started for the class, passing over others (the launch's permission requests). */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())));
        return intent;
    }

    /** Keeps the seeded account's token as a former login does, so the launch logs in again; answers it. */
    public static String saveLogin() throws Exception {
        signIn();
        String token = MyApplication.accessToken;
        signOut();
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "access_token", null, token);
        return token;
    }

    /** MainActivity as the launch hands over to it, with the tab of the id chosen. */
    public static Activity openTab(int tabId) {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.findViewById(tabId));
        return main;
    }

    /**
     * Taps the view, then lets the main looper run what the tap posted (ButterKnife's click
     * guard takes the next tap only after its own posted runnable has run).
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drags the content of a pull layout up from its bottom (or down from its top) and
     * lets go, once the layout has shown the result of a former pull for its half second.
     */
    public static void pull(View layout, boolean up) {
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = up ? layout.getHeight() - 10 : 10;
        int step = up ? -60 : 60;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text the activity's text view of the id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Confirms the alert dialog shown last. */
    public static void confirmDialog() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The text of the view of the id in each shown row of the list. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Posts the form (key, value, ...) with the access token to the stub server; answers the reply. */
    public static String post(String token, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("access_token", token);
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        return new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + path)
                .post(form.build()).build()).execute().body().string();
    }

    /**
     * Taps the view that offers camera or album, picks a picture from the album and lets the crop
     * screen answer with its file; answers that file.
     */
    public static File pickPhoto(Activity activity, int id) throws Exception {
        tap(activity, id);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rel_photo_album));
        ShadowActivity screen = shadowOf(activity);
        Intent album = screen.getNextStartedActivityForResult().intent;
        File picked = new File(activity.getCacheDir(), "album.png");
        png(picked);
        screen.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        png(cropped);
        screen.receiveResult(crop, Activity.RESULT_OK, null);
        return cropped;
    }

    private static void png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
