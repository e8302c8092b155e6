package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.net.Uri;

import com.ralderix.duoroukeapp.MyApplication;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the new app version on a background thread into the app's external files folder (or
 * the internal one when there is no external storage), under the URL's file name.
 */
public class ApkDownloader {
    private final String url;

    public ApkDownloader(String url) {
        this.url = url;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        Context context = MyApplication.mContext;
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String name = Uri.parse(url).getLastPathSegment();
        File target = new File(dir, name != null ? name : "update.apk");
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return;
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(target))) {
                sink.writeAll(response.body().source());
            }
        } catch (Exception e) {
            // A failed download only leaves no file; the user can start it again.
            e.printStackTrace();
        }
    }
}
