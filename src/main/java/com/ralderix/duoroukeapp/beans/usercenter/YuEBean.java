/*
 * Holds the user's balance and points as two strings, reached through getData().
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * The user's balance and points.
 */
public class YuEBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * amount and score as strings.
     */
    public static class DataBean extends BaseBean {

        /**
         * Parse amount and score before doing arithmetic, and check for null first.
         */
        private String amount;
        private String score;

        public String getAmount() {
            return amount;
        }

        public String getScore() {
            return score;
        }
    }
}
