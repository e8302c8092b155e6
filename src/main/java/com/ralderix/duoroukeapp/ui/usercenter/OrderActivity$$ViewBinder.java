/*
 * Finds OrderActivity's annotated views in the given source and stores them in its fields. It
 * clears those fields again on unbind. bind looks up each id and casts it to the field's type, and
 * unbind nulls the same eight fields, so both methods must change together when a field is added
 * or removed.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;

public class OrderActivity$$ViewBinder<T extends com.ralderix.duoroukeapp.ui.usercenter.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the text argument names the field and
    // method in that failure. The same view receives both the backImage field and the click
    // listener.
    view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
    target.backImage = finder.castView(view, R.id.left_img, "field 'backImage'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, then forwards
    // to the activity's onClick, which finishes the activity for this id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.all_order_layout, "field 'allOrderLayout'");
    target.allOrderLayout = finder.castView(view, R.id.all_order_layout, "field 'allOrderLayout'");
    view = finder.findRequiredView(source, R.id.no_status_description, "field 'noStatusDescription'");
    target.noStatusDescription = finder.castView(view, R.id.no_status_description, "field 'noStatusDescription'");
    view = finder.findRequiredView(source, R.id.no_order_layout, "field 'noOrderLayout'");
    target.noOrderLayout = finder.castView(view, R.id.no_order_layout, "field 'noOrderLayout'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // Here the field name and the id differ: the refresh_group view is stored in pullableLayout.
    view = finder.findRequiredView(source, R.id.refresh_group, "field 'pullableLayout'");
    target.pullableLayout = finder.castView(view, R.id.refresh_group, "field 'pullableLayout'");
  }

  /**
   * OrderActivity.onDestroy reaches this through ButterKnife.unbind, so afterwards the activity no
   * longer references these views.
   */
  @Override
  public void unbind(T target) {
    target.backImage = null;
    target.titleTv = null;
    target.tablayout = null;
    target.allOrderLayout = null;
    target.noStatusDescription = null;
    target.noOrderLayout = null;
    target.scrollview = null;
    target.pullableLayout = null;
  }
}
