/*
 * Implements every ViewPager page-change callback as an empty method, so subclasses override only
 * the callbacks they need and ignore the rest.
 */
package com.ralderix.duoroukeapp.adapter;

import android.support.v4.view.ViewPager;

public class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }
}
