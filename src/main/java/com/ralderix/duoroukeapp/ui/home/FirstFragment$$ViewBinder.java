/*
 * Wires FirstFragment's views to its fields and its clicks. bind looks up each view id in source,
 * casts it into the matching field of target, and for four ids attaches a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind clears the eight
 * view fields. bind must run before any bound field is read, and after unbind those fields are
 * null.
 */
package com.ralderix.duoroukeapp.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;

/**
 * The type bound lets bind write the fragment's package-private fields directly, which works
 * because both classes share a package.
 */
public class FirstFragment$$ViewBinder<T extends com.ralderix.duoroukeapp.ui.home.FirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and puts the quoted text in the message;
    // castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.refresh_group, "field 'pullableLayout'");
    target.pullableLayout = finder.castView(view, R.id.refresh_group, "field 'pullableLayout'");
    view = finder.findRequiredView(source, R.id.gv_recomment, "field 'gv_recomment'");
    target.gv_recomment = finder.castView(view, R.id.gv_recomment, "field 'gv_recomment'");
    view = finder.findRequiredView(source, R.id.unread_message, "field 'unread_message'");
    target.unread_message = finder.castView(view, R.id.unread_message, "field 'unread_message'");
    view = finder.findRequiredView(source, R.id.message_layout, "field 'message_layout'");
    target.message_layout = finder.castView(view, R.id.message_layout, "field 'message_layout'");
    view = finder.findRequiredView(source, R.id.sync_time_fail, "field 'sync_time_fail'");
    target.sync_time_fail = finder.castView(view, R.id.sync_time_fail, "field 'sync_time_fail'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.system_message_layout, "field 'systemMessageLayout'");
    target.systemMessageLayout = finder.castView(view, R.id.system_message_layout, "field 'systemMessageLayout'");
    // civ_to_top is both stored in a field and given a click listener, so the same view object
    // serves both steps below.
    view = finder.findRequiredView(source, R.id.civ_to_top, "field 'civ_to_top' and method 'onClick'");
    target.civ_to_top = finder.castView(view, R.id.civ_to_top, "field 'civ_to_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the ids only get listeners and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.search_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tilte_message_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.type_category_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled; listeners set in bind stay on the views.
    target.pullableLayout = null;
    target.gv_recomment = null;
    target.unread_message = null;
    target.message_layout = null;
    target.sync_time_fail = null;
    target.reload = null;
    target.systemMessageLayout = null;
    target.civ_to_top = null;
  }
}
