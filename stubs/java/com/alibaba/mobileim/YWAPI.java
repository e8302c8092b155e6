package com.alibaba.mobileim;

import android.app.Application;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the entry point. It keeps
 * the application and app key given to init and hands out IM kits.
 */
public class YWAPI {

    private static Application application;
    private static String appKey;

    public static void init(Application app, String key) {
        application = app;
        appKey = key;
    }

    public static void aliInit(Application app, String key, String prefix) {
        init(app, key);
    }

    public static String getAppKey() {
        return appKey;
    }

    // Nothing is logged by the stand-in.
    public static void enableSDKLogOutput(boolean enable) {
    }

    public static YWIMKit getIMKitInstance(String userId, String key) {
        return new YWIMKit(userId, key);
    }

    static Application getApplication() {
        return application;
    }
}
