/*
 * Holds a paged list of product reviews as a response whose single data field nests the content.
 * DataBean carries the paging values, a GoodsStatisticalBean of review counts and a list of
 * ListBean reviews. Every count and page value is a String, so callers must parse before comparing
 * or adding. The nested types are non-static inner classes, so each instance belongs to an
 * enclosing instance. Access goes through plain getters and setters, except eg_image_origin and
 * eg_explain, which are public fields.
 */
package com.ralderix.duoroukeapp.beans.goodsmessage;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.ArrayList;
import java.util.List;

public class AllCommentListBean extends ResponseBean {


    /**
     * Stays null until set, so callers must check it before reading the nested values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of reviews with its paging state. Comparing now_page with total_page needs numeric
     * parsing, because as strings "10" sorts before "9".
     */
    public class DataBean extends BaseBean{

        private String total_num;//评论总数
        private String total_page;
        private String now_page;
        private GoodsStatisticalBean goods_statistical;
        /**
         * Holds the reviews of this page only; it is null until set.
         */
        private List<ListBean> list;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getTotal_page() {
            return total_page;
        }

        public void setTotal_page(String total_page) {
            this.total_page = total_page;
        }

        public String getNow_page() {
            return now_page;
        }

        public void setNow_page(String now_page) {
            this.now_page = now_page;
        }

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
         * Review counts split by rating. totalNum is the only camelCase name among them. Because
         * the counts are strings, adding "3" and "2" directly gives "32" rather than 5.
         */
        public class GoodsStatisticalBean extends BaseBean{

            private String totalNum;
            private String good;//好评
            private String middle;
            private String difference;//差评
            private String has_img;//有图评论数

            public String getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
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
         * One review: buyer face and name, anonymity flag, time, purchased spec, type, text,
         * images and the goods it refers to.
         */
        public class ListBean extends BaseBean{

            private String is_anonymous;//是否匿名
            private String buyer_face;//用户头像
            private String eg_create_time;
            private String eg_buyer_name;
            private String eg_goods_spec_str;//用户所购规格
            private String comment_type;
            private String eg_content;
            /**
             * Read and written through getEg_image and setEg_image as a List.
             */
            private List<String> eg_image;
            /**
             * A public ArrayList read and written directly, with no accessor.
             */
            public ArrayList<String> eg_image_origin;
            /**
             * Public and read directly; it has no getter or setter.
             */
            public String eg_explain;
            private String eg_goods_name;
            private String eg_goods_image;

            /**
             * The setters and getters here only store and return the field, with no checks or
             * conversion.
             */
            public void setEg_buyer_name(String eg_buyer_name) {
                this.eg_buyer_name = eg_buyer_name;
            }

            public void setEg_goods_spec_str(String eg_goods_spec_str) {
                this.eg_goods_spec_str = eg_goods_spec_str;
            }

            public String getEg_buyer_name() {
                return eg_buyer_name;
            }

            public String getEg_goods_spec_str() {
                return eg_goods_spec_str;
            }

            public String getBuyer_face() {
                return buyer_face;
            }

            public void setBuyer_face(String buyer_face) {
                this.buyer_face = buyer_face;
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

            public String getEg_create_time() {
                return eg_create_time;
            }

            public void setEg_create_time(String eg_create_time) {
                this.eg_create_time = eg_create_time;
            }

            public List<String> getEg_image() {
                return eg_image;
            }

            public void setEg_image(List<String> eg_image) {
                this.eg_image = eg_image;
            }
        }

    }
}
