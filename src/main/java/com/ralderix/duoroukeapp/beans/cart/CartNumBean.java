package com.ralderix.duoroukeapp.beans.cart;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Number of goods in the cart.
 */
public class CartNumBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * sum is an integer string.
     */
    public static class DataBean extends BaseBean {

        private String sum;

        public String getSum() {
            return sum;
        }
    }
}
