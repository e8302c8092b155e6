/*
 * Connects CollectActivity's left_img and collectTab fields to the views with those ids in source,
 * and sends clicks on left_img to the activity's onClick. unbind sets both fields back to null, so
 * the activity stops holding the views.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'left_img' and method 'onClick'");
    target.left_img = finder.castView(view, R.id.left_img, "field 'left_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // findRequiredView throws when the id is missing, so a layout without collect_tab fails at
    // bind time and not on first use.
    target.collectTab = finder.castView((View) finder.findRequiredView(source, R.id.collect_tab, "field 'collectTab'"), R.id.collect_tab, "field 'collectTab'");
  }

  @Override public void unbind(T target) {
    target.left_img = null;
    target.collectTab = null;
  }
}
