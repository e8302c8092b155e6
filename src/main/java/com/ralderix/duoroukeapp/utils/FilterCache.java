/*
 * Holds search filter state in static fields shared by the whole process; each stays null until
 * some caller assigns it, and nothing here resets it.
 */
package com.ralderix.duoroukeapp.utils;

import com.ralderix.duoroukeapp.beans.search.FilterBean;

import java.util.ArrayList;

public class FilterCache {
    public static String priceFrom;
    public static String searchCategory;
    public static String priceTo;
    public static ArrayList<String> selectedTags;    //所有被选中的tag
    public static ArrayList<FilterBean.DataBean.FilterSpecBean>  filterSpecs;  //品牌和其他
    public static ArrayList<FilterBean.DataBean.GoodsClassBean>  goodsClasses; //类目
}
