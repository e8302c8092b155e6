package com.alibaba.tcms.env;

/*
 * Stand-in for the Alibaba TCMS environment of the mobile IM SDK (not served by any registry):
 * environment types.
 */
public enum TcmsEnvType {
    ONLINE, PRE, TEST
}
