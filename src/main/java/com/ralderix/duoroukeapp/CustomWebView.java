package com.ralderix.duoroukeapp;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CustomWebView
  extends WebView
{
  private Context mContext;
  
  /**
   * Stores the application context, not the one passed in. The XML constructor stores the passed
   * context.
   */
  public CustomWebView(Context paramContext)
  {
    super(paramContext);
    this.mContext = MyApplication.mContext;
    initView();
  }
  
  public CustomWebView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.mContext = paramContext;
    initView();
  }
  
  private void initView()
  {
    requestFocusFromTouch();
    // 2 is OVER_SCROLL_NEVER.
    setOverScrollMode(2);
    WebSettings localWebSettings = getSettings();
    // 2 is LAYER_TYPE_HARDWARE.
    setLayerType(2, null);
    // The suffix lets served pages recognise this WebView by its user agent.
    localWebSettings.setUserAgentString(localWebSettings.getUserAgentString() + "/AndroidWebView/");
    localWebSettings.setJavaScriptEnabled(true);
    localWebSettings.setUseWideViewPort(true);
    localWebSettings.setLoadWithOverviewMode(true);
    // -1 is LOAD_DEFAULT.
    localWebSettings.setCacheMode(-1);
    // Below API 19, images are not loaded automatically.
    if (Build.VERSION.SDK_INT >= 19) {
      localWebSettings.setLoadsImagesAutomatically(true);
    } else {
      localWebSettings.setLoadsImagesAutomatically(false);
    }
    localWebSettings.setDomStorageEnabled(true);
    localWebSettings.setDatabaseEnabled(true);
    localWebSettings.setTextZoom(100);
    localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    localWebSettings.setDomStorageEnabled(true);
    // 8388608 bytes = 8 × 1024 × 1024, which is 8 MB.
    localWebSettings.setAppCacheMaxSize(8388608L);
    localWebSettings.setAppCachePath(MyApplication.mContext.getDir("cache", 0).getPath());
    localWebSettings.setAppCacheEnabled(false);
    localWebSettings.setCacheMode(-1);
    localWebSettings.setAppCacheEnabled(true);
    localWebSettings.setGeolocationEnabled(true);
    localWebSettings.setAllowFileAccess(false);
  }
}
