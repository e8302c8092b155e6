package com.alibaba.mobileim;

import android.app.Application;

import org.json.JSONObject;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the feedback
 * entry point. There is no feedback service here, so every call does nothing.
 */
public class FeedbackAPI {

    public static void initFeedback(Application application, String appKey, String title, Object unreadCallback) {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void setCustomContact(String contact, boolean hide) {
    }
}
