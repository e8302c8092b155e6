/*
 * Connects the views of an EditAddressActivity to its fields and click handler, and lets them go
 * again. bind looks up each required view by id in source through the Finder and casts it into the
 * matching field of target. For four ids it also attaches a DebouncingOnClickListener that
 * forwards to target.onClick, and the probably_address_ll view gets only that listener and no
 * field. unbind nulls every field that bind set, so the fields are usable only between the two
 * calls.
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

public class EditAddressActivity$$ViewBinder<T extends com.ralderix.duoroukeapp.ui.usercenter.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed to findRequiredView and castView names the field or method the view is
   * needed for, so a missing or wrongly typed view can be reported against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    // The same local view is reused, so this listener lands on the view just stored in leftImg
    // before the variable moves on to the next id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // Views without a listener, such as this title text, are only found and cast into their field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.user_name_edit, "field 'userNameEdit'");
    target.userNameEdit = finder.castView(view, R.id.user_name_edit, "field 'userNameEdit'");
    view = finder.findRequiredView(source, R.id.user_phone_num_edit, "field 'userPhoneNumEdit'");
    target.userPhoneNumEdit = finder.castView(view, R.id.user_phone_num_edit, "field 'userPhoneNumEdit'");
    view = finder.findRequiredView(source, R.id.probably_address_tv, "field 'probablyAddressTv'");
    target.probablyAddressTv = finder.castView(view, R.id.probably_address_tv, "field 'probablyAddressTv'");
    view = finder.findRequiredView(source, R.id.detail_address_edit, "field 'detailAddressEdit'");
    target.detailAddressEdit = finder.castView(view, R.id.detail_address_edit, "field 'detailAddressEdit'");
    view = finder.findRequiredView(source, R.id.defalult_img, "field 'defalultImg'");
    target.defalultImg = finder.castView(view, R.id.defalult_img, "field 'defalultImg'");
    view = finder.findRequiredView(source, R.id.default_relative, "field 'defaultRelative' and method 'onClick'");
    target.defaultRelative = finder.castView(view, R.id.default_relative, "field 'defaultRelative'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onClick'");
    target.optionTv = finder.castView(view, R.id.option_tv, "field 'optionTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // No field in target takes this view, so it is found only to attach the listener, and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.probably_address_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls the nine fields that bind assigned; the listeners set in bind are not removed here and
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.titleTv = null;
    target.userNameEdit = null;
    target.userPhoneNumEdit = null;
    target.probablyAddressTv = null;
    target.detailAddressEdit = null;
    target.defalultImg = null;
    target.defaultRelative = null;
    target.optionTv = null;
  }
}
