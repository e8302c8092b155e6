/*
 * Runs IM and feedback SDK setup, and each step acts only in the app's main process. initIm binds
 * the custom notification class to the SDK before ImManager.init runs, then turns on SDK log
 * output.
 */
package com.ralderix.duoroukeapp.imutil;

import android.app.Application;

import com.alibaba.mobileim.FeedbackAPI;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.wxlib.util.SysUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ImInitializer {

    /**
     * 初始化云旺IM相关
     */
    public static void initIm(Application application) {
        if (SysUtil.isMainProcess()) {
            NotificationBinder.bindNotificationAdvice();//配置自定义通知
            ImManager.getInstance().init(application);//初始化IM
            YWAPI.enableSDKLogOutput(true);//开启SDK日志输出
        }
    }

    /**
     * 反馈初始化
     */
    public static void initFeedback(Application application) {
        if (SysUtil.isMainProcess()) {
            JSONObject extInfo = new JSONObject();
            try {
                extInfo.put("loginTime", "登录时间");
                extInfo.put("visitPath", "登陆，关于，反馈");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reuses the app key reported by YWAPI instead of passing a key of its own.
            FeedbackAPI.initFeedback(application, YWAPI.getAppKey(), "反馈",
                    null);
            FeedbackAPI.setAppExtInfo(extInfo);
            FeedbackAPI.setCustomContact("", false);
        }
    }
}
