package com.alibaba.mobileim.login;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): login states.
 */
public enum YWLoginState {
    idle
}
