package com.ralderix.duoroukeapp.utils;

public class UrlParamParser {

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
