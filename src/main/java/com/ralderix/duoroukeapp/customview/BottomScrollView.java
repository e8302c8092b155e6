/*
 * Keeps one child pinned to the top of the visible area by moving it down by the scroll offset
 * each time the view scrolls.
 */
package com.ralderix.duoroukeapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class BottomScrollView extends ScrollView {
    private View title;

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(title == null){
            // Found lazily on the first scroll. The only child must be a RelativeLayout with at
            // least two children, or this throws ClassCastException or leaves title null.
            title = ((RelativeLayout)getChildAt(0)).getChildAt(1);
        }
        // A negative offset, as in overscroll, is clamped so the child is placed at 0.
        if (getScrollY() >= 0) {
            title.setY(getScrollY());
        }else{
            title.setY(0);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }
}
