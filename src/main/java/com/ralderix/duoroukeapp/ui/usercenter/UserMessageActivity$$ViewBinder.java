/*
 * Connects a UserMessageActivity to its layout. bind looks up each required view by id and casts
 * it into the matching field of the target. It also sends clicks on five views to the target's
 * single onClick. unbind clears the same ten fields, so the activity no longer holds those views
 * after teardown. bind needs the layout already set on the source, because a missing id makes the
 * lookup fail with a message naming the field or method it was meant for.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserMessageActivity$$ViewBinder<T extends UserMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view variable is reused for every lookup. Each listener must therefore be
   * attached right after its own lookup, before the variable is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.user_head_img, "field 'userHeadImg'");
    target.userHeadImg = finder.castView(view, R.id.user_head_img, "field 'userHeadImg'");
    // The avatar row is both a field and a click source. All click sources share the same onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.user_head_img_relative, "field 'userHeadImgRelative' and method 'onClick'");
    target.userHeadImgRelative = finder.castView(view, R.id.user_head_img_relative, "field 'userHeadImgRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named nickNameRelative while its id is user_nickname_relative; the failure
    // message uses the field name.
    view = finder.findRequiredView(source, R.id.user_nickname_relative, "field 'nickNameRelative' and method 'onClick'");
    target.nickNameRelative = finder.castView(view, R.id.user_nickname_relative, "field 'nickNameRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header layout is bound only for its click and has no field. That is why unbind below
    // clears ten fields, while bind looks up eleven views.
    view = finder.findRequiredView(source, R.id.head_title_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on their views.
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
  }
}
