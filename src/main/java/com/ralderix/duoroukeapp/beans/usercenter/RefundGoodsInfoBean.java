/*
 * Describes one ordered item offered for a refund: its order goods id, name, image, spec text and
 * parent order id.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;

public class RefundGoodsInfoBean extends BaseBean {

    public String og_id;
    public String goods_name;
    public String goods_image;  //商品图片
    public String spec_name_str; //商品规格
    public String order_id; //订单id
}
