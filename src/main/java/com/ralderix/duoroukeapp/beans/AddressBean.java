/*
 * Models the shipping address reply: ShippingAddressBean holds the list, and each DataBean is one
 * address with the values the server sends plus two flags the screen sets. The ids have only
 * getters, while the contact and address text fields, is_default and the flags have setters, so an
 * address can be edited in place before it is passed on.
 */
package com.ralderix.duoroukeapp.beans;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * Holder for the shipping address beans; only ShippingAddressBean is used.
 */
public class AddressBean {

    /**
     * The user's shipping address list.
     */
    public static class ShippingAddressBean extends ResponseBean {

        /**
         * Returned as is by getData, not copied, so changes to the list or its items are seen by
         * every holder of this bean.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One address. Travels in Intents and RxBus posts (CUR_SELECT_ADDRESS), so it is Serializable.
         * is_default is "1" for the default address, "0" otherwise; isChoiced/isDefault are list state only.
         */
        public static class DataBean extends BaseBean {

            /**
             * address_id, area_id and city_id have no setters, so they keep the values they were
             * read with.
             */
            private String address_id;
            private String consignee_name;
            private String mob_phone;
            private String area_id;
            private String city_id;
            private String area_info;
            private String address;
            /**
             * is_default and isDefault are separate fields; setting one leaves the other
             * unchanged, so code that changes the default must update whichever of the two it
             * later reads.
             */
            private String is_default;
            private boolean isChoiced;
            private boolean isDefault;

            public String getAddress_id() {
                return address_id;
            }

            public String getConsignee_name() {
                return consignee_name;
            }

            public void setConsignee_name(String consignee_name) {
                this.consignee_name = consignee_name;
            }

            public String getMob_phone() {
                return mob_phone;
            }

            public void setMob_phone(String mob_phone) {
                this.mob_phone = mob_phone;
            }

            public String getArea_id() {
                return area_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getArea_info() {
                return area_info;
            }

            public void setArea_info(String area_info) {
                this.area_info = area_info;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public boolean isChoiced() {
                return isChoiced;
            }

            public void setChoiced(boolean isChoiced) {
                this.isChoiced = isChoiced;
            }

            public boolean isDefault() {
                return isDefault;
            }

            public void setDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
