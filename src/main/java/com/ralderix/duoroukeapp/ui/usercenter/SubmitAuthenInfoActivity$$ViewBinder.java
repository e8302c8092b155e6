/*
 * Binds the activity's eleven view fields to views looked up by resource id in the source, and
 * sends clicks on six of them (back arrow, both card images, both camera icons, and the submit
 * text) to the activity's single onClick method. bind must run before any of these fields is used,
 * and unbind clears them all afterwards. Each lookup uses findRequiredView, so a missing id throws
 * an error whose message is the description string that names the field.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class SubmitAuthenInfoActivity$$ViewBinder<T extends SubmitAuthenInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same local view is used for each clickable id, so the view that was cast into the field is
   * also the one that gets the listener.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // double tap does not open two popups or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title, text inputs and the rejection-message views are cast only and get no listener.
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.front_side_camera, "field 'frontSideCamera' and method 'onClick'");
    target.frontSideCamera = finder.castView(view, R.id.front_side_camera, "field 'frontSideCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.front_side, "field 'frontSide' and method 'onClick'");
    target.frontSide = finder.castView(view, R.id.front_side, "field 'frontSide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_side_camera, "field 'backSideCamera' and method 'onClick'");
    target.backSideCamera = finder.castView(view, R.id.back_side_camera, "field 'backSideCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_side, "field 'backSide' and method 'onClick'");
    target.backSide = finder.castView(view, R.id.back_side, "field 'backSide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two EditTexts are read as plain strings by the submit branch of the activity's
    // onClick.
    target.authen_name = finder.castView(finder.findRequiredView(source, R.id.authen_name, "field 'authen_name'"), R.id.authen_name, "field 'authen_name'");
    target.id_num = finder.castView(finder.findRequiredView(source, R.id.id_num, "field 'id_num'"), R.id.id_num, "field 'id_num'");
    view = finder.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onClick'");
    target.optionTv = finder.castView(view, R.id.option_tv, "field 'optionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.unapprovedMessageLayout = finder.castView(finder.findRequiredView(source, R.id.unapproved_message_layout, "field 'unapprovedMessageLayout'"), R.id.unapproved_message_layout, "field 'unapprovedMessageLayout'");
    target.unapprovedReason = finder.castView(finder.findRequiredView(source, R.id.unapproved_reason, "field 'unapprovedReason'"), R.id.unapproved_reason, "field 'unapprovedReason'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.titleTv = null;
    target.frontSideCamera = null;
    target.frontSide = null;
    target.backSideCamera = null;
    target.backSide = null;
    target.authen_name = null;
    target.id_num = null;
    target.optionTv = null;
    target.unapprovedMessageLayout = null;
    target.unapprovedReason = null;
  }
}
