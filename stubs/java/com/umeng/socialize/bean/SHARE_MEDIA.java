package com.umeng.socialize.bean;

/*
 * Stand-in for the Umeng share SDK (not served by any registry): the share and
 * sign-in platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
