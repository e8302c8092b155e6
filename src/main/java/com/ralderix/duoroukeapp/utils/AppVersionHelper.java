/*
 * Reads the installed app's version code and name from its own PackageInfo, which it looks up
 * afresh on each call.
 */
package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of the installed app, from the PackageManager.
 */
public class AppVersionHelper {
    private final Context context;

    public AppVersionHelper(Context context) {
        this.context = context;
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // When the package lookup fails, the version code is 0 and the name is an empty string.
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
