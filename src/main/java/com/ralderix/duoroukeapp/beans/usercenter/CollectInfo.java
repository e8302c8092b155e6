package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Favourite counts; the Me page asks for it but reads nothing from it.
 */
public class CollectInfo extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No member is read.
     */
    public static class DataBean extends BaseBean {
    }
}
