package com.ralderix.duoroukeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Shared by ChatTest, WebActivityTest and CircleTabTest. */
class StartedScreens {

    /** Keeps the seeded account's token as a former login does, so the launch logs in again. */
    static void saveLogin() throws Exception {
        AppHost.signIn();
        String token = MyApplication.accessToken;
        AppHost.signOut();
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "access_token", null, token);
    }

    /**
     * Starts the app from its launcher, waits until the condition holds, lets WelcomeActivity's
     * timer hand over and builds the MainActivity it asked for (destroy it after the test: the
     * tabs' fragments are static singletons that onDestroyView clears).
     */
    static ActivityController<MainActivity> launchMain(Callable<Boolean> ready) throws Exception {
        AppHost.launch();
        if (!AppHost.await(ready)) {
            throw new AssertionError("the launch did not get ready");
        }
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        return Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
    }

    /** The next activity started for the class, passing over others (the launch's permission requests). */
    static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())));
        return intent;
    }
}
