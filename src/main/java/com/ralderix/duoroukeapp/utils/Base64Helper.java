/*
 * Converts strings to and from Base64 with Android's Base64 DEFAULT flag, which wraps the encoded
 * text with newlines, using the platform default charset for bytes.
 */
package com.ralderix.duoroukeapp.utils;

import android.util.Base64;

public class Base64Helper {

    /**
     * Base64 编码
     */
    public static String encode(String str) {
        return Base64.encodeToString(str.getBytes(),Base64.DEFAULT);
    }

    /**
     * Base64 解码
     */
    public static String decode(String encodeStr) {
        return new String(Base64.decode(encodeStr,Base64.DEFAULT));
    }

}
