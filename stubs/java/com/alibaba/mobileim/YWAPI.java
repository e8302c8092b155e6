package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the entry point. It keeps
 * the application and app key given to init and hands out IM kits, one for each user, so the
 * stand-in chat screens and conversation lists find the kit again by the user's id.
 */
public class YWAPI {

    private static Application application;
    private static String appKey;
    private static final HashMap<String, YWIMKit> kits = new HashMap<String, YWIMKit>();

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
        if (!kits.containsKey(userId)) {
            kits.put(userId, new YWIMKit(userId, key));
        }
        return kits.get(userId);
    }

    static Application getApplication() {
        return application;
    }
}
