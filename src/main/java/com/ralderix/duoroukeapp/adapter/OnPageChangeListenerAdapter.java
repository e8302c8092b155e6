package com.ralderix.duoroukeapp.adapter;

import android.support.v4.view.ViewPager;

/**
 * No-op implementation, so subclasses override only the page callbacks they need.
 */
public class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {


    }
}
