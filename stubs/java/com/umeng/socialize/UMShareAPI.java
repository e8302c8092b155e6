package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/*
 * Stand-in for the Umeng share SDK (not served by any registry): platform sign-in.
 * It answers as a phone without the platform's app: getPlatformInfo() reports onStart, then
 * onError on the main thread.
 */
public class UMShareAPI {

    /** Action code passed to the listener for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE, new Exception(platform + " app is not installed"));
            }
        });
    }

    // Nothing is ever authorised, so there is nothing to delete.
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    // No platform app is ever started, so no result belongs to this API.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
