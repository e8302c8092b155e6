/*
 * Base adapter that fills a CustomListView by building each item view through getView and adding
 * it as a direct child in position order, then wiring a click handler onto each child. Subclasses
 * override getCount, getItem, getItemId and getView; the defaults give zero items. bindListView
 * stores the list view, and it must run before setOnItemClickListener or notifyDataChanged,
 * because both read that field.
 */
package com.ralderix.duoroukeapp.customview.specdialog;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 配合CustomListView使用的适配器
 */
public class CustomAdapter {
    //只关注三个方法 数据条数的count ,获取View对象的方法 getView,获取ItemId的方法getItemId
    private String logTag = CustomAdapter.class.getSimpleName();
    private CustomListView listView;

    public int getCount() {
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    private OnItemClickListener itemClickListener;
    private View convertView;
    private ViewGroup parent;

    /**
     * Rebuilds every child from scratch with no view reuse, so N items always give N fresh
     * children. convertView and parent are the stored fields, passed to getView as they stand.
     */
    private final void refreshChildViews() { //核心的两行代码,一个是获取View对象,然后把View一个一个添加到自定义的ListView中去
        listView.removeAllViews();//清空所有View
        for (int i = 0; i < getCount(); i++) {//getCount()方法会返回尺寸信息
            View itemView = getView(i, convertView, parent);
            listView.addView(itemView, i);//重新添加上数据
        }

    }

    public void notifyDataChanged() {
        //对外提供方法,用于在修改数据data后,调用此方法的做个简单封装
        CustomListView.setAddChildType(true);
        bindListView(listView);
    }

    public void bindListView(CustomListView listView) {
        //注意:此函数可调用多次
        //每次调用该函数,都会刷新子View
        this.listView = listView;
        this.listView.removeAllViews();//先把以前的移除了
        refreshChildViews();
        // Listeners attach only to children that exist when they are set, so the stored listener
        // is applied again after each rebuild.
        setOnItemClickListener(itemClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        for (int i = 0; i < listView.getChildCount(); i++) {
            final int position = i;
            listView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(logTag, "当前Item的值 : " + position);
                    // The id argument carries the item count rather than an item id, and parent is
                    // always null.
                    listener.onItemClick(null, v, position, getCount());

                }
            });
        }
    }
}
