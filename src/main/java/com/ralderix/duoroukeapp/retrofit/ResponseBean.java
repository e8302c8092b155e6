/*
 * Shared reply type holding code and msg, plus request-side extras such as headers, flagId, the
 * cache flag, a throwable and currentDate. GsonResponseBodyConverter fills only code and msg when
 * a reply's code is not "200".
 */
package com.ralderix.duoroukeapp.retrofit;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 基类
 */
public class ResponseBean implements Serializable {
    public String code;
    /**
     * msg starts as an empty string rather than null.
     */
    public String msg = "";
    // HEADER头
    public okhttp3.internal.http2.Header[] headers;

    public String flagId;
    // 用于区分缓存数据和刷新数据
    public int isFromCache;
    public Throwable throwable;

    public long currentDate;

    @Override
    public String toString() {
        return "ResponseBean [code=" + code + ", errorMsg=" + msg + ", headers=" + Arrays
            .toString(headers) + ", flagId=" + flagId
            + ", isFromCache=" + isFromCache + " , currentDate= " + currentDate + "]";
    }
}
