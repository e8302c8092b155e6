/*
 * Holds the permission name used for receiving MiPush messages.
 */
package com.ralderix.duoroukeapp;

public final class Permissions {
    public static final class MiPush {
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.ralderix.duoroukeapp.permission.MIPUSH_RECEIVE";
    }
}
