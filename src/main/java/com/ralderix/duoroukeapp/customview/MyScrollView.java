/*
 * ScrollView with two optional listeners. One receives the scroll offset passed to overScrollBy.
 * The other receives the offsets of each scroll change, after the base class has handled it. It
 * also stops intercepting an up event when the finger travelled further sideways than vertically,
 * so a horizontally swiping child can finish its gesture.
 */
package com.ralderix.duoroukeapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private ScrollListener scrollListener;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setListener(ScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    /**
     * 滑动监听，对外暴露处理
     */
    public interface ScrollListener {
        void onScrollListener(int scrollY);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // Gets the offset before this step's delta is applied. This is called during drags and
        // flings, and can report overscroll that onScrollChanged may not.
        if (scrollListener != null) {
            scrollListener.onScrollListener(scrollY);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                isTouchEvent);
    }


    /**
     * Position of the last down event; the up event is compared against it.
     */
    private float xLast;
    private float yLast;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float curX = ev.getX();
                float curY = ev.getY();
                // The test runs only on ACTION_UP, not during moves. For example, down at (10,10)
                // and up at (80,30) gives 70 sideways against 20 vertical, so the view does not
                // intercept.
                if (Math.abs(curX - xLast) > Math.abs(curY - yLast)) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }



    public interface ScrollViewListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);

    }

    /**
     * Public, so it can be set directly as well as through the setter.
     */
    public ScrollViewListener scrollViewListener = null;

    public void setOnScrollLister(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // The base class updates first, so the listener sees the view already at its new offset.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollViewListener != null) {

            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
