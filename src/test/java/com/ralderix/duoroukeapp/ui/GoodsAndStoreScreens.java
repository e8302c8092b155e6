package com.ralderix.duoroukeapp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.retrofit.ServiceFactory;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** What the goods, store and favourites tests share besides AppHost: waiting for the requests in flight. */
class GoodsAndStoreScreens {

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
}
