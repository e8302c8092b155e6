/*
 * Copies each view in the refund detail layout into the matching field of a
 * RefundOrderDetailActivity, wires two of those views to its onClick, and nulls the fields again
 * on unbind. ButterKnife calls bind when the activity binds itself and calls unbind when it
 * unbinds.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class RefundOrderDetailActivity$$ViewBinder<T extends RefundOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. If an id is absent, findRequiredView throws an
    // exception whose message includes the description string naming the field or method, so a
    // layout that lacks any of these ids stops binding.
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
    target.backImage = finder.castView(view, R.id.left_img, "field 'backImage'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap on the back image reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.status_text, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.status_text, "field 'statusText'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.good_img, "field 'goodImg'");
    target.goodImg = finder.castView(view, R.id.good_img, "field 'goodImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodName'");
    target.goodName = finder.castView(view, R.id.goods_name, "field 'goodName'");
    view = finder.findRequiredView(source, R.id.spec_name, "field 'specName'");
    target.specName = finder.castView(view, R.id.spec_name, "field 'specName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.refund_money, "field 'refundMoney'");
    target.refundMoney = finder.castView(view, R.id.refund_money, "field 'refundMoney'");
    view = finder.findRequiredView(source, R.id.refund_no, "field 'refundNo'");
    target.refundNo = finder.castView(view, R.id.refund_no, "field 'refundNo'");
    view = finder.findRequiredView(source, R.id.order_status_layout, "field 'orderStatusLayout'");
    target.orderStatusLayout = finder.castView(view, R.id.order_status_layout, "field 'orderStatusLayout'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    // store_info_layout has no field of its own. It is looked up only to attach the click handler,
    // and onClick tells it apart from the back image by view id.
    view = finder.findRequiredView(source, R.id.store_info_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.backImage = null;
    target.titleTv = null;
    target.statusText = null;
    target.timeText = null;
    target.goodImg = null;
    target.goodName = null;
    target.specName = null;
    target.price = null;
    target.refundMoney = null;
    target.refundNo = null;
    target.orderStatusLayout = null;
    target.bottomLayout = null;
    target.button = null;
    target.storeName = null;
  }
}
