/*
 * Holds the home page category shortcuts: a list of entries, each with a category id, a display
 * name and an image string, all left null when absent.
 */
package com.ralderix.duoroukeapp.beans.home;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * Home page category shortcuts.
 */
public class RecommendCategoryBean extends ResponseBean {

    /**
     * Returned as the same list object; it is null, not empty, when no data was set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category shortcut.
     */
    public static class DataBean extends BaseBean {

        private String cate_id;
        private String cate_name;
        private String images;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getImages() {
            return images;
        }
    }
}
