/*
 * Holds the filter options for a goods search: a DataBean with a list of spec filter groups, each
 * with its own value list, and a list of goods classes. No setter exists except for sp_value_name,
 * so a value's label can be rewritten after loading. Lists are returned as the same ArrayList
 * objects, so changes through them alter the bean.
 */
package com.ralderix.duoroukeapp.beans.search;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.ArrayList;

/**
 * Filter options for a goods search.
 */
public class FilterBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Spec filters (brand and others) and goods classes.
     */
    public static class DataBean extends BaseBean {

        private ArrayList<FilterSpecBean> filter_spec;
        private ArrayList<GoodsClassBean> goods_class;

        public ArrayList<FilterSpecBean> getFilter_spec() {
            return filter_spec;
        }

        public ArrayList<GoodsClassBean> getGoods_class() {
            return goods_class;
        }

        /**
         * One filter group and its values.
         */
        public static class FilterSpecBean extends BaseBean {

            private String name;
            /**
             * Values of this group in the order given; null rather than empty when missing.
             */
            private ArrayList<ValuesBean> values;

            public String getName() {
                return name;
            }

            public ArrayList<ValuesBean> getValues() {
                return values;
            }

            /**
             * One filter value; the adapter also makes a "..." placeholder with new.
             */
            public static class ValuesBean extends BaseBean {

                /**
                 * A placeholder made with new has both fields null until sp_value_name is set, so
                 * code reading spec_value_id must allow null.
                 */
                private String spec_value_id;
                private String sp_value_name;

                public String getSpec_value_id() {
                    return spec_value_id;
                }

                public String getSp_value_name() {
                    return sp_value_name;
                }

                /**
                 * No check on the text; overwrites the label of this instance only.
                 */
                public void setSp_value_name(String sp_value_name) {
                    this.sp_value_name = sp_value_name;
                }
            }
        }

        /**
         * One goods class.
         */
        public static class GoodsClassBean extends BaseBean {

            private String gc_id;
            private String gc_name;

            public String getGc_id() {
                return gc_id;
            }

            public String getGc_name() {
                return gc_name;
            }
        }
    }
}
