package com.alibaba.tcms.env;

import android.content.Context;

/*
 * Stand-in for the Alibaba TCMS environment of the mobile IM SDK (not served by any registry):
 * the current environment, always ONLINE.
 */
public class EnvManager {

    private static final EnvManager INSTANCE = new EnvManager();

    public static EnvManager getInstance() {
        return INSTANCE;
    }

    public TcmsEnvType getCurrentEnvType(Context context) {
        return TcmsEnvType.ONLINE;
    }
}
