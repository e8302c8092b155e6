package com.ralderix.duoroukeapp.customview.stickListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Plain ScrollView base for ScrollViewExtend, which adds the scroll callbacks.
 */
public class BaseScrollViewExtend extends ScrollView {

    public BaseScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
