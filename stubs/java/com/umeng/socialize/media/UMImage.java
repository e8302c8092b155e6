package com.umeng.socialize.media;

import android.content.Context;

/*
 * Stand-in for the Umeng share SDK (not served by any registry): a picture to share,
 * given by its url.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }
}
