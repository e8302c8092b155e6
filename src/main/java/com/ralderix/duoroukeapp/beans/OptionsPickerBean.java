package com.ralderix.duoroukeapp.beans;

import com.ralderix.duoroukeapp.retrofit.BaseBean;

import java.util.ArrayList;

/**
 * Tree of regions; each node nests its child regions in sub.
 */
public class OptionsPickerBean extends BaseBean {
    public ArrayList<OptionsPickerBean> sub;
    public String region_id;
    public String region_name;
}
