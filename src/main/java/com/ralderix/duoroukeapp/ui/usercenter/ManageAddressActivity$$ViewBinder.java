/*
 * Connects ManageAddressActivity's layout views to its fields and click handler. bind looks up
 * each view by resource id and casts it into the matching field on the target. Four clickable
 * views all forward to the single target.onClick(View). unbind later nulls the stored fields. It
 * relies on the order set by ButterKnife: bind runs once the layout is set, and unbind runs when
 * the activity goes away.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class ManageAddressActivity$$ViewBinder<T extends com.ralderix.duoroukeapp.ui.usercenter.ManageAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup. The description string names the field or method that needs the view, so
    // a missing id can be traced to its use.
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    // ButterKnife's debouncing listener drops rapid repeat clicks and then forwards the click to
    // the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_empty_add, "field 'tvEmptyEdd' and method 'onClick'");
    target.tvEmptyEdd = finder.castView(view, R.id.tv_empty_add, "field 'tvEmptyEdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressListview = finder.castView(finder.findRequiredView(source, R.id.address_listview, "field 'addressListview'"), R.id.address_listview, "field 'addressListview'");
    target.rlEmptyAddress = finder.castView(finder.findRequiredView(source, R.id.rl_address_empty, "field 'rlEmptyAddress'"), R.id.rl_address_empty, "field 'rlEmptyAddress'");
    target.rlAddAddRess = finder.castView(finder.findRequiredView(source, R.id.rl_addAddress, "field 'rlAddAddRess'"), R.id.rl_addAddress, "field 'rlAddAddRess'");
    // option_tv and add_address only get click listeners and are never stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.option_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are nulled here; the listeners set in bind stay on their views.
    target.leftImg = null;
    target.titleTv = null;
    target.tvEmptyEdd = null;
    target.addressListview = null;
    target.rlEmptyAddress = null;
    target.rlAddAddRess = null;
  }
}
