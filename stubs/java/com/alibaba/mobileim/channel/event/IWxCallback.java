package com.alibaba.mobileim.channel.event;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the result
 * callback of login and logout.
 */
public interface IWxCallback {

    void onSuccess(Object... results);

    void onProgress(int progress);

    void onError(int code, String info);
}
