package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Whether the user may open a shop in the app.
 */
public class OpenStoreInfoBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * is_open "0": apply in the app; otherwise url is the web page to open.
     */
    public static class DataBean extends BaseBean {

        private String is_open;
        private String url;

        public String getIs_open() {
            return is_open;
        }

        public String getUrl() {
            return url;
        }
    }
}
