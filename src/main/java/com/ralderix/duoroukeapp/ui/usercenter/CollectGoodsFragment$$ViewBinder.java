/*
 * Binds the three view fields CollectGoodsFragment uses, the list, the empty-state layout and the
 * pull-to-refresh container, from source by id. unbind sets all three back to null.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralderix.duoroukeapp.R;

public class CollectGoodsFragment$$ViewBinder<T extends CollectGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing any of these ids fails here rather than later.
    target.collectionGoodList = finder.castView((View) finder.findRequiredView(source, R.id.collection_good_list, "field 'collectionGoodList'"), R.id.collection_good_list, "field 'collectionGoodList'");
    target.noDataLayout = finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
    target.refreshGroup = finder.castView((View) finder.findRequiredView(source, R.id.refresh_group, "field 'refreshGroup'"), R.id.refresh_group, "field 'refreshGroup'");
  }

  @Override public void unbind(T target) {
    target.collectionGoodList = null;
    target.noDataLayout = null;
    target.refreshGroup = null;
  }
}
