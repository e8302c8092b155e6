package com.ralderix.duoroukeapp.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.imutil.ImManager;

/**
 * Logs the current user into IM after an app login. The im id comes from MyApplication.userInfo,
 * or else from the "im_id" pref WelcomeActivity saves (file "null"). The account has no separate
 * IM password, so the im id serves as both.
 */
public class ImLoginManager {

    private static final String TAG = "ImLoginManager";

    public static void loginIm() {
        String imId = MyApplication.userInfo == null ? null : MyApplication.userInfo.getIm_id();
        if (TextUtils.isEmpty(imId)) {
            imId = getSavedImId();
        }
        if (TextUtils.isEmpty(imId)) {
            return;
        }
        ImManager manager = ImManager.getInstance();
        YWIMKit imKit = manager.getImKit();
        // A kit belongs to one user, so a new one is made when the user changes.
        if (imKit == null || !imId.equals(imKit.getUserId())) {
            manager.createImKit(imId, Constants.YUN_WANG_APP_KEY);
        }
        manager.login2(imId, imId, "cntaobao", new IWxCallback() {
            @Override
            public void onSuccess(Object... results) {
                Log.i(TAG, "IM login succeeded");
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int code, String info) {
                Log.w(TAG, "IM login failed: " + code + " " + info);
            }
        });
    }

    /** The saved im id, or null when none was saved. */
    static String getSavedImId() {
        String imId = SharedPrefsUtil.getString(MyApplication.mContext, "im_id", "null");
        return "null".equals(imId) ? null : imId;
    }
}
