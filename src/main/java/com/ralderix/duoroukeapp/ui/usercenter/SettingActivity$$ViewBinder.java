/*
 * Connects SettingActivity's layout to its fields and its click handling. bind looks up each
 * required view by resource id and casts it into the matching field on the target. For nine ids it
 * also installs a debounced listener that forwards to target.onClick, so one method sorts every
 * click by view id. Some views are only stored and some only listened to. unbind clears the
 * fifteen stored fields and leaves listeners in place.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides where views come from; source is the object it searches, here the activity passed
   * to ButterKnife.bind(this) after setContentView. The local view is reused so each lookup's
   * result serves both the cast and the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, if the id is absent from the
    // inflated layout. A renamed or removed id therefore breaks bind at startup instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    // castView converts the found view to the field's declared type. If the layout uses an
    // incompatible widget class for this id, binding fails here with the same description.
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            // Every listener passes the clicked view itself; SettingActivity.onClick switches on
            // v.getId() to choose the action.
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.user_head_img, "field 'userHeadImg'");
    target.userHeadImg = finder.castView(view, R.id.user_head_img, "field 'userHeadImg'");
    view = finder.findRequiredView(source, R.id.user_head_img_relative, "field 'userHeadImgRelative' and method 'onClick'");
    target.userHeadImgRelative = finder.castView(view, R.id.user_head_img_relative, "field 'userHeadImgRelative'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.user_nickname_relative, "field 'nickNameRelative' and method 'onClick'");
    target.nickNameRelative = finder.castView(view, R.id.user_nickname_relative, "field 'nickNameRelative'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    // user_name_relative is stored but gets no listener, unlike the other row layouts, and it is
    // absent from onClick's id list.
    view = finder.findRequiredView(source, R.id.user_name_relative, "field 'userNameRelative'");
    target.userNameRelative = finder.castView(view, R.id.user_name_relative, "field 'userNameRelative'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'");
    target.userNickname = finder.castView(view, R.id.user_nickname, "field 'userNickname'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.user_sex_relative, "field 'userSexRelative' and method 'onClick'");
    target.userSexRelative = finder.castView(view, R.id.user_sex_relative, "field 'userSexRelative'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.check_version, "field 'checkVersion' and method 'onClick'");
    target.checkVersion = finder.castView(view, R.id.check_version, "field 'checkVersion'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.clear_layout, "field 'clear_layout' and method 'onClick'");
    target.clear_layout = finder.castView(view, R.id.clear_layout, "field 'clear_layout'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.cache_size, "field 'cache_size'");
    target.cache_size = finder.castView(view, R.id.cache_size, "field 'cache_size'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.if_open_voice, "field 'if_open_voice'");
    target.if_open_voice = finder.castView(view, R.id.if_open_voice, "field 'if_open_voice'");
    // The last three ids are bound for clicks only, with no field, which is why unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.head_title_layout, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.exit_btn, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.close_im_voice, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
  }

  /**
   * Nulls exactly the fields bind assigned, dropping the view references; listeners set in bind
   * stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.titleTv = null;
    target.userHeadImg = null;
    target.userHeadImgRelative = null;
    target.nickNameRelative = null;
    target.userNameRelative = null;
    target.userName = null;
    target.userNickname = null;
    target.userSex = null;
    target.userSexRelative = null;
    target.checkVersion = null;
    target.clear_layout = null;
    target.cache_size = null;
    target.versionName = null;
    target.if_open_voice = null;
  }
}
