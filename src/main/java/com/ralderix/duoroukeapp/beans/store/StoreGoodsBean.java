/*
 * Holds one page of a store's goods: a DataBean with the page count and a list of goods entries.
 * Each entry has private display fields behind getters plus public buy_pipe and group_price, read
 * and written directly; all are strings left null when absent.
 */
package com.ralderix.duoroukeapp.beans.store;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * One page of a store's goods.
 */
public class StoreGoodsBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * total_page is an integer string.
     */
    public static class DataBean extends BaseBean {

        /**
         * Parse before comparing with a page index; Integer.parseInt("2") gives 2, while null or
         * "" throws.
         */
        private String total_page;
        private List<ListBean> list;

        public String getTotal_page() {
            return total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One goods item; buy_pipe other than "0" shows group_price.
         */
        public static class ListBean extends BaseBean {

            private String goods_id;
            private String goods_name;
            private String goods_image;
            private String goods_store_price;
            private String sale_num;

            /**
             * Compared as text; a null buy_pipe is not equal to "0", so a test written as
             * !"0".equals(buy_pipe) treats null as showing group_price.
             */
            public String buy_pipe;
            public String group_price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_store_price() {
                return goods_store_price;
            }

            public String getSale_num() {
                return sale_num;
            }
        }
    }
}
