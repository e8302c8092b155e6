/*
 * Binds WuLiuActivity's seven view fields to their layout ids. Clicks on the back image and on the
 * failure layout go to the target's onClick, where a tap on the failure layout reloads the data.
 * unbind clears the same seven fields. bind needs the content view already set, because each
 * lookup is required.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class WuLiuActivity$$ViewBinder<T extends WuLiuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image is looked up by the shared left_img id but stored in the field named
    // backImage.
    view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
    target.backImage = finder.castView(view, R.id.left_img, "field 'backImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.express_company, "field 'expressCompany'");
    target.expressCompany = finder.castView(view, R.id.express_company, "field 'expressCompany'");
    view = finder.findRequiredView(source, R.id.express_no, "field 'expressNo'");
    target.expressNo = finder.castView(view, R.id.express_no, "field 'expressNo'");
    view = finder.findRequiredView(source, R.id.logistics_process_layout, "field 'logisticsProcessLayout'");
    target.logisticsProcessLayout = finder.castView(view, R.id.logistics_process_layout, "field 'logisticsProcessLayout'");
    view = finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.info_layout, "field 'infoLayout'");
    // The failure layout is both a field, whose visibility the activity switches, and the tap
    // target for retrying.
    view = finder.findRequiredView(source, R.id.fail_layout, "field 'failLayout' and method 'onClick'");
    target.failLayout = finder.castView(view, R.id.fail_layout, "field 'failLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.backImage = null;
    target.titleTv = null;
    target.expressCompany = null;
    target.expressNo = null;
    target.logisticsProcessLayout = null;
    target.infoLayout = null;
    target.failLayout = null;
  }
}
