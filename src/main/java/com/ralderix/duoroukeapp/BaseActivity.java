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

/**
 * Base for app screens. Adds analytics and push start-up, memory trimming, a fixed font scale, and
 * a clipboard check on each resume.
 */
public class BaseActivity
  extends FragmentActivity
  implements HttpCallBack
{
  public static final String MIME_TYPE_CONTACT = "vnd.android.cursor.item/vnd.xiaoma.contact";
  private final String GOODS_ACTIVITY_CLASSNAME = "com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity";
  private final String STORE_ACTIVITY_CLASSNAME = "com.ralderix.duoroukeapp.ui.store.StoreActivity";
  private ClipboardManager clipboard;
  private AlertDialog dialog;
  private MemoryCallbacks memeryCallBack;
  
  /**
   * Reads only the first item of the primary clip. For text, the Base64 payload between the first
   * and last "###" is decoded. A "type=goods" or "type=store" result prompts to open that screen.
   * If that screen is already on top, the clip is just cleared. Intent clips are launched. URI
   * clips are only matched against MIME_TYPE_CONTACT.
   */
  private void CheckClips()
  {
    this.clipboard = ((ClipboardManager)getSystemService("clipboard"));
    if (this.clipboard.hasPrimaryClip()) {
      if (this.clipboard.getPrimaryClipDescription().hasMimeType("text/plain"))
      {
        ClipData.Item localItem1 = this.clipboard.getPrimaryClip().getItemAt(0);
        if (localItem1.getText() != null)
        {
          String str1 = localItem1.getText().toString();
          // the encoded payload sits between the first and the last "###" marker
          if ((str1.contains("###")) && (str1.indexOf("###") + 3 <= str1.lastIndexOf("###")))
          {
            // For "ab###PAYLOAD###cd" the first marker is at 2 and the last at 12, so substring(5,
            // 12) gives "PAYLOAD".
            str1 = str1.substring(str1.indexOf("###") + 3, str1.lastIndexOf("###"));
            try
            {
              new Base64Helper();
              // A failure is caught below without clearing the clip, so the same text is checked
              // again on the next resume.
              final String str2 = Base64Helper.decode(str1);
              if ((str2.contains("type=goods")) && (ActivityUtils.isTopActivity(this, "com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity")))
              {
                // Clearing the clip stops later resumes from prompting again for the screen
                // already open.
                this.clipboard.setText("");
              }
              else
              {
                if ((str2.contains("type=store")) && (ActivityUtils.isTopActivity(this, "com.ralderix.duoroukeapp.ui.store.StoreActivity")))
                {
                  this.clipboard.setText("");
                }
                else if ((str2.contains("type=goods")) || (str2.contains("type=store")))
                {
                  // Kept in a field so onResume skips the check while this prompt is showing.
                  this.dialog = new AlertDialog.Builder(this, 3).create();
                  this.dialog.show();
                  View localView = View.inflate(this, R.layout.dialog_kouling_customer, null);
                  this.dialog.getWindow().setContentView(localView);
                  TextView localTextView1 = (TextView)localView.findViewById(R.id.kouling_content);
                  TextView localTextView2 = (TextView)localView.findViewById(R.id.go_2_see);
                  localTextView1.setText("发现有口令宝贝,去看看吗?");
                  // Cancelling also clears the clip, so a declined code isn't offered again.
                  this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                  {
                    @Override
                    public void onCancel(DialogInterface paramAnonymousDialogInterface)
                    {
                      BaseActivity.this.clipboard.setText("");
                    }
                  });
                  localTextView2.setOnClickListener(new View.OnClickListener()
                  {
                    @Override
                    public void onClick(View paramAnonymousView)
                    {
                      // Cleared before navigating so that coming back here doesn't prompt again.
                      BaseActivity.this.clipboard.setText("");
                      BaseActivity.this.dialog.dismiss();
                      // Both checks run, so a payload holding both type markers starts both
                      // screens.
                      if (str2.contains("type=goods"))
                      {
                        // The id query value is passed on as a String extra.
                        String str3 = UrlParamParser.getQueryParam(str2, "id");
                        Intent localIntent = new Intent(BaseActivity.this, GoodsMessageActivity.class);
                        localIntent.putExtra("goodsId", str3);
                        BaseActivity.this.startActivity(localIntent);
                      }
                      if (str2.contains("type=store"))
                      {
                        String str3 = UrlParamParser.getQueryParam(str2, "id");
                        Intent localIntent = new Intent(BaseActivity.this, StoreActivity.class);
                        localIntent.putExtra("storeId", str3);
                        BaseActivity.this.startActivity(localIntent);
                      }
                    }
                  });
                }
              }
            }
            catch (Exception localException2)
            {
              localException2.printStackTrace();
            }
          }
        }
      }
      else if (this.clipboard.getPrimaryClipDescription().hasMimeType("text/vnd.android.intent"))
      {
        Intent localClipIntent = this.clipboard.getPrimaryClip().getItemAt(0).getIntent();
        if (localClipIntent != null)
        {
          // Clearing the selector and the URI grant flags stops the clip from redirecting the
          // launch or handing out this app's URI permissions.
          localClipIntent.setSelector(null);
          localClipIntent.setFlags(localClipIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
          ActivityInfo localActivityInfo = localClipIntent.resolveActivityInfo(getPackageManager(), 0);
          // Non-exported targets are refused, so clip content can't open activities that are meant
          // to stay private.
          if ((localActivityInfo != null) && (localActivityInfo.exported)) {
            this.clipboard.setText("");
            startActivity(localClipIntent);
          }
        }
      }
      else if (this.clipboard.getPrimaryClipDescription().hasMimeType("text/uri-list"))
      {
        ContentResolver localContentResolver1 = getContentResolver();
        Uri localUri = this.clipboard.getPrimaryClip().getItemAt(0).getUri();
        if (localUri != null)
        {
          String str = localContentResolver1.getType(localUri);
          // Only this app's own contact MIME type is queried. The cursor is closed whether or not
          // it has rows.
          if ((str != null) && (str.equals("vnd.android.cursor.item/vnd.xiaoma.contact")))
          {
            Cursor localCursor = localContentResolver1.query(localUri, null, null, null, null);
            if ((localCursor != null) && (localCursor.moveToFirst())) {}
            if (localCursor != null) {
              localCursor.close();
            }
          }
        }
      }
    }
  }
  
  /**
   * Does nothing when no view has focus. Flag 2 is HIDE_NOT_ALWAYS. Exceptions are only logged.
   */
  public void hideInput()
  {
    try
    {
      InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService("input_method");
      if (getCurrentFocus() != null) {
        localInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    finish();
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    PushAgent.getInstance(this).onAppStart();
    this.clipboard = ((ClipboardManager)getSystemService("clipboard"));
    this.memeryCallBack = new MemoryCallbacks(this);
    // Paired with the unregister in onDestroy. Without it, the callback keeps this activity
    // reachable.
    registerComponentCallbacks(this.memeryCallBack);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if ((this.dialog != null) && (this.dialog.isShowing())) {
      this.dialog.dismiss();
    }
    if (this.memeryCallBack != null)
    {
      unregisterComponentCallbacks(this.memeryCallBack);
      this.memeryCallBack.release();
      // Nulled after release so this block runs at most once.
      this.memeryCallBack = null;
    }
    try
    {
      // Failures are swallowed so the rest of teardown still runs.
      Glide.with(this).pauseRequests();
    }
    catch (Exception localException) {}
    try
    {
      System.runFinalization();
      System.gc();
      return;
    }
    catch (Exception localException2) {}
  }
  
  @Override
  public void onError(ResponseBean paramResponseBean) {}
  
  @Override
  public void onLowMemory()
  {
    super.onLowMemory();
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
    Configuration localConfiguration = getResources().getConfiguration();
    // Forces a font scale of 1.0 on every resume, so the system font-size setting can't change
    // layouts.
    localConfiguration.fontScale = 1.0F;
    getResources().updateConfiguration(localConfiguration, getResources().getDisplayMetrics());
    // Skips the check while the prompt is open. Otherwise a second dialog would stack on top and
    // overwrite the field.
    if ((this.dialog != null) && (this.dialog.isShowing())) {
      return;
    }
    CheckClips();
  }
  
  @Override
  public void onSuccess(ResponseBean paramResponseBean) {}
  
  @Override
  public void onTrimMemory(int paramInt)
  {
    super.onTrimMemory(paramInt);
    // Passes the trim level straight through to Glide.
    Glide.get(this).trimMemory(paramInt);
    Fresco.getImagePipeline().clearMemoryCaches();
    System.gc();
  }
}
