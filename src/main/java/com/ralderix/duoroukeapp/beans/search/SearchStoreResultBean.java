/*
 * Holds one page of store search results: a DataBean with a list of stores and a PageBean with the
 * page count. Each store carries id, name, logo, area, sales, favourable rate and average score,
 * all as strings left null when absent; nothing here converts them.
 */
package com.ralderix.duoroukeapp.beans.search;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * One page of store search results.
 */
public class SearchStoreResultBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The stores and the paging info.
     */
    public static class DataBean extends BaseBean {

        private List<ListBean> list;
        /**
         * The page count sits in its own object, so both data and page need null checks before
         * getTotal_page().
         */
        private PageBean page;

        public List<ListBean> getList() {
            return list;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * One store; store_avg is a number string, favorable_rate a percentage.
         */
        public static class ListBean extends BaseBean {

            private String store_id;
            private String store_name;
            private String store_logo;
            private String store_area;
            private String store_sales;
            /**
             * Kept as text, so parsing it or adding a percent sign is left to the reader, e.g.
             * "98" shown as 98%.
             */
            private String favorable_rate;
            /**
             * Parsing to a number needs null handling; Float.parseFloat("4.5") gives 4.5, while
             * null throws.
             */
            private String store_avg;

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_logo() {
                return store_logo;
            }

            public String getStore_area() {
                return store_area;
            }

            public String getStore_sales() {
                return store_sales;
            }

            public String getFavorable_rate() {
                return favorable_rate;
            }

            public String getStore_avg() {
                return store_avg;
            }
        }

        /**
         * total_page is an integer string.
         */
        public static class PageBean extends BaseBean {

            /**
             * Integer.parseInt("5") gives 5; null or "" throws, so check before parsing.
             */
            private String total_page;

            public String getTotal_page() {
                return total_page;
            }
        }
    }
}
