package com.ralderix.duoroukeapp.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos. Multi-touch on a zoomed photo can make ViewPager throw
 * IllegalArgumentException ("pointerIndex out of range"); that event is then not intercepted.
 */
public class HackyProblematicViewGroup extends ViewPager {

    public HackyProblematicViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
