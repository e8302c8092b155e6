package com.ralderix.duoroukeapp.utils;

import android.net.Uri;

public class UrlParamParser {

    /** Whether url has home's scheme, host and port; false when either is null. */
    public static boolean isSameOrigin(String url, String home) {
        if (url == null || home == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri homeUri = Uri.parse(home);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(homeUri.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(homeUri.getHost())
                && page.getPort() == homeUri.getPort();
    }

    /**
     * Returns the value of the first parameter named key, or "" if none matches. Without "?",
     * indexOf gives -1 and substring(0) scans the whole url.
     */
    public static String getQueryParam(String url,String key){
        String uuid = "";
        int idx = url.indexOf("?");
        String[] params = url.substring(idx+1).split("&");
        for (String param : params) {
            if (param.startsWith(key + "=")){
                uuid = param.substring(key.length() + 1);
                break;
            }
        }
        return uuid;
    }
}
