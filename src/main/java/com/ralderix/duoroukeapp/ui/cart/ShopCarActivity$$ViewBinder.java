/*
 * Wires ShopCarActivity's layout views into its fields and sends taps on them to its single
 * onClick handler. bind looks up each id in source through the Finder, requires that it exist,
 * casts it to the field's type and assigns it. For ids that also take taps, it attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the same seventeen
 * fields so the activity no longer holds its views. bind has to run after the content view is set,
 * because every lookup is required and a missing id fails at once.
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

public class ShopCarActivity$$ViewBinder<T extends com.ralderix.duoroukeapp.ui.cart.ShopCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for ids that are both a field and a tap target, so the listener lands
   * on the exact view just assigned. The description string is what the Finder reports if the id
   * is missing or the cast to the field type fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onClick, which
    // then picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only view: it gets a field but no listener.
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onClick'");
    target.optionTv = finder.castView(view, R.id.option_tv, "field 'optionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field keeps the spelling hava_goods_linear while the layout id is have_goods_linear; the
    // binding goes by the id, so the two only have to match the activity's field name.
    target.hava_goods_linear = finder.castView(finder.findRequiredView(source, R.id.have_goods_linear, "field 'hava_goods_linear'"), R.id.have_goods_linear, "field 'hava_goods_linear'");
    target.no_goods_linear = finder.castView(finder.findRequiredView(source, R.id.no_goods_linear, "field 'no_goods_linear'"), R.id.no_goods_linear, "field 'no_goods_linear'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.shopcar_listview, "field 'listView'"), R.id.shopcar_listview, "field 'listView'");
    target.allChoiceIcon = finder.castView(finder.findRequiredView(source, R.id.all_choice_icon, "field 'allChoiceIcon'"), R.id.all_choice_icon, "field 'allChoiceIcon'");
    view = finder.findRequiredView(source, R.id.all_choice_linear, "field 'allChoiceLinear' and method 'onClick'");
    target.allChoiceLinear = finder.castView(view, R.id.all_choice_linear, "field 'allChoiceLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalPay = finder.castView(finder.findRequiredView(source, R.id.total_pay, "field 'totalPay'"), R.id.total_pay, "field 'totalPay'");
    target.extendTv = finder.castView(finder.findRequiredView(source, R.id.extend_tv, "field 'extendTv'"), R.id.extend_tv, "field 'extendTv'");
    view = finder.findRequiredView(source, R.id.choiced_goods_num, "field 'choicedGoodsNum' and method 'onClick'");
    target.choicedGoodsNum = finder.castView(view, R.id.choiced_goods_num, "field 'choicedGoodsNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.afterEditRelative = finder.castView(finder.findRequiredView(source, R.id.after_edit_relative, "field 'afterEditRelative'"), R.id.after_edit_relative, "field 'afterEditRelative'");
    view = finder.findRequiredView(source, R.id.all_collect, "field 'allCollect' and method 'onClick'");
    target.allCollect = finder.castView(view, R.id.all_collect, "field 'allCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_all, "field 'deleteAll' and method 'onClick'");
    target.deleteAll = finder.castView(view, R.id.delete_all, "field 'deleteAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_btn, "field 'view_btn' and method 'onClick'");
    target.view_btn = finder.castView(view, R.id.view_btn, "field 'view_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editLinear = finder.castView(finder.findRequiredView(source, R.id.edit_linear, "field 'editLinear'"), R.id.edit_linear, "field 'editLinear'");
    target.bottomTitleLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_title_layout, "field 'bottomTitleLayout'"), R.id.bottom_title_layout, "field 'bottomTitleLayout'");
    // The collect view is bound only for its tap. No field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned. Listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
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
    target.deleteAll = null;
    target.view_btn = null;
    target.editLinear = null;
    target.bottomTitleLayout = null;
  }
}
