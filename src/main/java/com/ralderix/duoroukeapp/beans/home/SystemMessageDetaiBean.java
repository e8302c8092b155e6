/*
 * Holds one system message as title, time and body strings inside a DataBean, with no parsing of
 * the time or body.
 */
package com.ralderix.duoroukeapp.beans.home;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * One system message.
 */
public class SystemMessageDetaiBean extends ResponseBean {

    /**
     * Null when the answer carried no data, so readers check it before calling the DataBean
     * getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Title, time and body text.
     */
    public static class DataBean extends BaseBean {

        private String message_title;
        private String message_time;
        private String message_body;

        public String getMessage_title() {
            return message_title;
        }

        public String getMessage_time() {
            return message_time;
        }

        public String getMessage_body() {
            return message_body;
        }
    }
}
