/*
 * Connects SimilarityActivity's annotated view fields to its inflated layout for Butter Knife:
 * bind looks up each of five ids in the source, casts each view to its field's type and stores it
 * in the target, and routes clicks on the back image to target.onClick; unbind nulls the same five
 * fields so the activity holds no views after teardown.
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

public class SimilarityActivity$$ViewBinder<T extends SimilarityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the bound
    // layout, so every id used here must exist there.
    view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
    target.backImage = finder.<ImageView>castView(view, R.id.left_img, "field 'backImage'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.<TextView>castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.pull_refresh_layout, "field 'pullableLayout'");
    target.pullableLayout = finder.<PullableLayout>castView(view, R.id.pull_refresh_layout, "field 'pullableLayout'");
    view = finder.findRequiredView(source, R.id.result_grid_view, "field 'resultListView'");
    target.resultListView = finder.<RecyclerView>castView(view, R.id.result_grid_view, "field 'resultListView'");
    view = finder.findRequiredView(source, R.id.no_data_lin, "field 'no_data_lin'");
    target.no_data_lin = finder.<LinearLayout>castView(view, R.id.no_data_lin, "field 'no_data_lin'");
  }

  @Override
  public void unbind(T target) {
    target.backImage = null;
    target.titleTv = null;
    target.pullableLayout = null;
    target.resultListView = null;
    target.no_data_lin = null;
  }
}
