package com.ralderix.duoroukeapp.beans.cart;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Result of changing a cart line's quantity.
 */
public class ReturnModifyGoods extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The quantity and stock after the change, as integer strings.
     */
    public static class DataBean extends BaseBean {

        private String goods_num;
        private String spec_goods_stock;

        public String getGoods_num() {
            return goods_num;
        }

        public String getSpec_goods_stock() {
            return spec_goods_stock;
        }
    }
}
