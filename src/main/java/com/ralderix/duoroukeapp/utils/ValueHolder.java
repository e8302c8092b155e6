package com.ralderix.duoroukeapp.utils;

/**
 * Process-wide static slots. syncTime starts as null, clockOffset as 0.
 */
public class ValueHolder {
    public static long clockOffset;
    public static Long syncTime;
}
