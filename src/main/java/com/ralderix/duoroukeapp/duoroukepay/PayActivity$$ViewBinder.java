/*
 * Connects PayActivity's view fields and its click handler to views in the activity's layout,
 * looking each one up by resource id through the supplied Finder. bind must run before the
 * activity reads back, titleTv, tips_text, payNumText or alipayLayout. unbind nulls those same
 * fields so the activity stops holding views. The back arrow and the Alipay row get both a field
 * and a listener, while the WeChat row gets only a listener.
 */
package com.ralderix.duoroukeapp.duoroukepay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, and the
    // description string names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.left_img, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.left_img, "field 'back'");
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.tips_text = finder.castView(finder.findRequiredView(source, R.id.tips_text, "field 'tips_text'"), R.id.tips_text, "field 'tips_text'");
    target.payNumText = finder.castView(finder.findRequiredView(source, R.id.pay_num, "field 'payNumText'"), R.id.pay_num, "field 'payNumText'");
    view = finder.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onClick'");
    target.alipayLayout = finder.castView(view, R.id.alipay_layout, "field 'alipayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No field is assigned for this view, so unbind has nothing to clear for it, although its
    // listener still refers to target.
    view = finder.findRequiredView(source, R.id.wechat_pay_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.tips_text = null;
    target.payNumText = null;
    target.alipayLayout = null;
  }
}
