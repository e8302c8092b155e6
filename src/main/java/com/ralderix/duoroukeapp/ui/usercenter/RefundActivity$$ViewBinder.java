/*
 * Connects a RefundActivity's views to its fields and its click handler once the layout is set.
 * bind looks up each id in source through the finder, casts the view into the matching field, and
 * sends clicks on left_img, camera, service_type_layout and tijiao to target.onClick. unbind sets
 * the fields back to null. The quoted strings name the field or method each lookup serves and are
 * used to describe a view that is missing.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView call replaces it before it
    // is cast or given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
    target.backImage = finder.castView(view, R.id.left_img, "field 'backImage'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The required lookups run in this fixed order, so the first missing id stops binding and
    // every later field stays unset.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.good_img, "field 'goodImg'");
    target.goodImg = finder.castView(view, R.id.good_img, "field 'goodImg'");
    view = finder.findRequiredView(source, R.id.good_info, "field 'goodInfo'");
    target.goodInfo = finder.castView(view, R.id.good_info, "field 'goodInfo'");
    view = finder.findRequiredView(source, R.id.service_type, "field 'service_type'");
    target.service_type = finder.castView(view, R.id.service_type, "field 'service_type'");
    view = finder.findRequiredView(source, R.id.refund_money, "field 'refund_money'");
    target.refund_money = finder.castView(view, R.id.refund_money, "field 'refund_money'");
    view = finder.findRequiredView(source, R.id.pic_layout, "field 'pic_layout'");
    target.pic_layout = finder.castView(view, R.id.pic_layout, "field 'pic_layout'");
    view = finder.findRequiredView(source, R.id.camera, "field 'camera' and method 'onClick'");
    target.camera = finder.castView(view, R.id.camera, "field 'camera'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.reason_for_refund, "field 'reasonForRefund'");
    target.reasonForRefund = finder.castView(view, R.id.reason_for_refund, "field 'reasonForRefund'");
    view = finder.findRequiredView(source, R.id.sn, "field 'sn'");
    target.sn = finder.castView(view, R.id.sn, "field 'sn'");
    view = finder.findRequiredView(source, R.id.spec_text, "field 'spec_text'");
    target.spec_text = finder.castView(view, R.id.spec_text, "field 'spec_text'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.yun_dan_layout, "field 'yunDanLayout'");
    target.yunDanLayout = finder.castView(view, R.id.yun_dan_layout, "field 'yunDanLayout'");
    // service_type_layout and tijiao are looked up only to get click listeners, so no field holds
    // them and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.service_type_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tijiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay on their views and still
    // refer to the target.
    target.backImage = null;
    target.titleTv = null;
    target.goodImg = null;
    target.goodInfo = null;
    target.service_type = null;
    target.refund_money = null;
    target.pic_layout = null;
    target.camera = null;
    target.reasonForRefund = null;
    target.sn = null;
    target.spec_text = null;
    target.price = null;
    target.yunDanLayout = null;
  }
}
