/*
 * Linear layout manager that fixes its RecyclerView's height to the height of the first item,
 * measures that item once, and reuses the value on every later pass.
 */
package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MeasuredLinearLayoutManager extends LinearLayoutManager {

    private int maxHeight;

    public MeasuredLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // maxHeight stays 0 until a pass finds at least one item; with no items the spec below is
        // exactly 0, and measuring is tried again on the next pass.
        if (maxHeight == 0) {
            int childCount = getItemCount();
            if (childCount > 0) {
                View itemView = recycler.getViewForPosition(0);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                int newHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                itemView.measure(widthSpec, newHeightSpec);
                // Example: a 100 px item with 8 px top and bottom padding and 4 px top and bottom
                // margins gives 100 + 8 + 8 + 4 + 4 = 124.
                int height = itemView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() + params.topMargin;
                height += params.bottomMargin;
                if (height > maxHeight) {
                    maxHeight = height;
                }
            }
        }
        heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY);
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

}
