/*
 * Holds the shop categories as a plain list of id and name pairs, read through getters.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * Shop categories to choose from when opening a shop.
 */
public class StoreCategoryBean extends ResponseBean {

    /**
     * Unlike most replies, data here is a list itself rather than an object wrapping one. It may
     * be null or empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One shop category.
     */
    public static class DataBean extends BaseBean {

        private String cate_id;
        private String cate_name;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
