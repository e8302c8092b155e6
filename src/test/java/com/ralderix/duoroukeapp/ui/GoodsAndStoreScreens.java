package com.ralderix.duoroukeapp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.retrofit.ServiceFactory;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Screens for the goods, store and favourites tests. */
class GoodsAndStoreScreens {

    /** Creates, starts and resumes the activity that the intent names. */
    static Activity start(Intent intent) {
        return AppHost.start(intent);
    }

    /** Starts the activity that the screen asked for last. */
    static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Waits until the app has no request in flight and has handled every answer. */
    static void settle() throws Exception {
        java.lang.reflect.Field field = ServiceFactory.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) field.get(null)).callFactory()).dispatcher();
        boolean settled = AppHost.await(() -> {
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

    /** Clicks the view and lets the main looper run what the click posted. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
