package com.ralderix.duoroukeapp.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.ralderix.duoroukeapp.BuildConfig;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit services on BuildConfig.APP_BASE_URL, or on the URL that the system
 * property app.base.url names. Answers are handed to the callbacks on the main thread.
 */
public class ServiceFactory {

    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> service) {
        String baseUrl = System.getProperty("app.base.url", BuildConfig.APP_BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder().cookieJar(WebCookieJar.getInstance()).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit.create(service);
    }
}
