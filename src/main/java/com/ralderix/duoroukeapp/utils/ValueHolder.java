package com.ralderix.duoroukeapp.utils;

/**
 * Process-wide static slots. boxedValue starts as null, primitiveValue as 0.
 */
public class ValueHolder {
    public static long primitiveValue;
    public static Long boxedValue;
}
