/*
 * Base screen for the app's activities. On create it signals the push agent, caches the clipboard
 * service and registers MemoryCallbacks. Each resume forces a font scale of 1.0 and, unless its
 * prompt dialog is showing, inspects the clipboard through CheckClips. The check handles a
 * "###"-wrapped Base64 share code that can open goods or store detail after a dialog, an intent
 * clip started when its target is exported, and a contact URI that is queried and closed. Memory
 * callbacks clear Glide and Fresco caches, and the HttpCallBack methods are empty for subclasses
 * to override.
 */
package com.ralderix.duoroukeapp;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.ActivityUtils;
import com.ralderix.duoroukeapp.ui.MemoryCallbacks;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.utils.Base64Helper;
import com.ralderix.duoroukeapp.utils.HttpCallBack;
import com.ralderix.duoroukeapp.utils.UrlParamParser;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity
  extends FragmentActivity
  implements HttpCallBack
{
  /**
   * A content URI clip must report this type before CheckClips queries it.
   */
  public static final String MIME_TYPE_CONTACT = "vnd.android.cursor.item/vnd.xiaoma.contact";
  /**
   * Compared with the top activity so a goods code gives no prompt while goods detail is already
   * on top.
   */
  private final String GOODS_ACTIVITY_CLASSNAME = "com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity";
  /**
   * Same top-activity check, used for store codes.
   */
  private final String STORE_ACTIVITY_CLASSNAME = "com.ralderix.duoroukeapp.ui.store.StoreActivity";
  private ClipboardManager clipboard;
  /**
   * The share-code prompt. onResume skips the clipboard check while it is showing so a second
   * dialog is not stacked, and onDestroy dismisses it.
   */
  private AlertDialog dialog;
  private MemoryCallbacks memeryCallBack;
  
  /**
   * Reads only the first item of the primary clip. Clearing the clipboard with setText("") is what
   * stops the same clip from being handled again on the next resume.
   */
  private void CheckClips()
  {
    // Fetched again here even though onCreate already stored it.
    this.clipboard = ((ClipboardManager)getSystemService("clipboard"));
    if (this.clipboard.hasPrimaryClip()) {
      if (this.clipboard.getPrimaryClipDescription().hasMimeType("text/plain"))
      {
        ClipData.Item clipItem = this.clipboard.getPrimaryClip().getItemAt(0);
        if (clipItem.getText() != null)
        {
          String clipText = clipItem.getText().toString();
          // the encoded payload sits between the first and the last "###" marker
          if ((clipText.contains("###")) && (clipText.indexOf("###") + 3 <= clipText.lastIndexOf("###")))
          {
            // For "ab###XYZ###cd" the first marker is at 2 and the last at 8, so substring(5, 8)
            // gives "XYZ". With a single "###" both indices are equal, and the test above fails.
            clipText = clipText.substring(clipText.indexOf("###") + 3, clipText.lastIndexOf("###"));
            try
            {
              // A decode failure, or anything thrown later in this branch, reaches the catch and
              // is only printed. The value is final so the click listener can read it.
              final String payload = Base64Helper.decode(clipText);
              // A code for the kind of page already on top is dropped by clearing the clipboard,
              // with no dialog.
              if ((payload.contains("type=goods")) && (ActivityUtils.isTopActivity(this, GOODS_ACTIVITY_CLASSNAME)))
              {
                this.clipboard.setText("");
              }
              else
              {
                if ((payload.contains("type=store")) && (ActivityUtils.isTopActivity(this, STORE_ACTIVITY_CLASSNAME)))
                {
                  this.clipboard.setText("");
                }
                else if ((payload.contains("type=goods")) || (payload.contains("type=store")))
                {
                  // Reached only when the payload names goods or store and the matching page is
                  // not on top. A payload that names neither leaves the clipboard as it is.
                  this.dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                  this.dialog.show();
                  View dialogView = View.inflate(this, R.layout.dialog_kouling_customer, null);
                  this.dialog.getWindow().setContentView(dialogView);
                  TextView contentText = (TextView)dialogView.findViewById(R.id.kouling_content);
                  TextView goView = (TextView)dialogView.findViewById(R.id.go_2_see);
                  contentText.setText("发现有口令宝贝,去看看吗?");
                  this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                  {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                      // Cancelling also clears the clip, so it will not prompt again.
                      BaseActivity.this.clipboard.setText("");
                    }
                  });
                  goView.setOnClickListener(new View.OnClickListener()
                  {
                    @Override
                    public void onClick(View view)
                    {
                      BaseActivity.this.clipboard.setText("");
                      BaseActivity.this.dialog.dismiss();
                      // The two checks are independent, so a payload that contains both markers
                      // starts both activities. The id comes from the "id" query parameter via
                      // UrlParamParser.
                      if (payload.contains("type=goods"))
                      {
                        String id = UrlParamParser.getQueryParam(payload, "id");
                        Intent intent = new Intent(BaseActivity.this, GoodsMessageActivity.class);
                        intent.putExtra("goodsId", id);
                        BaseActivity.this.startActivity(intent);
                      }
                      if (payload.contains("type=store"))
                      {
                        String id = UrlParamParser.getQueryParam(payload, "id");
                        Intent intent = new Intent(BaseActivity.this, StoreActivity.class);
                        intent.putExtra("storeId", id);
                        BaseActivity.this.startActivity(intent);
                      }
                    }
                  });
                }
              }
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        }
      }
      else if (this.clipboard.getPrimaryClipDescription().hasMimeType("text/vnd.android.intent"))
      {
        Intent clipIntent = this.clipboard.getPrimaryClip().getItemAt(0).getIntent();
        if (clipIntent != null)
        {
          // Removes the selector and the read and write URI grant flags, so the intent is resolved
          // and started without them.
          clipIntent.setSelector(null);
          clipIntent.setFlags(clipIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
          ActivityInfo targetInfo = clipIntent.resolveActivityInfo(getPackageManager(), 0);
          // If the target cannot be resolved or is not exported, the clipboard is left untouched.
          if ((targetInfo != null) && (targetInfo.exported)) {
            this.clipboard.setText("");
            startActivity(clipIntent);
          }
        }
      }
      else if (this.clipboard.getPrimaryClipDescription().hasMimeType("text/uri-list"))
      {
        ContentResolver resolver = getContentResolver();
        Uri clipUri = this.clipboard.getPrimaryClip().getItemAt(0).getUri();
        if (clipUri != null)
        {
          // Any other type, or a null type, ignores the clip.
          String mimeType = resolver.getType(clipUri);
          if ((mimeType != null) && (mimeType.equals(MIME_TYPE_CONTACT)))
          {
            Cursor cursor = resolver.query(clipUri, null, null, null, null);
            if ((cursor != null) && (cursor.moveToFirst())) {}
            // The cursor is closed whenever the query returned one.
            if (cursor != null) {
              cursor.close();
            }
          }
        }
      }
    }
  }
  
  /**
   * Does nothing when no view has focus. Exceptions are only logged.
   */
  public void hideInput()
  {
    try
    {
      InputMethodManager inputManager = (InputMethodManager)getSystemService("input_method");
      if (getCurrentFocus() != null) {
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The push agent is notified on each creation.
    PushAgent.getInstance(this).onAppStart();
    this.clipboard = ((ClipboardManager)getSystemService("clipboard"));
    this.memeryCallBack = new MemoryCallbacks(this);
    // The callbacks object is kept so onDestroy can unregister and release it.
    registerComponentCallbacks(this.memeryCallBack);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if ((this.dialog != null) && (this.dialog.isShowing())) {
      this.dialog.dismiss();
    }
    // The field is nulled afterwards, so a second pass skips this block.
    if (this.memeryCallBack != null)
    {
      unregisterComponentCallbacks(this.memeryCallBack);
      this.memeryCallBack.release();
      this.memeryCallBack = null;
    }
    try
    {
      // A failure while pausing Glide requests is swallowed, and so is one from the GC calls
      // below.
      Glide.with(this).pauseRequests();
    }
    catch (Exception e) {}
    try
    {
      System.runFinalization();
      System.gc();
      return;
    }
    catch (Exception e) {}
  }
  
  @Override
  public void onError(ResponseBean responseBean) {}
  
  @Override
  public void onLowMemory()
  {
    super.onLowMemory();
    // Clears the in-memory caches of both image libraries, Glide and Fresco.
    Glide.get(this).clearMemory();
    Fresco.getImagePipeline().clearMemoryCaches();
    System.gc();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
    // Resets the font scale to 1.0 on each resume, so the system font-size setting does not change
    // text sizes in these screens.
    Configuration configuration = getResources().getConfiguration();
    configuration.fontScale = 1.0F;
    getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    // Returns before CheckClips, so a showing prompt is not replaced.
    if ((this.dialog != null) && (this.dialog.isShowing())) {
      return;
    }
    CheckClips();
  }
  
  @Override
  public void onSuccess(ResponseBean responseBean) {}
  
  @Override
  public void onTrimMemory(int level)
  {
    super.onTrimMemory(level);
    // Glide trims according to the level, but Fresco's memory caches are cleared fully at any
    // level.
    Glide.get(this).trimMemory(level);
    Fresco.getImagePipeline().clearMemoryCaches();
    System.gc();
  }
}
