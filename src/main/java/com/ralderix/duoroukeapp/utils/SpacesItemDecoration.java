/*
 * Adds an equal gap on all four sides of each RecyclerView item, and can optionally leave the
 * first item without any gap.
 */
package com.ralderix.duoroukeapp.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    //是否有头部
    private boolean hasHeaderview = false;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space , boolean hasHeaderview) {
        this.space = space;
        this.hasHeaderview = hasHeaderview;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add space, so with space 10 two items sit 20 apart while the
        // list edges get 10.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;

        //去除掉头部的边距
        if (parent.getChildAdapterPosition(view) == 0){
            // Adapter position 0 loses its gaps only when the two-argument constructor was given
            // true.
            if (hasHeaderview) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
                outRect.top = 0;
            }
        }
    }

}
