/*
 * Response wrapper whose data holds order counts per status as Strings. Four counts have getters
 * and setters; the group-buy and refund counts are public fields.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

public class OrderStatusNumBean extends ResponseBean {

    /**
     * Null until set, so check it before reading the counts.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public class DataBean extends BaseBean{
        /**
         * waiting_pay_count : 待付款
         * waiting_paid_count : 待发货
         * waiting_delivered_count : 待收货
         * waiting_received_count : 待评价
         */

        private String waiting_pay_count;
        /**
         * Each count is text, so parse it before comparing with zero or showing a badge. A missing
         * value stays null and Integer.parseInt would throw on it.
         */
        private String waiting_paid_count;
        private String waiting_delivered_count;
        private String waiting_received_count;

        /**
         * Each getter returns the stored string unchanged, without parsing or defaulting.
         */
        public String getWaiting_pay_count() {
            return waiting_pay_count;
        }

        public void setWaiting_pay_count(String waiting_pay_count) {
            this.waiting_pay_count = waiting_pay_count;
        }

        public String getWaiting_paid_count() {
            return waiting_paid_count;
        }

        public void setWaiting_paid_count(String waiting_paid_count) {
            this.waiting_paid_count = waiting_paid_count;
        }

        public String getWaiting_delivered_count() {
            return waiting_delivered_count;
        }

        public void setWaiting_delivered_count(String waiting_delivered_count) {
            this.waiting_delivered_count = waiting_delivered_count;
        }

        public String getWaiting_received_count() {
            return waiting_received_count;
        }

        public void setWaiting_received_count(String waiting_received_count) {
            this.waiting_received_count = waiting_received_count;
        }
        /**
         * These two have no accessors and are read and written directly on the instance.
         */
        public String waiting_group_count; //拼团数量
        public String waiting_refund_count; //退款数量
    }
}
