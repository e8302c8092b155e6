package com.alibaba.mobileim;

import com.alibaba.mobileim.login.YWPwdType;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the user id and
 * password of a login.
 */
public class YWLoginParam {

    private final String userId;
    private final String password;

    private YWLoginParam(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    // One server and one password type here, so these change nothing.
    public void setServerType(int serverType) {
    }

    public void setPwdType(YWPwdType pwdType) {
    }
}
