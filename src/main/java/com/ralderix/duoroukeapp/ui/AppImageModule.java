package com.ralderix.duoroukeapp.ui;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates the ImageLoader entry point of this package from this
 * module (ImageLoader.with(context) ... as GlideApp would be).
 */
@GlideModule(glideName = "ImageLoader")
public final class AppImageModule extends AppGlideModule {
}
