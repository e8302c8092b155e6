/*
 * Binds ChatRoomFragment's title text, right image and fragment container from the inflated view
 * by id, and clears the same three fields on unbind. findRequiredView fails with the given
 * description if an id is missing from the layout, and castView turns each view into its field's
 * type.
 */
package com.ralderix.duoroukeapp.ui.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralderix.duoroukeapp.R;

public class ChatRoomFragment$$ViewBinder<T extends ChatRoomFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'right_img'");
    target.right_img = finder.castView(view, R.id.right_img, "field 'right_img'");
    view = finder.findRequiredView(source, R.id.fragment_group, "field 'fragment_group'");
    target.fragment_group = finder.castView(view, R.id.fragment_group, "field 'fragment_group'");
  }

  /**
   * Nulls the three fields set in bind, so the fragment drops its view references when
   * ButterKnife.unbind is called from onDestroyView.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.right_img = null;
    target.fragment_group = null;
  }
}
