/*
 * Binds the views of SearchStoreResultActivity for ButterKnife. bind looks up each required view
 * in source by id, casts it and stores it in the activity's field. It also sends clicks on seven
 * views to the activity's single onClick. unbind clears the stored fields again.
 */
package com.ralderix.duoroukeapp.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;

public class SearchStoreResultActivity$$ViewBinder<T extends SearchStoreResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field or method. findRequiredView uses it in the
   * error it raises when the layout has no view with that id, so a layout missing any of these ids
   * fails here rather than later with a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast goes through castView, which reports a wrong widget type against the same field
    // description instead of throwing a bare ClassCastException.
    target.composite_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.composite_text, "field 'composite_text'"), R.id.composite_text, "field 'composite_text'");
    target.rank_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank_text, "field 'rank_text'"), R.id.rank_text, "field 'rank_text'");
    target.sell_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sell_num, "field 'sell_num'"), R.id.sell_num, "field 'sell_num'");
    target.favorable_rate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.favorable_rate, "field 'favorable_rate'"), R.id.favorable_rate, "field 'favorable_rate'");
    target.resultGridView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.result_grid_view, "field 'resultGridView'"), R.id.result_grid_view, "field 'resultGridView'");
    target.searchWord = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_word, "field 'searchWord'"), R.id.search_word, "field 'searchWord'");
    target.no_data_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_data_lin, "field 'no_data_lin'"), R.id.no_data_lin, "field 'no_data_lin'");
    target.pullableLayout = (PullableLayout) finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_layout, "field 'pullableLayout'"), R.id.pull_refresh_layout, "field 'pullableLayout'");
    // civ_to_top is the only view that is both stored in a field and given a click listener, so
    // the same found view is reused for both.
    view = (View) finder.findRequiredView(source, R.id.civ_to_top, "field 'civ_to_top' and method 'onClick'");
    target.civ_to_top = (ImageView) finder.castView(view, R.id.civ_to_top, "field 'civ_to_top'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap on
    // the back-to-top button or a sort tab reaches onClick once. Every listener here calls the
    // same target.onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining views are found only to attach click listeners. Their references are not kept,
    // so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.rl_title_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.composite_table_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rank_text_table_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sell_num_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.favorable_rate_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the nine fields that bind assigned. The click listeners stay attached to the
   * views, which are dropped with the activity.
   */
  @Override public void unbind(T target) {
    target.composite_text = null;
    target.rank_text = null;
    target.sell_num = null;
    target.favorable_rate = null;
    target.resultGridView = null;
    target.searchWord = null;
    target.no_data_lin = null;
    target.pullableLayout = null;
    target.civ_to_top = null;
  }
}
