/*
 * Binds the message list screen: each view is found by id in source, cast, and stored in the
 * target's field. The left_img view also forwards clicks to target.onClick. unbind nulls the same
 * five fields, so the activity holds no views after it is destroyed.
 */
package com.ralderix.duoroukeapp.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
    target.backImage = finder.castView(view, R.id.left_img, "field 'backImage'");
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.messageList = finder.castView(finder.findRequiredView(source, R.id.messagelist, "field 'messageList'"), R.id.messagelist, "field 'messageList'");
    target.pullableLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_group, "field 'pullableLayout'"), R.id.refresh_group, "field 'pullableLayout'");
    target.no_order_layout = finder.castView(finder.findRequiredView(source, R.id.no_order_layout, "field 'no_order_layout'"), R.id.no_order_layout, "field 'no_order_layout'");
  }

  @Override public void unbind(T target) {
    target.backImage = null;
    target.titleTv = null;
    target.messageList = null;
    target.pullableLayout = null;
    target.no_order_layout = null;
  }
}
