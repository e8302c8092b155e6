/*
 * Connects ChangeLoginPassActivity's five view fields to its layout; the back image and the
 * title-bar option text also call the activity's onClick. Both password boxes are bound only as
 * fields and are read when the option text is tapped. unbind clears all five fields.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class ChangeLoginPassActivity$$ViewBinder<T extends ChangeLoginPassActivity> implements ButterKnife.ViewBinder<T> {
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
    // option_tv acts as the save button, so one lookup feeds both the field and the listener.
    view = finder.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onClick'");
    target.optionTv = finder.castView(view, R.id.option_tv, "field 'optionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_pass, "field 'newPass'");
    target.newPass = finder.castView(view, R.id.new_pass, "field 'newPass'");
    // Each required lookup throws, naming the field, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.sure_again, "field 'sureAgain'");
    target.sureAgain = finder.castView(view, R.id.sure_again, "field 'sureAgain'");
  }

  @Override public void unbind(T target) {
    target.leftImg = null;
    target.titleTv = null;
    target.optionTv = null;
    target.newPass = null;
    target.sureAgain = null;
  }
}
