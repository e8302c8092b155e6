/*
 * Implemented by items a picker shows, giving each item's label text.
 */
package com.ralderix.duoroukeapp.customview;

public interface IPickerViewData {

    /**
     * 返回你想要展示的Text
     */

    String getPickerViewText();
}
