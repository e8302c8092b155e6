/*
 * Binds SuccessPayActivity's five view fields by resource id and routes clicks on the back arrow
 * and both option texts to its onClick, each through a debouncing listener. bind must run before
 * initview reads the fields, and unbind clears them afterwards. Each lookup is required, so a
 * layout missing any of these ids fails at bind time rather than later with a null field.
 */
package com.ralderix.duoroukeapp.duoroukepay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class SuccessPayActivity$$ViewBinder<T extends SuccessPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the leftImg field and its click listener, as the description string
    // says.
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.option_tv_2, "field 'optionTwo' and method 'onClick'");
    target.optionTwo = finder.castView(view, R.id.option_tv_2, "field 'optionTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.option_tv_3, "field 'optionThree' and method 'onClick'");
    target.optionThree = finder.castView(view, R.id.option_tv_3, "field 'optionThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // pay_num gets no listener; it only displays the total.
    target.pay_num = finder.castView(finder.findRequiredView(source, R.id.pay_num, "field 'pay_num'"), R.id.pay_num, "field 'pay_num'");
  }

  /**
   * The listeners stay on the views; only the activity's references to them are cleared.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.titleTv = null;
    target.optionTwo = null;
    target.optionThree = null;
    target.pay_num = null;
  }
}
