/*
 * Wires a WebActivity to its layout. bind looks up each required view by id in the source, casts
 * it to the type of the matching field and stores it on the target. Clicks on the back image and
 * on the right title layout go to the target's onClick through debouncing listeners. unbind later
 * clears the same six fields.
 */
package com.ralderix.duoroukeapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WebActivity$$ViewBinder<T extends com.ralderix.duoroukeapp.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image is both a field and a click source, so one lookup feeds both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.left_img, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.left_img, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.wev_activity_custom_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.wev_activity_custom_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.web_layout, "field 'web_layout'");
    target.web_layout = finder.castView(view, R.id.web_layout, "field 'web_layout'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'right_img'");
    target.right_img = finder.castView(view, R.id.right_img, "field 'right_img'");
    view = finder.findRequiredView(source, R.id.cut_line, "field 'cut_line'");
    // cut_line is declared as a plain View, so it is stored without a cast.
    target.cut_line = view;
    // title_right_layout is looked up only for its listener; the target has no field for it, so
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.title_right_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.webView = null;
    target.web_layout = null;
    target.right_img = null;
    target.cut_line = null;
  }
}
