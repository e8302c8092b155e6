package com.ralderix.duoroukeapp.beans;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Unread system message count.
 */
public class CommonBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * tnum is the unread count as an integer string.
     */
    public static class DataBean extends BaseBean {

        private String tnum;

        public String getTnum() {
            return tnum;
        }
    }
}
