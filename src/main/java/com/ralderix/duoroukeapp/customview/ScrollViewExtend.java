/*
 * Extends BaseScrollViewExtend with two optional callbacks, each called before the superclass
 * handles the change. ScrollListener receives the vertical offset after a scroll that leaves it
 * under 10 px, and on every over-scroll step. ScrollViewListener receives every onScrollChanged
 * with both the new and the old offsets.
 */
package com.ralderix.duoroukeapp.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.ralderix.duoroukeapp.customview.stickListView.BaseScrollViewExtend;

public class ScrollViewExtend extends BaseScrollViewExtend {
    private ScrollListener scrollListener;
    private ScrollViewListener scrollViewListener;

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
   public void setOnScrollViewListener(ScrollViewListener listener){
	   this.scrollViewListener=listener;
   }
    /**
     * 滑动监听
     *
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only offsets below 10 px reach ScrollListener from here, such as t = 0 when the view is
        // back at the top. Larger offsets reach it only through overScrollBy.
        if (t < 10) {
            if (scrollListener != null) {
                //回调监听
                scrollListener.onScrollListener(t);
            }
        }
        if (scrollViewListener!=null) {
			scrollViewListener.onScrollChanged(l, t, oldl, oldt);
		}
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Reports scrollY as it was before this step's delta is applied.
        if (scrollListener != null) {
            scrollListener.onScrollListener(scrollY);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Receives a vertical scroll offset in pixels.
     */
    public interface ScrollListener {
        void onScrollListener(int scrollY);
    }
    
    public interface ScrollViewListener {
		/**
		 * 滚动视图发生改变
		 * @param x
		 * @param y
		 * @param oldx
		 * @param oldy
		 */
		void onScrollChanged(int x, int y, int oldx, int oldy);
	}
}
