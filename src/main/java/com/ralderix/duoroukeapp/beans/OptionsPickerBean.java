package com.ralderix.duoroukeapp.beans;

import com.ralderix.duoroukeapp.customview.IPickerViewData;
import com.ralderix.duoroukeapp.retrofit.BaseBean;

import java.util.ArrayList;

/**
 * Region tree node for a picker: the picker label is region_name, and sub holds child regions of
 * the same type.
 */
public class OptionsPickerBean extends BaseBean implements IPickerViewData {
    public ArrayList<OptionsPickerBean> sub;
    public String region_id;
    public String region_name;

    @Override
    public String getPickerViewText() {
        return region_name;
    }
}
