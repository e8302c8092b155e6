/*
 * Connects ShopCarFragment's view fields and its click handler to an inflated layout through
 * ButterKnife. bind looks up each id in source through the Finder and casts the result into the
 * matching field on target. For each clickable id it also attaches a DebouncingOnClickListener
 * that forwards to target.onClick. unbind clears the same fields. bind has to run after the layout
 * is inflated, and unbind when the views go away, so the fragment keeps no view references past
 * its view's life.
 */
package com.ralderix.duoroukeapp.ui.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

/**
 * T is bounded by ShopCarFragment so this class can write that fragment's package-visible fields
 * directly.
 */
public class ShopCarFragment$$ViewBinder<T extends ShopCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must follow the lookup
    // of its own id; moving a lookup between them would attach the listener to the wrong view.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // member in that failure message.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onClick'");
    target.optionTv = finder.castView(view, R.id.option_tv, "field 'optionTv'");
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view goes to the single onClick method, which tells the buttons apart by
        // view.getId().
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.have_goods_linear, "field 'hava_goods_linear'");
    target.hava_goods_linear = finder.castView(view, R.id.have_goods_linear, "field 'hava_goods_linear'");
    view = finder.findRequiredView(source, R.id.no_goods_linear, "field 'no_goods_linear'");
    target.no_goods_linear = finder.castView(view, R.id.no_goods_linear, "field 'no_goods_linear'");
    view = finder.findRequiredView(source, R.id.shopcar_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.shopcar_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.all_choice_icon, "field 'allChoiceIcon'");
    target.allChoiceIcon = finder.castView(view, R.id.all_choice_icon, "field 'allChoiceIcon'");
    view = finder.findRequiredView(source, R.id.all_choice_linear, "field 'allChoiceLinear' and method 'onClick'");
    target.allChoiceLinear = finder.castView(view, R.id.all_choice_linear, "field 'allChoiceLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.total_pay, "field 'totalPay'");
    target.totalPay = finder.castView(view, R.id.total_pay, "field 'totalPay'");
    view = finder.findRequiredView(source, R.id.extend_tv, "field 'extendTv'");
    target.extendTv = finder.castView(view, R.id.extend_tv, "field 'extendTv'");
    view = finder.findRequiredView(source, R.id.choiced_goods_num, "field 'choicedGoodsNum' and method 'onClick'");
    target.choicedGoodsNum = finder.castView(view, R.id.choiced_goods_num, "field 'choicedGoodsNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.after_edit_relative, "field 'afterEditRelative'");
    target.afterEditRelative = finder.castView(view, R.id.after_edit_relative, "field 'afterEditRelative'");
    view = finder.findRequiredView(source, R.id.all_collect, "field 'allCollect' and method 'onClick'");
    target.allCollect = finder.castView(view, R.id.all_collect, "field 'allCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_btn, "field 'view_btn' and method 'onClick'");
    target.view_btn = finder.castView(view, R.id.view_btn, "field 'view_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_all, "field 'deleteAll' and method 'onClick'");
    target.deleteAll = finder.castView(view, R.id.delete_all, "field 'deleteAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_linear, "field 'editLinear'");
    target.editLinear = finder.castView(view, R.id.edit_linear, "field 'editLinear'");
    view = finder.findRequiredView(source, R.id.head_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.head_title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.bottom_title_layout, "field 'bottomTitleLayout'");
    target.bottomTitleLayout = finder.castView(view, R.id.bottom_title_layout, "field 'bottomTitleLayout'");
    // collect has a click handler but no field, so it is looked up without being cast or stored,
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind assigned. The click listeners are not removed here and stay
    // attached to the views themselves.
    target.titleTv = null;
    target.optionTv = null;
    target.hava_goods_linear = null;
    target.no_goods_linear = null;
    target.listView = null;
    target.allChoiceIcon = null;
    target.allChoiceLinear = null;
    target.totalPay = null;
    target.extendTv = null;
    target.choicedGoodsNum = null;
    target.afterEditRelative = null;
    target.allCollect = null;
    target.view_btn = null;
    target.deleteAll = null;
    target.editLinear = null;
    target.titleLayout = null;
    target.bottomTitleLayout = null;
  }
}
