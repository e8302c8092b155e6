package com.ralderix.duoroukeapp.beans;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * The home page pop-up ad; shown when is_show is "1".
 */
public class BombBoxAdsBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Picture and target page of the pop-up ad.
     */
    public static class DataBean extends BaseBean {

        public String is_show;
        public String image;
        public String url;
    }
}
