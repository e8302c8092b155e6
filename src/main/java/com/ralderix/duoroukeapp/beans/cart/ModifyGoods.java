/*
 * Holds two public int positions, itemPosition and childPosition, both starting at zero.
 */
package com.ralderix.duoroukeapp.beans.cart;

import com.ralderix.duoroukeapp.retrofit.BaseBean;

/**
 * Description:标识购物车当前处于编辑商品的状态
 */
public class ModifyGoods extends BaseBean{
    public int itemPosition;
    public int childPosition;

}
