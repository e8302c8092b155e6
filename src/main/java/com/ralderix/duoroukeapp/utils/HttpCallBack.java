/*
 * Callback pair that receives a ResponseBean when a request succeeds or fails.
 */
package com.ralderix.duoroukeapp.utils;

import com.ralderix.duoroukeapp.retrofit.ResponseBean;

public interface HttpCallBack {
    //成功放来数据
    public void onSuccess(ResponseBean m);
    //请求异常放回数据
    public void onError (ResponseBean m);
}
