package com.alibaba.mobileim.channel.util;

import android.util.Log;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): its log.
 */
public class WxLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
