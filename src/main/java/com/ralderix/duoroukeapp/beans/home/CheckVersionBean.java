package com.ralderix.duoroukeapp.beans.home;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Latest app version on the server.
 */
public class CheckVersionBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * version is an integer version code; force_updata "1" forces the update.
     */
    public static class DataBean extends BaseBean {

        private String version;
        private String url;

        public String force_updata;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
