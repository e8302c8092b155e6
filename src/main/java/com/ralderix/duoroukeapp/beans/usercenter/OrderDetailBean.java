/*
 * Holds the reply for one order: getData() gives a DataBean with the order's own string fields and
 * a list of GoodsListBean lines. Every value is a string, and nearly all are read-only through
 * getters. Only a goods line lets order_id and order_state be written, so a single line can travel
 * on its own and still carry its order's identity and state.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * One order with its address, amounts and goods lines. order_state: "1" unpaid, "2" cancelled,
 * "3" paid, "4" shipped, "5" completed. Amounts arrive as strings.
 */
public class OrderDetailBean extends ResponseBean {

    /**
     * Stays null unless the reply fills it, and getData() returns it as is, so callers must handle
     * null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        private String order_id;
        private String order_sn;
        private String order_state;
        private String add_time;
        private String store_name;
        private String consignee_name;
        private String mob_phone;
        private String address;
        /**
         * goods_amount, shipping_fee and order_amount are three separate strings. Nothing here
         * converts or relates them, so any arithmetic needs parsing first.
         */
        private String goods_amount;
        private String shipping_fee;
        private String order_amount;
        /**
         * getGoods_list() returns this same list object, not a copy, so changing it changes the
         * order. It may be null or empty.
         */
        private List<GoodsListBean> goods_list;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getAddress() {
            return address;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * One goods line; handed to RefundActivity as the "goodsBean" extra. order_id and
         * order_state are copied in from the order before that.
         */
        public static class GoodsListBean extends BaseBean {
            /**
             * Same key name as og_id in RefundOrderBean.ListBean.
             */
            private String og_id;
            /**
             * Stays null until setOrder_id and setOrder_state are called, unless the reply also
             * sends these keys.
             */
            private String order_id;
            private String order_state;
            private String goods_name;
            private String goods_image;
            private String spec_name_str;
            private String goods_price;
            /**
             * goods_price and goods_pay_price are two separate values per line.
             * RefundOrderDetailBean carries goods_pay_price as well.
             */
            private String goods_pay_price;
            /**
             * Quantity as a string.
             */
            private String goods_num;
            /**
             * "0" none, "1" refunding, "2" refunded, "3" refused.
             */
            private String refund_state;

            public String getOg_id() {
                return og_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            /**
             * One of only two setters on the line. Everything else is fixed once the object is
             * built.
             */
            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_state() {
                return order_state;
            }

            public void setOrder_state(String order_state) {
                this.order_state = order_state;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getSpec_name_str() {
                return spec_name_str;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_pay_price() {
                return goods_pay_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getRefund_state() {
                return refund_state;
            }
        }
    }
}
