/*
 * Looks up the fragment's web view and pull-to-refresh container in the inflated layout and stores
 * them in the target's fields, and unbind clears those fields again.
 */
package com.ralderix.duoroukeapp.ui.article;

import android.view.View;

import butterknife.ButterKnife;

import com.ralderix.duoroukeapp.CustomWebView;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;

public class ArticleFragment$$ViewBinder<T extends ArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView checks that the view has the field's type.
    view = finder.findRequiredView(source, R.id.custom_webview, "field 'webView'");
    target.webView = finder.<CustomWebView>castView(view, R.id.custom_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.refresh_group, "field 'pullableLayout'");
    target.pullableLayout = finder.<PullableLayout>castView(view, R.id.refresh_group, "field 'pullableLayout'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.pullableLayout = null;
  }
}
