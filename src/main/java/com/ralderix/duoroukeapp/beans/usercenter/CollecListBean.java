package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * One page of favourite goods or stores.
 */
public class CollecListBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * total_page is an integer string.
     */
    public static class DataBean extends BaseBean {

        private String total_page;
        private List<ListBean> list;

        public String getTotal_page() {
            return total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One favourite: id is the favourite's id, fav_id the goods or store id.
         * isOpen is the row's swipe state on screen.
         */
        public static class ListBean extends BaseBean {

            private String id;
            private String fav_id;
            private String fav_title;
            private String fav_image;

            public boolean isOpen;

            public String getId() {
                return id;
            }

            public String getFav_id() {
                return fav_id;
            }

            public String getFav_title() {
                return fav_title;
            }

            public String getFav_image() {
                return fav_image;
            }
        }
    }
}
