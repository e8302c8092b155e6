/*
 * Wires AllCommentActivity's views by id. Each of the eleven fields is looked up with
 * findRequiredView and cast to its field's type. The back button and the five filter tabs also get
 * a DebouncingOnClickListener that forwards the click to target.onClick, which tells them apart by
 * view id. unbind nulls all eleven fields, undoing the assignments made in bind.
 */
package com.ralderix.duoroukeapp.ui.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, and findRequiredView puts it in
    // the error it raises when left_img is not in the layout.
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    // The debouncing listener filters rapid repeated taps. Each tap it accepts calls
    // target.onClick with the view, and the same forwarding is repeated below for each of the five
    // tabs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.commentlist, "field 'commentlist'");
    target.commentlist = finder.castView(view, R.id.commentlist, "field 'commentlist'");
    view = finder.findRequiredView(source, R.id.no_order_layout, "field 'no_order_layout'");
    target.no_order_layout = finder.castView(view, R.id.no_order_layout, "field 'no_order_layout'");
    // The view with id refresh_group is stored in the field pullableLayout, so here the id and the
    // field name differ.
    view = finder.findRequiredView(source, R.id.refresh_group, "field 'pullableLayout'");
    target.pullableLayout = finder.castView(view, R.id.refresh_group, "field 'pullableLayout'");
    view = finder.findRequiredView(source, R.id.all_comment_text, "field 'all_comment_text' and method 'onClick'");
    target.all_comment_text = finder.castView(view, R.id.all_comment_text, "field 'all_comment_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.good_commment_text, "field 'good_commment_text' and method 'onClick'");
    target.good_commment_text = finder.castView(view, R.id.good_commment_text, "field 'good_commment_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.medium_comment_text, "field 'medium_comment_text' and method 'onClick'");
    target.medium_comment_text = finder.castView(view, R.id.medium_comment_text, "field 'medium_comment_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cha_ping_text, "field 'cha_ping_text' and method 'onClick'");
    target.cha_ping_text = finder.castView(view, R.id.cha_ping_text, "field 'cha_ping_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_with_pic, "field 'comment_with_pic' and method 'onClick'");
    target.comment_with_pic = finder.castView(view, R.id.comment_with_pic, "field 'comment_with_pic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  /**
   * Nulls all eleven fields set in bind and is reached through ButterKnife.unbind in the
   * activity's onDestroy. The click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.titleTv = null;
    target.commentlist = null;
    target.no_order_layout = null;
    target.pullableLayout = null;
    target.all_comment_text = null;
    target.good_commment_text = null;
    target.medium_comment_text = null;
    target.cha_ping_text = null;
    target.comment_with_pic = null;
    target.scrollview = null;
  }
}
