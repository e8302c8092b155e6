package com.ralderix.duoroukeapp.beans.category;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * Goods categories: the top level, or the children of one gc_id.
 */
public class CategoryBean extends ResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category; cate_image may be null.
     */
    public static class DataBean extends BaseBean {

        private String gc_id;
        private String gc_name;

        public String cate_image;

        public String getGc_id() {
            return gc_id;
        }

        public String getGc_name() {
            return gc_name;
        }
    }
}
