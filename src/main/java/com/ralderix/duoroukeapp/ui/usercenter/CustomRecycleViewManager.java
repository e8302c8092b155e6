/*
 * Sizes a RecyclerView to fit all of its items rather than the space on offer. onMeasure measures
 * every adapter item in turn through measureScrapChild, which borrows the item's view from the
 * recycler, measures it and hands it back. Sizes are summed along the orientation, and the cross
 * size is taken from the first item only. An EXACTLY spec in either direction overrides the
 * computed value.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * @description:自定义RecycleViewManager
 */

public class CustomRecycleViewManager extends LinearLayoutManager {
    /**
     * A scratch pair, width then height including margins, reused for every item.
     */
    private int[] mMeasuredDimension = new int[2];

    public CustomRecycleViewManager(Context context) {
        super(context);
    }

    public CustomRecycleViewManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomRecycleViewManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // In a vertical layout, items 100, 120 and 80px tall with a first item 300px wide give a
        // size of 300 by 300; a horizontal layout sums widths instead. Getting each view may
        // create and bind it, so the cost grows with the item count.
        for (int i = 0; i < getItemCount(); i++) {
            // UNSPECIFIED mode lets each child take its own preferred size.
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);
            if (getOrientation() == HORIZONTAL) {
                width = width + mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = height + mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // Only EXACTLY replaces the computed size; AT_MOST and UNSPECIFIED keep the content size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);

    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {

        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The layout manager's padding is subtracted when deriving the child specs, and
                // the child's own layout width and height are honoured.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returns the view to the recycler so the real layout pass can reuse it.
                recycler.recycleView(view);
            }

        } catch (Exception e){
            // On failure the child counts as zero size, so onMeasure adds nothing for it.
            measuredDimension[0] = 0;
            measuredDimension[1] = 0;
            e.printStackTrace();
        }

    }
}
