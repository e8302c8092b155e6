/*
 * Holds review data for one product as a response whose data field carries a GoodsStatisticalBean
 * and a list of ListBean reviews. Unlike AllCommentListBean, it has no paging values and its
 * statistics carry goods_id instead of a total. Its reviews also lack the buyer name, spec,
 * explanation and original-image fields. All values are Strings or lists of Strings reached
 * through plain getters and setters. The nested types are non-static inner classes.
 */
package com.ralderix.duoroukeapp.beans.goodsmessage;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

public class CommentBean extends ResponseBean {

    /**
     * Stays null until set, so callers must check it before reading the statistics or the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One batch of reviews with statistics and no page count or current page.
     */
    public class DataBean extends BaseBean{

        /**
         * Null until set; holds the per-rating counts for the goods.
         */
        private GoodsStatisticalBean goods_statistical;
        private List<ListBean> list;

        public GoodsStatisticalBean getGoods_statistical() {
            return goods_statistical;
        }

        public void setGoods_statistical(GoodsStatisticalBean goods_statistical) {
            this.goods_statistical = goods_statistical;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Counts per rating keyed by goods_id. Every count is a String, so summing good, middle
         * and difference needs parsing first: "3" + "2" concatenates to "32" rather than 5.
         */
        public class GoodsStatisticalBean extends BaseBean {

            private String goods_id;
            private String good;
            private String middle;
            private String difference;
            private String has_img;//有图评论数

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGood() {
                return good;
            }

            public void setGood(String good) {
                this.good = good;
            }

            public String getMiddle() {
                return middle;
            }

            public void setMiddle(String middle) {
                this.middle = middle;
            }

            public String getDifference() {
                return difference;
            }

            public void setDifference(String difference) {
                this.difference = difference;
            }

            public String getHas_img() {
                return has_img;
            }

            public void setHas_img(String has_img) {
                this.has_img = has_img;
            }
        }

        /**
         * One review: text, anonymity flag, buyer face, time, goods name and image, type and
         * images.
         */
        public class ListBean extends BaseBean {

            private String eg_content;//评价内容
            /**
             * Kept as a String flag; interpreting its value is left to the caller.
             */
            private String is_anonymous;
            private String buyer_face;
            private String eg_create_time;
            private String eg_goods_name;
            private String eg_goods_image;
            private String comment_type;
            private List<String> eg_image;//评价图片

            public String getEg_content() {
                return eg_content;
            }

            public void setEg_content(String eg_content) {
                this.eg_content = eg_content;
            }

            public String getIs_anonymous() {
                return is_anonymous;
            }

            public void setIs_anonymous(String is_anonymous) {
                this.is_anonymous = is_anonymous;
            }

            public String getBuyer_face() {
                return buyer_face;
            }

            public void setBuyer_face(String buyer_face) {
                this.buyer_face = buyer_face;
            }

            public String getEg_create_time() {
                return eg_create_time;
            }

            public void setEg_create_time(String eg_create_time) {
                this.eg_create_time = eg_create_time;
            }

            public String getEg_goods_name() {
                return eg_goods_name;
            }

            public void setEg_goods_name(String eg_goods_name) {
                this.eg_goods_name = eg_goods_name;
            }

            public String getEg_goods_image() {
                return eg_goods_image;
            }

            public void setEg_goods_image(String eg_goods_image) {
                this.eg_goods_image = eg_goods_image;
            }

            public String getComment_type() {
                return comment_type;
            }

            public void setComment_type(String comment_type) {
                this.comment_type = comment_type;
            }

            /**
             * Returns the stored list itself, so edits made through it change this review.
             */
            public List<String> getEg_image() {
                return eg_image;
            }

            public void setEg_image(List<String> eg_image) {
                this.eg_image = eg_image;
            }
        }
    }
}
