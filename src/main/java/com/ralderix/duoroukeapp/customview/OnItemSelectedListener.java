/*
 * Callback that receives the index of the item that was selected.
 */
package com.ralderix.duoroukeapp.customview;

public interface OnItemSelectedListener {

    /**
     * 直接得到点击项的index
     */
    void onItemSelected(int index);
}
