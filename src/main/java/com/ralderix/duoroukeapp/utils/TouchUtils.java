package com.ralderix.duoroukeapp.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Touch helpers for views that share vertical drags with nested scrollers.
 */
public class TouchUtils {

    /**
     * True when a view under (x, y), in v's coordinates, can scroll vertically against the finger's
     * movement dy. With checkV false only v's descendants are asked, not v itself.
     */
    public static boolean canScroll(View v, boolean checkV, int dy, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            // Topmost child first, as touches are delivered.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScroll(child, true, dy, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollVertically(-dy);
    }
}
