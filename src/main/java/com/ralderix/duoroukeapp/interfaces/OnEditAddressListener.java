/*
 * Single callback that reports the list position whose edit action was triggered.
 */
package com.ralderix.duoroukeapp.interfaces;

public interface OnEditAddressListener {
    //在地址列表item中点击编辑
    void onEditCallBack(int currentPosition);
}
