/*
 * Finds each view the category screen needs in the given source, casts it to the field's type and
 * stores it on the target. It also attaches click listeners that forward to target.onClick. A
 * missing id or a wrong view type fails inside the finder with the quoted description, and unbind
 * clears the stored fields.
 */
package com.ralderix.duoroukeapp.ui.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent_category, "field 'parentCategory'");
    target.parentCategory = finder.<RecyclerView>castView(view, R.id.parent_category, "field 'parentCategory'");
    view = finder.findRequiredView(source, R.id.child_category, "field 'childCategory'");
    target.childCategory = finder.<RecyclerView>castView(view, R.id.child_category, "field 'childCategory'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.no_data_layout = finder.<RelativeLayout>castView(view, R.id.no_data_layout, "field 'no_data_layout'");
    // reload is both stored in a field and made clickable; the debouncing listener drops rapid
    // repeat clicks.
    view = finder.findRequiredView(source, R.id.reload, "field 'reload' and method 'onClick'");
    target.reload = finder.<TextView>castView(view, R.id.reload, "field 'reload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = finder.<LinearLayout>castView(view, R.id.content_layout, "field 'content_layout'");
    // search_text only gets a click listener and no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.search_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.parentCategory = null;
    target.childCategory = null;
    target.no_data_layout = null;
    target.reload = null;
    target.content_layout = null;
  }
}
