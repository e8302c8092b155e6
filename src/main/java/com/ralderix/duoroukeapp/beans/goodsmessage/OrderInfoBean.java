/*
 * Holds the order-confirmation answer as a tree of plain objects: the response wraps one DataBean,
 * which carries an optional address, a list of stores each with its own goods list, and three
 * amount strings. The fields are private and, apart from getters, no setter or constructor in
 * these classes sets them, so values come only from whatever fills the objects, and unset fields
 * stay null. Getters hand back the stored references, so a caller that changes a returned list
 * changes the bean.
 */
package com.ralderix.duoroukeapp.beans.goodsmessage;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * Order to confirm (from cart lines or a buy-now spec): the default address, the goods grouped by
 * store, and the totals. Amounts arrive as strings.
 */
public class OrderInfoBean extends ResponseBean {

    /**
     * Null until filled; getData() returns it as is, so callers check it before reading the nested
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        /**
         * The user's default address, or null when there is none.
         */
        private AddressInfoBean address;
        /**
         * Stores in the order given; a goods line carries no store id of its own, so its store is
         * known only by walking outward to the StoreListBean that holds it.
         */
        private List<StoreListBean> store_list;
        /**
         * The three amounts are separate strings with no arithmetic between them in this class;
         * order_amount is read as given, not computed from goods_amount and shipping_fee.
         */
        private String goods_amount;
        private String shipping_fee;
        private String order_amount;

        public AddressInfoBean getAddress() {
            return address;
        }

        public List<StoreListBean> getStore_list() {
            return store_list;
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

        /**
         * Display strings kept apart: address_id identifies the address, while area_info and
         * address hold its text.
         */
        public static class AddressInfoBean extends BaseBean {
            private String address_id;
            private String consignee_name;
            private String mob_phone;
            private String area_info;
            private String address;

            public String getAddress_id() {
                return address_id;
            }

            public String getConsignee_name() {
                return consignee_name;
            }

            public String getMob_phone() {
                return mob_phone;
            }

            public String getArea_info() {
                return area_info;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class StoreListBean extends BaseBean {
            private String store_id;
            private String store_name;
            private List<GoodsListBean> goods_list;

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class GoodsListBean extends BaseBean {
                private String goods_name;
                private String goods_image;
                private String spec_name_str;
                private String goods_price;
                /**
                 * Quantity as text; a numeric line total needs goods_price and goods_num both
                 * parsed, e.g. "2.50" and "3" give 7.50, and null or non-numeric text must be
                 * handled by the caller.
                 */
                private String goods_num;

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
