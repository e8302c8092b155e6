package com.alibaba.wxlib.util;

/*
 * Stand-in for the Alibaba wxlib utilities of the mobile IM SDK (not served by any registry):
 * the app runs in one process, which is the main one.
 */
public class SysUtil {

    public static boolean isMainProcess() {
        return true;
    }

    public static void setCnTaobaoInit(boolean init) {
    }
}
