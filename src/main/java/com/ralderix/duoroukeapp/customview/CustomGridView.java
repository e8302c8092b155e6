/*
 * GridView with two changes to the usual behaviour. When measured with an unspecified width mode,
 * it uses a positive fixed layout height as its own height. During a vertical drag, it skips
 * interception whenever TouchUtils.canScroll reports that the content under the finger can scroll.
 * That lets an inner scrolling child keep the gesture instead of the grid taking it.
 */
package com.ralderix.duoroukeapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ralderix.duoroukeapp.utils.TouchUtils;

public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Y of the last down event, or of the last move handed on to a child; deltas are measured from
     * it.
     */
    private float lastMotionY;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // The width mode is checked here, not the height mode. The override applies only when the
        // layout height is a real size, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail the > 0
        // test. For example, a height of 600 gives a measured height of 600.
        if (mode == MeasureSpec.UNSPECIFIED) {
            ViewGroup.LayoutParams params = getLayoutParams();
            int minheight = params.height;
            if (minheight > 0) {
                setMeasuredDimension(getMeasuredWidth(), minheight);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastMotionY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();
                // Positive when the finger moves down: down at y 100 and move to 130 gives a delta
                // of 30.
                final float deltaY = y - lastMotionY;
                if (TouchUtils.canScroll(this, false, (int) deltaY, (int) x, (int) y)) {
                    // The reference point advances only when the gesture is handed on. Otherwise
                    // the delta keeps growing from the earlier point until the grid's own handling
                    // takes over.
                    lastMotionY = y;
                    return false;
                }
                break;
            }
        }
        // Down events and moves that no child can scroll fall back to normal GridView
        // interception.
        return super.onInterceptTouchEvent(ev);
    }
}
