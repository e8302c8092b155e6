/*
 * Butter Knife binder for StoreInfoActicity: bind finds each of fourteen required views by id in
 * the source, casts it to its field's declared type and assigns it, and unbind sets the same
 * fourteen fields back to null.
 */
package com.ralderix.duoroukeapp.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreInfoActicity$$ViewBinder<T extends StoreInfoActicity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the back image gets a click handler; its debouncing listener forwards to
    // target.onClick, which closes the screen.
    view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
    target.backImage = finder.<ImageView>castView(view, R.id.left_img, "field 'backImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each following pair looks up a required view, which fails with the quoted field description
    // if the layout lacks the id, then casts it, which fails if the layout declares a different
    // view type.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.<TextView>castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.store_logo, "field 'storeLogo'");
    // storeLogo is a Fresco SimpleDraweeView, so the layout must declare that view type at
    // store_logo.
    target.storeLogo = finder.<SimpleDraweeView>castView(view, R.id.store_logo, "field 'storeLogo'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.<TextView>castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.star_rank_layout, "field 'starRankLayout'");
    // starRankLayout is the container that StoreInfoActicity later fills with star images.
    target.starRankLayout = finder.<LinearLayout>castView(view, R.id.star_rank_layout, "field 'starRankLayout'");
    view = finder.findRequiredView(source, R.id.store_rank, "field 'storeRank'");
    target.storeRank = finder.<TextView>castView(view, R.id.store_rank, "field 'storeRank'");
    view = finder.findRequiredView(source, R.id.focus_num, "field 'focusNum'");
    target.focusNum = finder.<TextView>castView(view, R.id.focus_num, "field 'focusNum'");
    view = finder.findRequiredView(source, R.id.good_commend, "field 'goodCommend'");
    target.goodCommend = finder.<TextView>castView(view, R.id.good_commend, "field 'goodCommend'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.<TextView>castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.open_time, "field 'openTime'");
    target.openTime = finder.<TextView>castView(view, R.id.open_time, "field 'openTime'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.<TextView>castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.<TextView>castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.wuliu, "field 'wuliu'");
    target.wuliu = finder.<TextView>castView(view, R.id.wuliu, "field 'wuliu'");
    view = finder.findRequiredView(source, R.id.renzhen, "field 'renzhen'");
    target.renzhen = finder.<TextView>castView(view, R.id.renzhen, "field 'renzhen'");
  }

  @Override
  public void unbind(T target) {
    target.backImage = null;
    target.titleTv = null;
    target.storeLogo = null;
    target.storeName = null;
    target.starRankLayout = null;
    target.storeRank = null;
    target.focusNum = null;
    target.goodCommend = null;
    target.location = null;
    target.openTime = null;
    target.description = null;
    target.service = null;
    target.wuliu = null;
    target.renzhen = null;
  }
}
