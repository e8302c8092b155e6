package com.alibaba.mobileim.login;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): password types.
 */
public enum YWPwdType {
    pwd
}
