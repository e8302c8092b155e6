/*
 * Hands out three shared static maps of request parameters. Each getter creates its map once, then
 * clears and returns that same object on every call, so a map a caller still holds is emptied by
 * the next call to the same getter. The common map is refilled on each call with a timestamp, the
 * client name, and an access_token when one is set.
 */
package com.ralderix.duoroukeapp.utils;

import com.ralderix.duoroukeapp.MyApplication;

import java.util.HashMap;

public class RequestParams {
    private static HashMap primaryParams;
    private static HashMap commonParams;
    private static HashMap secondaryParams;

    public static HashMap getPrimaryParams() {
        if (primaryParams == null) {
            primaryParams = new HashMap();
        }
        primaryParams.clear();
        return primaryParams;
    }

    public static HashMap getCommonParams() {
        if (commonParams == null) {
            commonParams = new HashMap();
        }
        commonParams.clear();
        // The timestamp is ValueHolder.clockOffset plus the current milliseconds, as a decimal
        // string. access_token is added only when it is non-null.
        commonParams.put("timestamp", "" + (ValueHolder.clockOffset + System.currentTimeMillis()));
        if (MyApplication.accessToken != null) {
            commonParams.put("access_token", MyApplication.accessToken);
        }
        // The client entry is always the literal Android. A caller that puts an entry under one of
        // these keys replaces the default value.
        commonParams.put("client", "Android");
        return commonParams;
    }


    public static HashMap getSecondaryParams() {
        if (secondaryParams == null) {
            secondaryParams = new HashMap();
        }
        secondaryParams.clear();
        return secondaryParams;
    }


}
