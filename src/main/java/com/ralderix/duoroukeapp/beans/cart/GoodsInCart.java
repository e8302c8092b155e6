/*
 * Three levels describe the cart: the reply's DataBean holds a list of stores (ListBeanX), and
 * each store holds its own list of cart lines (ListBean); both inner lists are named list. Values
 * from the reply are private with getters, while the check flags and is_collect are public fields
 * the screen writes directly.
 */
package com.ralderix.duoroukeapp.beans.cart;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * Cart contents grouped by store.
 */
public class GoodsInCart extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * list holds one entry per store; it may be null when the cart is empty.
     */
    public static class DataBean extends BaseBean {

        /**
         * Returned as is, not copied, so edits to stores or lines change this reply's data.
         */
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * One store in the cart; isChoiced is the store's check state on screen.
         */
        public static class ListBeanX extends BaseBean {

            private String store_id;
            private String store_name;
            /**
             * Each line repeats its store's store_id, so a line can be traced back to its store
             * without walking the outer list.
             */
            private List<ListBean> list;

            public boolean isChoiced;

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One cart line. Numbers are strings; isChoiced and is_collect are screen state.
             */
            public static class ListBean extends BaseBean {

                private String cart_id;
                private String goods_id;
                private String spec_id;
                private String store_id;
                private String goods_name;
                private String goods_image;
                /**
                 * Price, quantity and stock are all strings and must be parsed before any
                 * arithmetic; quantity and stock have setters so the values from a
                 * ReturnModifyGoods reply can be written back onto the line.
                 */
                private String goods_price;
                private String goods_num;
                private String spec_goods_stock;
                private String spec_name_str;

                public boolean isChoiced;
                /**
                 * is_collect is a string while isChoiced is a boolean, so the two are tested
                 * differently.
                 */
                public String is_collect;

                public String getCart_id() {
                    return cart_id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public String getStore_id() {
                    return store_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getSpec_goods_stock() {
                    return spec_goods_stock;
                }

                public void setSpec_goods_stock(String spec_goods_stock) {
                    this.spec_goods_stock = spec_goods_stock;
                }

                public String getSpec_name_str() {
                    return spec_name_str;
                }
            }
        }
    }
}
