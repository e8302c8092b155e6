/*
 * Response wrapper that carries one store's profile under data. Name, ids, state, images, area
 * text, three rating averages, an overall average, a favorable rate and a favorites count are all
 * kept as Strings. Callers must parse numeric-looking values themselves before comparing or
 * calculating.
 */
package com.ralderix.duoroukeapp.beans.store;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * The base class is not shown, so any status fields are read through it and not here.
 */
public class StoreInfoBean extends ResponseBean {

    /**
     * Stays null until set, for example when a response has no data; check before calling its
     * getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing StoreInfoBean, as in outer.new
     * DataBean().
     */
    public class DataBean extends BaseBean{
        private String store_id;
        private String store_name;
        private String store_auth;
        private String name_auth;
        private String grade_id;
        private String user_id;
        private String sc_id;
        private String area_id;
        private String store_state;
        private String store_sort;
        private String store_reg_time;
        /**
         * Typed Object, so its value is kept in whatever form it arrives. A caller must check its
         * runtime type with instanceof before casting.
         */
        private Object store_label;
        private String store_banner;
        private String store_logo;
        private String store_recommend;
        private String area_info;
        /**
         * These three averages are text, so parsing with Float.parseFloat throws on null or
         * non-numeric values; guard both before showing them as scores.
         */
        private String description_avg;  //宝贝描述评分
        private String service_avg;      //服务态度评分
        private String delivery_avg;     //发货速度评分

        /**
         * Like every field here these are Strings and stay null when absent. Only the accessors,
         * not the field order, matter to callers.
         */
        private String store_avg;
        private String favorable_rate;
        private String favorites_num;

        /**
         * None of the setters validate or normalise, so null and empty strings are stored as
         * given.
         */
        public void setStore_avg(String store_avg) {
            this.store_avg = store_avg;
        }

        public String getStore_avg() {
            return store_avg;
        }

        public String getFavorable_rate() {
            return favorable_rate;
        }

        public void setFavorable_rate(String favorable_rate) {
            this.favorable_rate = favorable_rate;
        }

        public void setFavorites_num(String favorites_num) {
            this.favorites_num = favorites_num;
        }

        public String getFavorites_num() {
            return favorites_num;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_auth() {
            return store_auth;
        }

        public void setStore_auth(String store_auth) {
            this.store_auth = store_auth;
        }

        public String getName_auth() {
            return name_auth;
        }

        public void setName_auth(String name_auth) {
            this.name_auth = name_auth;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSc_id() {
            return sc_id;
        }

        public void setSc_id(String sc_id) {
            this.sc_id = sc_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getStore_state() {
            return store_state;
        }

        public void setStore_state(String store_state) {
            this.store_state = store_state;
        }

        public String getStore_sort() {
            return store_sort;
        }

        public void setStore_sort(String store_sort) {
            this.store_sort = store_sort;
        }

        public String getStore_reg_time() {
            return store_reg_time;
        }

        public void setStore_reg_time(String store_reg_time) {
            this.store_reg_time = store_reg_time;
        }

        /**
         * Returns the same untyped object that was set, with no conversion.
         */
        public Object getStore_label() {
            return store_label;
        }

        public void setStore_label(Object store_label) {
            this.store_label = store_label;
        }

        public String getStore_banner() {
            return store_banner;
        }

        public void setStore_banner(String store_banner) {
            this.store_banner = store_banner;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getStore_recommend() {
            return store_recommend;
        }

        public void setStore_recommend(String store_recommend) {
            this.store_recommend = store_recommend;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }


        /**
         * The getter returns the raw text unchanged, so any rounding or formatting is left to the
         * caller.
         */
        public String getDescription_avg() {
            return description_avg;
        }

        public void setDescription_avg(String description_avg) {
            this.description_avg = description_avg;
        }

        public String getService_avg() {
            return service_avg;
        }

        public void setService_avg(String service_avg) {
            this.service_avg = service_avg;
        }

        public String getDelivery_avg() {
            return delivery_avg;
        }

        public void setDelivery_avg(String delivery_avg) {
            this.delivery_avg = delivery_avg;
        }
    }
}
