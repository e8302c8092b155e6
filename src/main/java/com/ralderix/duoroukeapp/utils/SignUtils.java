package com.ralderix.duoroukeapp.utils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the MD5 (lower-case hex) of the parameters sorted by name and joined as
 * name=value pairs with '&'. The screens call it under four names.
 */
public class SignUtils {

    public static String sign(Map<String, ?> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getSign(Map<String, ?> params) {
        return sign(params);
    }

    public static String generateSign(Map<String, ?> params) {
        return sign(params);
    }

    public static String createSign(Map<String, ?> params) {
        return sign(params);
    }
}
