/*
 * Holds one page of refunds: getData() gives the total page count and a list of ListBean rows,
 * each naming a goods line by og_id. All values are strings read through getters.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * One page of the user's refunds.
 */
public class RefundOrderBean extends ResponseBean {

    /**
     * Null unless the reply fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * total_page is an integer string.
     */
    public static class DataBean extends BaseBean {

        /**
         * Parse it before comparing it with a page number. Integer.parseInt throws
         * NumberFormatException on null or non-digits.
         */
        private String total_page;
        /**
         * May be null or empty, for example on a page past the last one.
         */
        private List<ListBean> list;

        public String getTotal_page() {
            return total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One refund; seller_state is a code string, tip the status text.
         */
        public static class ListBean extends BaseBean {

            private String refund_id;
            private String og_id;
            private String store_name;
            private String tip;
            private String goods_name;
            private String goods_image;
            private String spec_name_str;
            /**
             * A string amount. Parse it before doing any arithmetic.
             */
            private String refund_amount;
            /**
             * Compare it as a string code. Show tip for text instead of mapping this code.
             */
            private String seller_state;

            public String getRefund_id() {
                return refund_id;
            }

            public String getOg_id() {
                return og_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getTip() {
                return tip;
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

            public String getRefund_amount() {
                return refund_amount;
            }

            public String getSeller_state() {
                return seller_state;
            }
        }
    }
}
