/*
 * Holds one page of system messages: a DataBean with the page count and an ArrayList of message
 * summaries. Unlike the other fields, message_open has a setter, so a summary's read flag can be
 * changed in place after loading.
 */
package com.ralderix.duoroukeapp.beans.home;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.ArrayList;

/**
 * One page of system messages.
 */
public class SystemMessageListBean extends ResponseBean {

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
         * Returned as the same ArrayList, so a summary changed through it, such as its read flag,
         * stays changed in this bean.
         */
        private ArrayList<ListBean> list;

        public String getTotal_page() {
            return total_page;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        /**
         * One message; message_open is "0" while unread, "1" once read.
         */
        public static class ListBean extends BaseBean {

            private String message_id;
            private String message_title;
            private String message_time;
            private String message_open;

            public String getMessage_id() {
                return message_id;
            }

            public String getMessage_title() {
                return message_title;
            }

            public String getMessage_time() {
                return message_time;
            }

            public String getMessage_open() {
                return message_open;
            }

            /**
             * Accepts any string with no check; writing "1" makes getMessage_open() report the
             * message as read, matching the codes on the class.
             */
            public void setMessage_open(String message_open) {
                this.message_open = message_open;
            }
        }
    }
}
