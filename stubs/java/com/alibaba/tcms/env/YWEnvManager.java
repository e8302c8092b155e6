package com.alibaba.tcms.env;

import android.content.Context;

/*
 * Stand-in for the Alibaba TCMS environment of the mobile IM SDK (not served by any registry):
 * the IM environment, always ONLINE.
 */
public class YWEnvManager {

    public static YWEnvType getEnv(Context context) {
        return YWEnvType.ONLINE;
    }
}
