/*
 * Holds one page of goods search results: a DataBean with an ArrayList of goods and a PageBean
 * with the page count. Each goods entry carries its display fields, an optional hide_data object
 * with the store's details, and two public fields, buy_pipe and group_price, that are read and
 * written directly rather than through getters. All values are strings with no conversion here,
 * and unset fields are null.
 */
package com.ralderix.duoroukeapp.beans.search;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.ArrayList;

/**
 * One page of goods search (or similar goods) results.
 */
public class SearchResultBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The goods and the paging info.
     */
    public static class DataBean extends BaseBean {

        private ArrayList<ListBean> list;
        /**
         * The page count sits in its own object, so reading it means checking both data and page
         * for null before calling getTotal_page().
         */
        private PageBean page;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * One goods result; buy_pipe "1" or "2" shows group_price.
         */
        public static class ListBean extends BaseBean {

            private String goods_id;
            private String goods_name;
            private String goods_image;
            /**
             * Kept apart from group_price; nothing in this class picks between them, so the choice
             * rests on buy_pipe.
             */
            private String price;
            private String sold_num;
            private String city_name;
            private String spec_value_id;
            /**
             * Null when the goods entry carried no store details; the getter returns it as is.
             */
            private HideDataBean hide_data;

            /**
             * Public and unchecked, so any code string can be read or written directly.
             */
            public String buy_pipe;
            public String group_price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getPrice() {
                return price;
            }

            public String getSold_num() {
                return sold_num;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getSpec_value_id() {
                return spec_value_id;
            }

            public HideDataBean getHide_data() {
                return hide_data;
            }

            /**
             * The goods' store, shown in the expanded row; store_avg is a number string.
             */
            public static class HideDataBean extends BaseBean {

                private String store_id;
                private String store_name;
                /**
                 * The averages are strings; showing them as numbers needs parsing, e.g.
                 * Float.parseFloat("4.8") gives 4.8, while null throws a NullPointerException
                 * there.
                 */
                private String store_avg;
                private String description_avg;
                private String delivery_avg;
                private String service_avg;
                private String has_img_evaluate;

                /**
                 * Public while has_img_evaluate sits behind a getter, so the two counts are
                 * reached in different ways.
                 */
                public String total_evaluate;

                public String getStore_id() {
                    return store_id;
                }

                public String getStore_name() {
                    return store_name;
                }

                public String getStore_avg() {
                    return store_avg;
                }

                public String getDescription_avg() {
                    return description_avg;
                }

                public String getDelivery_avg() {
                    return delivery_avg;
                }

                public String getService_avg() {
                    return service_avg;
                }

                public String getHas_img_evaluate() {
                    return has_img_evaluate;
                }
            }
        }

        /**
         * total_page is an integer string.
         */
        public static class PageBean extends BaseBean {

            /**
             * Needs parsing before use as a number; null or non-digit text throws with
             * Integer.parseInt.
             */
            private String total_page;

            public String getTotal_page() {
                return total_page;
            }
        }
    }
}
