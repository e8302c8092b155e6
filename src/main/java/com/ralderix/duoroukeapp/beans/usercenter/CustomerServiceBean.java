package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * Platform customer service accounts to chat with.
 */
public class CustomerServiceBean extends ResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One service account: its chat id and display name.
     */
    public static class DataBean extends BaseBean {

        private String im_id;
        private String nick_name;

        public String getIm_id() {
            return im_id;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
