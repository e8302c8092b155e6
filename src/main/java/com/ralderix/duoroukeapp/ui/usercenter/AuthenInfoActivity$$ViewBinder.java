/*
 * Connects AuthenInfoActivity's seven view fields to its layout and sends clicks on the
 * go-to-authen text and the back control to its onClick. The back control has no field and is
 * looked up only for its listener, so unbind clears exactly the seven fields. The head image field
 * is a Fresco SimpleDraweeView and is cast like the plain text views.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AuthenInfoActivity$$ViewBinder<T extends AuthenInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the layout lacks one of these ids, binding throws before
    // onCreate continues, and the message names the field.
    view = finder.findRequiredView(source, R.id.authen_head_image, "field 'authenHeadImage'");
    target.authenHeadImage = finder.castView(view, R.id.authen_head_image, "field 'authenHeadImage'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.authen_infos_layout, "field 'authenInfosLayout'");
    target.authenInfosLayout = finder.castView(view, R.id.authen_infos_layout, "field 'authenInfosLayout'");
    view = finder.findRequiredView(source, R.id.authen_name, "field 'authenName'");
    target.authenName = finder.castView(view, R.id.authen_name, "field 'authenName'");
    view = finder.findRequiredView(source, R.id.id_num, "field 'idNum'");
    target.idNum = finder.castView(view, R.id.id_num, "field 'idNum'");
    // goToAuthen is kept as a field because the activity hides it when the review is approved or
    // pending.
    view = finder.findRequiredView(source, R.id.go_to_authen, "field 'goToAuthen' and method 'onClick'");
    target.goToAuthen = finder.castView(view, R.id.go_to_authen, "field 'goToAuthen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.authen_status, "field 'authenStatus'");
    target.authenStatus = finder.castView(view, R.id.authen_status, "field 'authenStatus'");
    // authen_back gets only a listener; the activity never changes the view, so it needs no field.
    view = finder.findRequiredView(source, R.id.authen_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.authenHeadImage = null;
    target.nickName = null;
    target.authenInfosLayout = null;
    target.authenName = null;
    target.idNum = null;
    target.goToAuthen = null;
    target.authenStatus = null;
  }
}
