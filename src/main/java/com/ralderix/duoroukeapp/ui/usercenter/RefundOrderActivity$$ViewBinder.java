/*
 * Connects the refund order screen's views to its fields. bind looks up each of five views by
 * resource id, casts it to the field's type and stores it on the target. unbind sets all five back
 * to null. The back image also gets a click listener that forwards to the target's onClick.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;

public class RefundOrderActivity$$ViewBinder<T extends RefundOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_order, "field 'refundOrderList'");
    target.refundOrderList = (MyListView) finder.castView(view, R.id.refund_order, "field 'refundOrderList'");
    // findRequiredView throws an exception naming the field when the id is absent, so the layout
    // must contain every id used here. The debouncing listener drops rapid repeat clicks before
    // they reach onClick.
    view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
    target.backImage = (ImageView) finder.castView(view, R.id.left_img, "field 'backImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.refresh_group, "field 'pullableLayout'");
    target.pullableLayout = (PullableLayout) finder.castView(view, R.id.refresh_group, "field 'pullableLayout'");
    view = finder.findRequiredView(source, R.id.no_order_layout, "field 'noOrderLayout'");
    target.noOrderLayout = (RelativeLayout) finder.castView(view, R.id.no_order_layout, "field 'noOrderLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references after the screen goes away keeps the detached views from being held
    // through the activity.
    target.refundOrderList = null;
    target.backImage = null;
    target.titleTv = null;
    target.pullableLayout = null;
    target.noOrderLayout = null;
  }
}
