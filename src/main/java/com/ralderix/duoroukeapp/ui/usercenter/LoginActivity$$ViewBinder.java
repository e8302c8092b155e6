/*
 * Connects each view field and click handler of LoginActivity to its view in the inflated layout.
 * bind looks up every id in source, casts the view to the field's type, assigns it to the target,
 * and for click ids attaches a listener that calls target.onClick(View). LoginActivity.onClick
 * then branches on the view id. It binds sixteen fields and eight click ids, and unbind clears the
 * same sixteen fields so the activity stops holding its views.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

/**
 * The type parameter lets the same binder fill subclasses of LoginActivity, because it only
 * touches fields and the onClick method declared there.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once with this description in its exception message when the
    // layout has no such id, so a bad layout stops binding here instead of leaving a null field.
    // The local view is reused so the same lookup both fills the field and receives the listener.
    view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
    target.backImage = finder.castView(view, R.id.left_img, "field 'backImage'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick only once. Every click id in this binder
    // forwards to the same target.onClick, which tells them apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    target.userPassword = finder.castView(finder.findRequiredView(source, R.id.user_password, "field 'userPassword'"), R.id.user_password, "field 'userPassword'");
    target.verifyEdit = finder.castView(finder.findRequiredView(source, R.id.verify_edit, "field 'verifyEdit'"), R.id.verify_edit, "field 'verifyEdit'");
    target.verifyImage = finder.castView(finder.findRequiredView(source, R.id.verify_image, "field 'verifyImage'"), R.id.verify_image, "field 'verifyImage'");
    view = finder.findRequiredView(source, R.id.refresh_image, "field 'refreshImage' and method 'onClick'");
    target.refreshImage = finder.castView(view, R.id.refresh_image, "field 'refreshImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verifyLinearlayout = finder.castView(finder.findRequiredView(source, R.id.verify_linearlayout, "field 'verifyLinearlayout'"), R.id.verify_linearlayout, "field 'verifyLinearlayout'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_by_wecaht, "field 'loginByWechat' and method 'onClick'");
    target.loginByWechat = finder.castView(view, R.id.login_by_wecaht, "field 'loginByWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clear_phone = finder.castView(finder.findRequiredView(source, R.id.clear_phone, "field 'clear_phone'"), R.id.clear_phone, "field 'clear_phone'");
    target.clear_password = finder.castView(finder.findRequiredView(source, R.id.clear_password, "field 'clear_password'"), R.id.clear_password, "field 'clear_password'");
    target.head_title_layout = finder.castView(finder.findRequiredView(source, R.id.head_title_layout, "field 'head_title_layout'"), R.id.head_title_layout, "field 'head_title_layout'");
    target.scrollview = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    // login_by_qq and login_weibo are looked up only to attach a click listener. They have no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.login_by_qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_weibo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields that bind assigned. Listeners stay on the views, but the
   * activity no longer references those views through its fields.
   */
  @Override
  public void unbind(T target) {
    target.backImage = null;
    target.titleTv = null;
    target.registerBtn = null;
    target.userName = null;
    target.userPassword = null;
    target.verifyEdit = null;
    target.verifyImage = null;
    target.refreshImage = null;
    target.verifyLinearlayout = null;
    target.loginBtn = null;
    target.loginByWechat = null;
    target.forgetPassword = null;
    target.clear_phone = null;
    target.clear_password = null;
    target.head_title_layout = null;
    target.scrollview = null;
  }
}
