/*
 * Binds the message detail screen: the back image, the title bar text, and the message title, time
 * and body views are found by id and stored in the target. Taps on left_img reach target.onClick
 * through a debouncing listener. unbind clears all five fields.
 */
package com.ralderix.duoroukeapp.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class SystemMessageDetail$$ViewBinder<T extends SystemMessageDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object serves both the field and the click binding, so it is looked up only
    // once.
    view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
    target.backImage = finder.castView(view, R.id.left_img, "field 'backImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.message_detail_title, "field 'title'"), R.id.message_detail_title, "field 'title'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.promulgator_and_time, "field 'time'"), R.id.promulgator_and_time, "field 'time'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'content'"), R.id.content_tv, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.backImage = null;
    target.titleTv = null;
    target.title = null;
    target.time = null;
    target.content = null;
  }
}
