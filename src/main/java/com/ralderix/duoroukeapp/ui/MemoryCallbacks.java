package com.ralderix.duoroukeapp.ui;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Registered by BaseActivity: on low memory it clears the Glide and Fresco memory caches. It holds
 * the activity until release().
 */
public class MemoryCallbacks implements ComponentCallbacks2 {
    private Context context;

    public MemoryCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        if (context != null) {
            Glide.get(context).clearMemory();
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    /**
     * Drops the activity, so an unregistered callback keeps nothing alive.
     */
    public void release() {
        context = null;
    }
}
