/*
 * Binds the search screen's views to a SearchActivity. bind looks up each required view by
 * resource id in the source, casts it into the matching field of the target, and gives the search
 * type, clear history, cancel and clear input views a click listener that forwards to
 * target.onClick. unbind sets the nine view fields back to null so the activity stops referring to
 * them.
 */
package com.ralderix.duoroukeapp.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.customview.MyGridView;

/**
 * T is bounded by SearchActivity so the binder can write that class's view fields and call its
 * onClick directly.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener. The description names the field and
    // the method in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.search_type, "field 'searchType' and method 'onClick'");
    target.searchType = finder.castView(view, R.id.search_type, "field 'searchType'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches onClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchEdit = finder.castView(finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'");
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.hotSearchLayout = finder.castView(finder.findRequiredView(source, R.id.hot_search_layout, "field 'hotSearchLayout'"), R.id.hot_search_layout, "field 'hotSearchLayout'");
    view = finder.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = finder.castView(view, R.id.clear_history, "field 'clearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.historySearchLayout = finder.castView(finder.findRequiredView(source, R.id.history_search_layout, "field 'historySearchLayout'"), R.id.history_search_layout, "field 'historySearchLayout'");
    target.hotSearchGridview = finder.castView(finder.findRequiredView(source, R.id.hot_search_gridview, "field 'hotSearchGridview'"), R.id.hot_search_gridview, "field 'hotSearchGridview'");
    target.recommendSearchList = finder.castView(finder.findRequiredView(source, R.id.recommend_search_list, "field 'recommendSearchList'"), R.id.recommend_search_list, "field 'recommendSearchList'");
    target.historyList = finder.castView(finder.findRequiredView(source, R.id.history_list, "field 'historyList'"), R.id.history_list, "field 'historyList'");
    // cancel_tv and clear_input only get a click handler and no field, so their views are not
    // stored and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_input, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the view fields are nulled here; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.searchType = null;
    target.searchEdit = null;
    target.titleLayout = null;
    target.hotSearchLayout = null;
    target.clearHistory = null;
    target.historySearchLayout = null;
    target.hotSearchGridview = null;
    target.recommendSearchList = null;
    target.historyList = null;
  }
}
