/*
 * Wires ChangeNicknameActvity's four view fields to their layout views, and sends clicks on the
 * back image and on the option text to its onClick. bind looks up and casts each view, and unbind
 * clears the same four fields.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class ChangeNicknameActvity$$ViewBinder<T extends ChangeNicknameActvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting this description string when the id is not in
    // the layout, so every id here must exist in activity_change_nickname.
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    // DebouncingOnClickListener lets one click of a fast double tap through, so a double tap on
    // the back image or on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onClick'");
    target.optionTv = finder.castView(view, R.id.option_tv, "field 'optionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.nicknameEdit = finder.castView(finder.findRequiredView(source, R.id.nickname_edit, "field 'nicknameEdit'"), R.id.nickname_edit, "field 'nicknameEdit'");
  }

  /**
   * Clears the fields so the activity holds no views after unbinding; the click listeners stay set
   * on the views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.titleTv = null;
    target.optionTv = null;
    target.nicknameEdit = null;
  }
}
