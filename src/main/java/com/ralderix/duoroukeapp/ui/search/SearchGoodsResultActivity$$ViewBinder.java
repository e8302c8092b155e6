/*
 * Connects SearchGoodsResultActivity to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching activity field. For seven of those views it also
 * attaches a debouncing listener that forwards to the single target.onClick, which then branches
 * on the view id. unbind clears the twelve view fields, and the activity calls it through
 * ButterKnife.unbind in onDestroy, after it has finished using them.
 */
package com.ralderix.duoroukeapp.ui.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class SearchGoodsResultActivity$$ViewBinder<T extends com.ralderix.duoroukeapp.ui.search.SearchGoodsResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. Each findRequiredView fails with an exception
    // carrying the quoted description when the id is absent from the layout, so a renamed or
    // removed id stops binding at once instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.composite_text_id, "field 'composite_text'");
    target.composite_text = finder.castView(view, R.id.composite_text_id, "field 'composite_text'");
    view = finder.findRequiredView(source, R.id.composite_img_id, "field 'composite_img'");
    target.composite_img = finder.castView(view, R.id.composite_img_id, "field 'composite_img'");
    // The composite tab is both stored in a field and made clickable, so its description names
    // both uses and a failed lookup reports each of them.
    view = finder.findRequiredView(source, R.id.composite_table_id, "field 'composite_lyout' and method 'onClick'");
    target.composite_lyout = finder.castView(view, R.id.composite_table_id, "field 'composite_lyout'");
    // DebouncingOnClickListener suppresses rapid repeated taps. All seven listeners call the same
    // target method, which tells the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_volume_table_id, "field 'sales_volume_table' and method 'onClick'");
    target.sales_volume_table = finder.castView(view, R.id.sales_volume_table_id, "field 'sales_volume_table'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.new_product_id, "field 'new_product_layout' and method 'onClick'");
    target.new_product_layout = finder.castView(view, R.id.new_product_id, "field 'new_product_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.filtrate_table_id, "field 'filtrate_table' and method 'onClick'");
    target.filtrate_table = finder.castView(view, R.id.filtrate_table_id, "field 'filtrate_table'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_word, "field 'searchWord'");
    target.searchWord = finder.castView(view, R.id.search_word, "field 'searchWord'");
    view = finder.findRequiredView(source, R.id.civ_to_top, "field 'civ_to_top' and method 'onClick'");
    target.civ_to_top = finder.castView(view, R.id.civ_to_top, "field 'civ_to_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data_lin, "field 'no_data_lin'");
    target.no_data_lin = finder.castView(view, R.id.no_data_lin, "field 'no_data_lin'");
    view = finder.findRequiredView(source, R.id.pull_refresh_layout, "field 'pullableLayout'");
    target.pullableLayout = finder.castView(view, R.id.pull_refresh_layout, "field 'pullableLayout'");
    view = finder.findRequiredView(source, R.id.Search_goods_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.Search_goods_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.goods_view, "field 'goods_view'");
    target.goods_view = finder.castView(view, R.id.goods_view, "field 'goods_view'");
    // The back button and the search bar are bound only for clicks and have no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_title_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here. The click listeners stay attached to the views themselves.
    target.composite_text = null;
    target.composite_img = null;
    target.composite_lyout = null;
    target.sales_volume_table = null;
    target.new_product_layout = null;
    target.filtrate_table = null;
    target.searchWord = null;
    target.civ_to_top = null;
    target.no_data_lin = null;
    target.pullableLayout = null;
    target.recyclerView = null;
    target.goods_view = null;
  }
}
