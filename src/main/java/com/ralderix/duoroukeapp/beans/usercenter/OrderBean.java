/*
 * Holds one page of the user's orders: a DataBean with the page count and a list of orders, each
 * with its ids, amount, state codes, store, shipping details and a list of goods lines. Goods
 * lines repeat their order_id, so a line can be tied back to its order without the enclosing
 * object. refund_state is a public field; everything else is private behind getters, with no
 * setters in these classes.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * total_page is an integer string.
     */
    public static class DataBean extends BaseBean {

        private String total_page;
        /**
         * Returned as the same list; null, not empty, when no orders were set.
         */
        private List<ListBean> list;

        public String getTotal_page() {
            return total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One order; order_state and evaluation_state are code strings.
         */
        public static class ListBean extends BaseBean {

            private String order_id;
            private String order_sn;
            private String order_amount;
            /**
             * State codes stay strings, so comparisons must use equals on the text; == checks
             * identity and can fail for equal codes.
             */
            private String order_state;
            private String evaluation_state;
            private String store_id;
            private String store_name;
            /**
             * shipping_code and shipping_express_id are kept as sent, each null when absent.
             */
            private String shipping_code;
            private String shipping_express_id;
            private List<GoodsBean> goods;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getOrder_state() {
                return order_state;
            }

            public String getEvaluation_state() {
                return evaluation_state;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getShipping_code() {
                return shipping_code;
            }

            public String getShipping_express_id() {
                return shipping_express_id;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            /**
             * One goods line; passed to the review screen in a list extra.
             * refund_state: "0" none, "1" refunding, "2" refunded, "3" refund failed.
             */
            public static class GoodsBean extends BaseBean {

                private String og_id;
                private String order_id;
                private String goods_name;
                private String goods_image;
                private String spec_name_str;
                private String goods_price;
                /**
                 * Price and quantity are text; a line total needs both parsed, e.g. "12.00" and
                 * "2" give 24.00.
                 */
                private String goods_num;

                /**
                 * Public and unchecked, so code can set it directly, e.g. writing "1" makes the
                 * line read as refunding with no other change to the order.
                 */
                public String refund_state;

                public String getOg_id() {
                    return og_id;
                }

                public String getOrder_id() {
                    return order_id;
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

                public String getGoods_num() {
                    return goods_num;
                }
            }
        }
    }
}
