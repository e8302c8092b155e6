package com.alibaba.mobileim.utility;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the last
 * login's user id and app key, kept in memory for this process only.
 */
public class IMAutoLoginInfoStoreUtil {

    private static String userId;
    private static String appKey;

    public static String getLoginUserId() {
        return userId;
    }

    public static String getAppkey() {
        return appKey;
    }

    public static void remember(String loginUserId, String loginAppKey) {
        userId = loginUserId;
        appKey = loginAppKey;
    }
}
