/*
 * Wires ChangePasswordActivity's eight view fields to their layout views. Clicks on the back
 * image, the get-code button and the submit button all go to the one onClick, which tells them
 * apart by view id. unbind clears the same eight fields.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views that also take a click listener go through the shared local view; the rest are looked
    // up and cast in one expression.
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    // The field newPhoneNum is bound to R.id.phone_num. findRequiredView throws an exception
    // naming this description if that id is absent from the layout.
    target.newPhoneNum = finder.castView(finder.findRequiredView(source, R.id.phone_num, "field 'newPhoneNum'"), R.id.phone_num, "field 'newPhoneNum'");
    view = finder.findRequiredView(source, R.id.get_verify, "field 'getVerify' and method 'onClick'");
    target.getVerify = finder.castView(view, R.id.get_verify, "field 'getVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.verifyEdit = finder.castView(finder.findRequiredView(source, R.id.verify_edit, "field 'verifyEdit'"), R.id.verify_edit, "field 'verifyEdit'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    // Each listener forwards to target.onClick. DebouncingOnClickListener lets one click of a fast
    // double tap through, so a double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.password = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    target.head_title_layout = finder.castView(finder.findRequiredView(source, R.id.head_title_layout, "field 'head_title_layout'"), R.id.head_title_layout, "field 'head_title_layout'");
  }

  /**
   * Nulls every bound field so the activity keeps no views after unbinding; the listeners remain
   * on the views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.titleTv = null;
    target.newPhoneNum = null;
    target.getVerify = null;
    target.verifyEdit = null;
    target.commitBtn = null;
    target.password = null;
    target.head_title_layout = null;
  }
}
