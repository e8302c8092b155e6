/*
 * Shows a fixed list of views as pages: instantiateItem adds the view at that position to the
 * pager and returns the view itself as the page key, and destroyItem removes it again.
 */
package com.ralderix.duoroukeapp.adapter.goodsmessage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over ready-made views, one page per view of the list.
 */
public class GoodsImageViewpagerAdapter extends PagerAdapter {
    private final List<View> viewList;

    public GoodsImageViewpagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // A view can have only one parent, so removing it in destroyItem is what lets it be added
        // again when the page comes back.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
