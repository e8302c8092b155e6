/*
 * Declares callbacks for a selection toggle, a general callBack, collecting by store id, deleting
 * by store and goods position, and changing a quantity by position.
 */
package com.ralderix.duoroukeapp.interfaces;

public interface OnChoicedIconChangeListener {
    /**
     * 子项选中状态改变
     */
    void onItemChoicedIconChange(boolean isChoiced);

    void callBack();

    //收藏商品
    void onCollect(int storeId);
    void onDeleteSingle(int storePosition, int goodsPosition);
    void onChangeGoodsNum(int position, int subPosition, int updateNum);
}
