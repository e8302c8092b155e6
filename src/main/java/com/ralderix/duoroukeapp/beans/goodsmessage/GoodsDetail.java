/*
 * Holds the goods detail reply as a tree: DataBean gathers the spec data (SpecBean), the goods
 * info (CommonBean), the store card, the review summary and list, and the share text. SpecBean
 * describes either several spec combinations or a single spec, chosen by has_spec, and CommonBean
 * points to the group purchase state in TuangouInfoBean. spec and common are private with getters;
 * the other parts are public fields read directly.
 */
package com.ralderix.duoroukeapp.beans.goodsmessage;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods detail page: spec, common info, store card and review summary.
 */
public class GoodsDetail extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The parts of the detail page.
     */
    public static class DataBean extends BaseBean {

        private SpecBean spec;
        private CommonBean common;

        public EvaluateStatics evaluate_statics;
        public ArrayList<Evaluate> evaluate_list;
        public StoreInfo store;
        public String share_url;
        public String share_discription;

        public SpecBean getSpec() {
            return spec;
        }

        public CommonBean getCommon() {
            return common;
        }

        /**
         * Goods info. buy_pipe: "0" ordinary, "1" group or original price, "2" group only;
         * group_info is set whenever buy_pipe is not "0". Flags are "1"/"0" strings.
         */
        public static class CommonBean extends BaseBean {

            private String name;
            private String price;
            private List<String> images;
            private String body;
            private String location;
            private String freight_fee;
            private String sale_num;

            public ArrayList<String> images_origin;
            public String buy_pipe;
            public String group_price;
            public String deliver_hour;
            public String nrt_return;
            public String assure_lossless;
            /**
             * Its type is the top-level TuangouInfoBean, not a class nested in DataBean.
             */
            public TuangouInfoBean group_info;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public List<String> getImages() {
                return images;
            }

            public String getBody() {
                return body;
            }

            public String getLocation() {
                return location;
            }

            public String getFreight_fee() {
                return freight_fee;
            }

            public String getSale_num() {
                return sale_num;
            }
        }

        /**
         * One review in the summary list.
         */
        public static class Evaluate extends BaseBean {

            public String buyer_face;
            public String eg_buyer_name;
            public String eg_content;
            public String eg_create_time;
            public String eg_goods_spec_str;
            public List<String> eg_image;
            public ArrayList<String> eg_image_origin;
        }

        /**
         * Review counts as strings; totalNum is camelCase in the JSON too.
         */
        public static class EvaluateStatics extends BaseBean {

            /**
             * All five counts are strings, so showing them needs no parsing but any sum or ratio
             * does.
             */
            public String totalNum;
            public String has_img;
            public String good;
            public String middle;
            public String difference;
        }

        /**
         * Specs. has_spec "1": spec_names/spec_values apply; "2": a single spec given by
         * price, repertory, spec_id and spec_image. repertory is an integer string.
         */
        public static class SpecBean extends BaseBean {

            private String has_spec;
            private String price;
            private String repertory;
            private String spec_id;
            private String spec_image;
            /**
             * spec_names lists the dimensions in order and each entry of spec_values gives one
             * value per dimension in that same order, so one chosen value per dimension identifies
             * one combination. For example, with colour [red, blue] and size [S, M], choosing blue
             * and M matches the SpecValuesBean whose goods_spec is [blue, M], and its spec_id,
             * price and repertory apply.
             */
            private List<SpecNamesBean> spec_names;
            private List<SpecValuesBean> spec_values;

            public String spec_image_origin;

            public String getHas_spec() {
                return has_spec;
            }

            public String getPrice() {
                return price;
            }

            public String getRepertory() {
                return repertory;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public String getSpec_image() {
                return spec_image;
            }

            public List<SpecNamesBean> getSpec_names() {
                return spec_names;
            }

            public List<SpecValuesBean> getSpec_values() {
                return spec_values;
            }

            /**
             * One spec dimension (e.g. colour) and its values.
             */
            public static class SpecNamesBean extends BaseBean {

                private String name;
                private List<String> value;

                public String getName() {
                    return name;
                }

                public List<String> getValue() {
                    return value;
                }
            }

            /**
             * One spec combination: goods_spec holds one value per dimension, in order.
             */
            public static class SpecValuesBean extends BaseBean {

                /**
                 * Has as many entries as spec_names has dimensions.
                 */
                private List<String> goods_spec;
                /**
                 * Each combination has its own spec_id, price and stock; with has_spec "2" the
                 * same values come from the top-level fields of SpecBean instead.
                 */
                private String spec_id;
                private String price;
                private String repertory;

                public String group_price;
                public String spec_img;
                public String spec_img_origin;

                public List<String> getGoods_spec() {
                    return goods_spec;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public String getPrice() {
                    return price;
                }

                public String getRepertory() {
                    return repertory;
                }
            }
        }

        /**
         * Store card; the ratings are number strings.
         */
        public static class StoreInfo extends BaseBean {

            public String store_id;
            public String store_name;
            public String store_logo;
            public String store_im_id;
            /**
             * The four averages are strings; parse them before formatting or comparing.
             */
            public String store_avg;
            public String service_avg;
            public String delivery_avg;
            public String description_avg;
        }
    }

    /**
     * Group purchase state; time_surplus is seconds left, as a string.
     */
    public static class TuangouInfoBean extends BaseBean {

        /**
         * CommonBean.group_info holds one of these.
         */
        public String user_avatar;
        public String username;
        public String group_sale_num;
        public String group_surplus;
        /**
         * Parse to a number before counting down: "90" means one minute thirty seconds left.
         */
        public String time_surplus;
    }
}
