/*
 * Supplies the Umeng share callback and builds the web-link object to share. One static listener
 * is shared by every share call and only shows a toast for start-free outcomes through the
 * application context, while createWebMedia always sets the url and title and adds the thumbnail
 * and description only when they are given.
 */
package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.widget.Toast;

import com.ralderix.duoroukeapp.MyApplication;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            System.out.println("...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Uses the application context, so these toasts need no activity.
            Toast.makeText(MyApplication.mContext, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyApplication.mContext, "分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyApplication.mContext, "您取消了分享", Toast.LENGTH_SHORT).show();
        }
    };


    public static UMWeb createWebMedia(Context context,String url,String title,String description,String imageUrl){
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        // A null or empty imageUrl leaves the link without a thumbnail; the title is set even when
        // it is null.
        if (imageUrl != null && !"".equals(imageUrl)){
            UMImage image = new UMImage(context, imageUrl);
            web.setThumb(image);
        }
        if (description != null && !"".equals(description)) {
            web.setDescription(description);
        }
        return web;
    }
}
