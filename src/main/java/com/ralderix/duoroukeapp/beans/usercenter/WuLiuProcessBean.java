/*
 * Holds the tracking reply for one shipment: the carrier name, the tracking code and a list of
 * trace steps. Each step has a station text and a time, all as strings.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.List;

/**
 * Logistics of one shipment.
 */
public class WuLiuProcessBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Carrier, tracking number and trace steps.
     */
    public static class DataBean extends BaseBean {

        private String ship_name;
        private String ship_code;
        /**
         * Kept in the order received. Nothing here sorts the steps by AcceptTime, and the list may
         * be null.
         */
        private List<TraceBean> trace;

        public String getShip_name() {
            return ship_name;
        }

        public String getShip_code() {
            return ship_code;
        }

        public List<TraceBean> getTrace() {
            return trace;
        }

        /**
         * One trace step; the keys are capitalised in the JSON too.
         */
        public static class TraceBean extends BaseBean {

            private String AcceptStation;
            private String AcceptTime;

            public String getAcceptStation() {
                return AcceptStation;
            }

            public String getAcceptTime() {
                return AcceptTime;
            }
        }
    }
}
