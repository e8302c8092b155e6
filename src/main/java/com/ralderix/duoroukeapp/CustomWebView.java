/*
 * WebView set up in initView, which both constructors call after storing a context. The
 * one-argument constructor keeps MyApplication.mContext, while the attribute-set one keeps the
 * given context. The settings enable JavaScript, DOM storage, database and app cache, a wide
 * viewport and a fixed 100% text zoom, and they turn file access off.
 */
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
  
  public CustomWebView(Context context)
  {
    super(context);
    // Stores the application-wide context rather than the argument, although super still receives
    // the argument.
    this.mContext = MyApplication.mContext;
    initView();
  }
  
  public CustomWebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.mContext = context;
    initView();
  }
  
  private void initView()
  {
    requestFocusFromTouch();
    setOverScrollMode(OVER_SCROLL_NEVER);
    WebSettings settings = getSettings();
    setLayerType(LAYER_TYPE_HARDWARE, null);
    // Appends "/AndroidWebView/" to the default user agent string.
    settings.setUserAgentString(settings.getUserAgentString() + "/AndroidWebView/");
    settings.setJavaScriptEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    // Below KitKat, images are not loaded automatically.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      settings.setLoadsImagesAutomatically(true);
    } else {
      settings.setLoadsImagesAutomatically(false);
    }
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setTextZoom(100);
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    settings.setDomStorageEnabled(true);
    // 8388608 bytes is 8 MiB.
    settings.setAppCacheMaxSize(8388608L);
    settings.setAppCachePath(MyApplication.mContext.getDir("cache", Context.MODE_PRIVATE).getPath());
    // The app cache is turned off here and on again two lines later, and the cache mode is set a
    // second time; the later calls are the ones in effect.
    settings.setAppCacheEnabled(false);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setAppCacheEnabled(true);
    settings.setGeolocationEnabled(true);
    settings.setAllowFileAccess(false);
  }
}
