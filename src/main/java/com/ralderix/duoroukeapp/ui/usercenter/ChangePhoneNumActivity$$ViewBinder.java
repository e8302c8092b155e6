/*
 * Wires ChangePhoneNumActivity's six view fields to their layout views, and routes clicks on the
 * back image, the get-code button and the submit button to its onClick. unbind clears the same six
 * fields.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class ChangePhoneNumActivity$$ViewBinder<T extends ChangePhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    // Bound to R.id.new_phone_num; if that id is missing, findRequiredView throws an exception
    // naming this description.
    target.newPhoneNum = finder.castView(finder.findRequiredView(source, R.id.new_phone_num, "field 'newPhoneNum'"), R.id.new_phone_num, "field 'newPhoneNum'");
    view = finder.findRequiredView(source, R.id.get_verify, "field 'getVerify' and method 'onClick'");
    target.getVerify = finder.castView(view, R.id.get_verify, "field 'getVerify'");
    // DebouncingOnClickListener lets one click of a fast double tap through, so a double tap on
    // get-code reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // verifyEdit takes no listener, so it is looked up and cast in one expression without the
    // shared local view.
    target.verifyEdit = finder.castView(finder.findRequiredView(source, R.id.verify_edit, "field 'verifyEdit'"), R.id.verify_edit, "field 'verifyEdit'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.titleTv = null;
    target.newPhoneNum = null;
    target.getVerify = null;
    target.verifyEdit = null;
    target.commitBtn = null;
  }
}
