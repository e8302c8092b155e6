/*
 * Carries the home page banner list as an ArrayList of banners, each with a type code, an image
 * and two target fields; which target applies depends on adv_type.
 */
package com.ralderix.duoroukeapp.beans.home;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.ArrayList;

/**
 * Home page banner pages.
 */
public class BannerBean extends ResponseBean {

    /**
     * Null until filled; returned as the same ArrayList, so a caller adding or removing banners
     * changes this bean.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One banner. adv_type: "1" store, "2" goods (item_id), "4" web page (adv_url).
     */
    public static class DataBean extends BaseBean {

        /**
         * A code string, compared as text rather than as a number.
         */
        private String adv_type;
        private String item_id;
        private String adv_url;
        private String adv_image;

        public String getAdv_type() {
            return adv_type;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getAdv_url() {
            return adv_url;
        }

        public String getAdv_image() {
            return adv_image;
        }
    }
}
