/*
 * Binds the store screen's views to the fields of a StoreActivity and routes clicks back to it.
 * bind looks up each required view in the source, casts it to the field's type and assigns it, and
 * for views that also take clicks, attaches a DebouncingOnClickListener that forwards to the
 * activity's single onClick(View). unbind later nulls every assigned field, so the activity holds
 * no view references after it is torn down. The two calls are expected as a pair around the
 * activity's life.
 */
package com.ralderix.duoroukeapp.ui.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;

/**
 * Typed on T so that one binder serves StoreActivity and its subclasses, reaching package-visible
 * fields directly.
 */
public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids fails during binding
   * rather than leaving a null field. The string argument names the field or method and is used
   * only to describe such a failure.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the field and the click listener. DebouncingOnClickListener drops a
    // second click that lands before the first has been handled, so a double tap reaches onClick
    // once.
    view = finder.findRequiredView(source, R.id.zong_he_top, "field 'zong_he_top' and method 'onClick'");
    target.zong_he_top = finder.castView(view, R.id.zong_he_top, "field 'zong_he_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiao_liang_top, "field 'xiao_liang_top' and method 'onClick'");
    target.xiao_liang_top = finder.castView(view, R.id.xiao_liang_top, "field 'xiao_liang_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xin_pin_top, "field 'xin_pin_top' and method 'onClick'");
    target.xin_pin_top = finder.castView(view, R.id.xin_pin_top, "field 'xin_pin_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the others bound in one expression get a field but no click listener.
    target.jia_ge_top = finder.castView(finder.findRequiredView(source, R.id.jia_ge_top, "field 'jia_ge_top'"), R.id.jia_ge_top, "field 'jia_ge_top'");
    view = finder.findRequiredView(source, R.id.price_rank_top, "field 'price_rank_top' and method 'onClick'");
    target.price_rank_top = finder.castView(view, R.id.price_rank_top, "field 'price_rank_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pullableLayout = finder.castView(finder.findRequiredView(source, R.id.store_refresh_group, "field 'pullableLayout'"), R.id.store_refresh_group, "field 'pullableLayout'");
    target.noOrderLayout = finder.castView(finder.findRequiredView(source, R.id.no_order_layout, "field 'noOrderLayout'"), R.id.no_order_layout, "field 'noOrderLayout'");
    view = finder.findRequiredView(source, R.id.civ_to_top, "field 'civ_to_top' and method 'onClick'");
    target.civ_to_top = finder.castView(view, R.id.civ_to_top, "field 'civ_to_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goods_title_top = finder.castView(finder.findRequiredView(source, R.id.goods_title_top, "field 'goods_title_top'"), R.id.goods_title_top, "field 'goods_title_top'");
    target.storeParentLayout = finder.castView(finder.findRequiredView(source, R.id.store_parent_layout, "field 'storeParentLayout'"), R.id.store_parent_layout, "field 'storeParentLayout'");
    view = finder.findRequiredView(source, R.id.store_goods_view_top, "field 'store_goods_view_top' and method 'onClick'");
    target.store_goods_view_top = finder.castView(view, R.id.store_goods_view_top, "field 'store_goods_view_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.store_goods_recycler, "field 'recyclerView'"), R.id.store_goods_recycler, "field 'recyclerView'");
    // These two views are bound for clicks only. No field holds them, which is why unbind does not
    // touch them.
    view = finder.findRequiredView(source, R.id.jia_ge_layout_top, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_view_top, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same twelve fields that bind assigned. The click listeners stay attached to their
   * views, which are released along with the view hierarchy.
   */
  @Override public void unbind(T target) {
    target.zong_he_top = null;
    target.xiao_liang_top = null;
    target.xin_pin_top = null;
    target.jia_ge_top = null;
    target.price_rank_top = null;
    target.pullableLayout = null;
    target.noOrderLayout = null;
    target.civ_to_top = null;
    target.goods_title_top = null;
    target.storeParentLayout = null;
    target.store_goods_view_top = null;
    target.recyclerView = null;
  }
}
