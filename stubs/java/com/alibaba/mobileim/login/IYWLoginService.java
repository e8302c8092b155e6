package com.alibaba.mobileim.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.utility.IMAutoLoginInfoStoreUtil;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): sign-in. A login
 * succeeds when both user id and password are set; answers come on the main thread.
 */
public class IYWLoginService {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String appKey;

    public IYWLoginService(String appKey) {
        this.appKey = appKey;
    }

    public void login(final YWLoginParam param, final IWxCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(param.getUserId()) || TextUtils.isEmpty(param.getPassword())) {
                    callback.onError(-1, "user id or password is empty");
                    return;
                }
                IMAutoLoginInfoStoreUtil.remember(param.getUserId(), appKey);
                callback.onSuccess();
            }
        });
    }

    public void logout(final IWxCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IMAutoLoginInfoStoreUtil.remember(null, null);
                callback.onSuccess();
            }
        });
    }
}
