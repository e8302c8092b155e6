/*
 * A small popup that lists the search types and reports which row was tapped. The constructor
 * inflates the given layout, sets the window's size and focus, and calls initView. initView fills
 * the list with SearchTypeAdapter and forwards each row click to the listener passed in.
 */
package com.ralderix.duoroukeapp.ui.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.utils.DisplayUtils;

/**
 * 搜索类型选择弹窗
 * */
public class SearchTypePopupwindow extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;
    private View view;
    private MyListView listView;
    private OnPupwindowItemChoicedListener onPupwindowItemChoicedListener;

    public SearchTypePopupwindow(Context context, int layoutId,OnPupwindowItemChoicedListener onPupwindowItemChoicedListener) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(layoutId,null);
        this.onPupwindowItemChoicedListener = onPupwindowItemChoicedListener;
        setContentView(view);
        // The width of 110 dp and the height of 80 dp are converted to pixels for the current
        // screen density by DisplayUtils.dip2px.
        setWidth(DisplayUtils.dip2px(context,110.0F));
        setHeight(DisplayUtils.dip2px(context,80.0F));
        setFocusable(true);
        // The alpha byte of 0xffffff is zero, so the background is fully transparent. A non-null
        // background together with setFocusable(true) lets a touch outside the popup or the back
        // key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        initView();

    }

    private void initView() {
        listView = (MyListView) view.findViewById(R.id.search_type_listview);
        listView.setAdapter(new SearchTypeAdapter(context, R.layout.search_type_listview_layout));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the row position, which indexes SearchTypeAdapter's arrays in their
                // order. The popup does not dismiss itself here, so closing it is left to the
                // listener.
                onPupwindowItemChoicedListener.onPopupwindowItemClick(i);
            }
        });
    }


}
