/*
 * Reserves space after each RecyclerView item in getItemOffsets and paints a filled rectangle into
 * that space in onDraw. Both use the same orientation test, so the painted line lands in the gap.
 */
package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line after each item. HORIZONTAL draws a horizontal line below each item, VERTICAL a
 * vertical line to its right. The short constructor uses a 1 px line of #e1e1e5.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    /**
     * Thickness in px, not dp; it is used as given.
     */
    private final int dividerHeight;
    private final Paint paint = new Paint();

    public RecyclerViewDivider(Context context, int orientation) {
        this(context, orientation, 1, "#e1e1e5");
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, String color) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, such as
        // one without the leading #.
        paint.setColor(Color.parseColor(color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Only the bottom edge (or, below, the right edge) gets an offset, so the first item
            // has no line before it and the last item still has one after it.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The margin is added because the reserved gap lies outside it. E.g. an item
                // ending at 200 px with a 4 px margin and a 1 px divider gets a line from 204 to
                // 205.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + dividerHeight, child.getBottom(), paint);
            }
        }
    }
}
