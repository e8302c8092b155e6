/*
 * One reply type serves both payment channels: the WeChat fields are private and read through
 * getters, while ali_pay is a public field with no getter.
 */
package com.ralderix.duoroukeapp.beans;

import com.google.gson.annotations.SerializedName;
import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Payment parameters: the Alipay order string, or the WeChat PayReq fields.
 */
public class PayParmBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * WeChat fields are copied into a PayReq unchanged; ali_pay goes to PayTask.payV2.
     */
    public static class DataBean extends BaseBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword and cannot be a field name, so the annotation maps that JSON
         * key onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String ali_pay;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
