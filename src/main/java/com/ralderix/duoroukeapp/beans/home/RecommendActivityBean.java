package com.ralderix.duoroukeapp.beans.home;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * Home page activity blocks: a banner picture and a grid of items.
 */
public class RecommendActivityBean extends ResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One activity block.
     */
    public static class DataBean extends BaseBean {

        private BannerBean banner;
        private List<ListBean> list;

        public BannerBean getBanner() {
            return banner;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The block's banner. type: "1" store, "2" goods (item_id), "4" web page (url).
         */
        public static class BannerBean extends BaseBean {

            public String images_banner;
            public String type;
            public String item_id;
            public String url;
        }

        /**
         * One grid item; type as in BannerBean.
         */
        public static class ListBean extends BaseBean {

            private String images;
            private String type;
            private String item_id;
            private String url;

            public String getImages() {
                return images;
            }

            public String getType() {
                return type;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
