/*
 * Holds the detail of one refund: ids, two state codes, a countdown, the store, the goods line
 * with its paid price and refunded amount, and a log of LogBean steps. Every value is a string
 * read through getters.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * Detail of one refund.
 */
public class RefundOrderDetailBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * countdown is seconds left as a string (may be null); states are code strings.
     */
    public static class DataBean extends BaseBean {

        private String refund_id;
        private String refund_sn;
        private String refund_state;
        private String seller_state;
        /**
         * Check for null before Integer.parseInt, which throws on null or on a non-numeric string.
         */
        private String countdown;
        /**
         * store_id comes next to store_name, so the store can be identified and not only shown.
         */
        private String store_id;
        private String store_name;
        private String goods_name;
        private String goods_image;
        private String spec_name_str;
        private String goods_pay_price;
        /**
         * Refund amount next to goods_pay_price. Both are strings and must be parsed before
         * comparing.
         */
        private String refund_amount;
        /**
         * Entries are kept in the order they arrive. Nothing here sorts them by create_time.
         */
        private List<LogBean> log;

        public String getRefund_id() {
            return refund_id;
        }

        public String getRefund_sn() {
            return refund_sn;
        }

        public String getRefund_state() {
            return refund_state;
        }

        public String getSeller_state() {
            return seller_state;
        }

        public String getCountdown() {
            return countdown;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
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

        public String getGoods_pay_price() {
            return goods_pay_price;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public List<LogBean> getLog() {
            return log;
        }

        /**
         * One step of the refund history.
         */
        public static class LogBean extends BaseBean {

            private String contents;
            private String create_time;

            public String getContents() {
                return contents;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
