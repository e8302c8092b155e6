/*
 * Carries one cart line's data for order creation; every field, including price, quantity,
 * subtotal and stock, is a public String, so any arithmetic needs parsing first.
 */
package com.ralderix.duoroukeapp.beans.cart;

import com.ralderix.duoroukeapp.retrofit.BaseBean;

/**
 * Description:结算时生成订单的必要数据实体
 */
public class BuyGoodsInfo extends BaseBean {
    public String rec_id;
    public String user_id;
    public String session_id;
    public String goods_id;
    public String spec_id;
    public String spec_1;
    public String spec_2;
    public String price;
    public String quantity;
    public String subtotal;
    public String goods_image;
    public String color_rgb;
    public String specification;
    public String goods_name;
    public String stock;
    public String sku;
    public String store_id;
}
