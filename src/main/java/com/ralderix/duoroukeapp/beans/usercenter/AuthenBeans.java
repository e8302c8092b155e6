/*
 * Holds the real-name verification details in one DataBean: name, ID card number, status code,
 * reason text and two card image strings, with no setters in this class.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Real-name verification info; passed on to the edit screen as a Serializable.
 */
public class AuthenBeans extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * verify_status: "1" approved, "2" under review, "3" rejected (discription says why).
     */
    public static class DataBean extends BaseBean {

        private String real_name;
        private String id_card;
        private String verify_status;
        /**
         * Read together with verify_status; this class does not tie the two, so a reason can be
         * present whatever the status.
         */
        private String discription;
        /**
         * card_front and card_after are separate strings for the two sides of the card, each null
         * when not sent.
         */
        private String card_front;
        private String card_after;

        public String getReal_name() {
            return real_name;
        }

        public String getId_card() {
            return id_card;
        }

        public String getVerify_status() {
            return verify_status;
        }

        public String getDiscription() {
            return discription;
        }

        public String getCard_front() {
            return card_front;
        }

        public String getCard_after() {
            return card_after;
        }
    }
}
