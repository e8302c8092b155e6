package com.alibaba.mobileim.contact;

import android.content.Context;
import android.content.Intent;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): what a tap on
 * an avatar opens.
 */
public interface IYWContactHeadClickCallback {

    Intent onShowProfileActivity(String userId, String appKey);

    Intent onDisposeProfileHeadClick(Context context, String userId, String appKey);
}
