/*
 * Holds the answer to a shop application: a DataBean carrying only the new store's id as a string.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Answer to a shop application.
 */
public class ApplyOpenStoreBean extends ResponseBean {

    /**
     * Null when the answer carried no data, so check it before reading store_id.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The new store's id.
     */
    public static class DataBean extends BaseBean {

        private String store_id;

        public String getStore_id() {
            return store_id;
        }
    }
}
