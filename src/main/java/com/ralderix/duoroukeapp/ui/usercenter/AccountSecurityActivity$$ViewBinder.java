/*
 * Connects AccountSecurityActivity's five view fields to its layout. It hooks three click targets
 * (the back image, the phone row and the password row) to the single onClick, which tells them
 * apart by view id. The password row is looked up only for its click listener and has no field, so
 * unbind nulls just the five fields.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    // The phone row is both stored in a field and clickable, so one lookup serves both the field
    // and the listener.
    view = finder.findRequiredView(source, R.id.phone_relative, "field 'phoneRelative' and method 'onClick'");
    target.phoneRelative = finder.castView(view, R.id.phone_relative, "field 'phoneRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // The lookup is required, so a missing pass_word_layout still throws here even though no field
    // keeps it.
    view = finder.findRequiredView(source, R.id.pass_word_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields after destroy lets the views be collected; the listeners set on the views
   * are not removed.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.titleTv = null;
    target.phoneNum = null;
    target.phoneRelative = null;
    target.password = null;
  }
}
