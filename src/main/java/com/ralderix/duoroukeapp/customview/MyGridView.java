/*
 * GridView that measures as tall as all its rows so it can sit inside a scrolling parent. It
 * forwards each scroll change to two optional listeners, one with the raw offsets and one with the
 * vertical offset alone.
 */
package com.ralderix.duoroukeapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    private ScrollListener onScrollListener;

    public MyGridView(Context context){
        this(context, null);
    }
    public MyGridView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // Both listeners are optional and null-checked, so either or neither may be set.
        if (onScrollListener != null) {
            onScrollListener.onScrollListener(l, t, oldl, oldt);
        }

        if(changelistener!=null) {
            // Receives getScrollY(), the vertical offset after the change.
            changelistener.changed(getScrollY());
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setListener(ScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 滑动监听，对外暴露处理
     */
    public interface ScrollListener {
        void onScrollListener(int l, int t, int oldl, int oldt);
    }


    private ChangeListener changelistener;
    public void setScrollViewChangedListener(ChangeListener change) {

        changelistener = change;
    }
    /**
     * 滚动位置变化时回调
     */
    public interface ChangeListener {
        public void changed(int y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size part of a
        // MeasureSpec, whose top two bits hold the mode. With AT_MOST this lets the grid grow to
        // fit every row instead of scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
