package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Short Glide calls for loading a picture URL into an ImageView.
 */
public class GlideImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Decodes the picture at the given size in px instead of the view's size.
     */
    public static void loadImageResized(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    /**
     * Crops the picture to a circle; the placeholder also shows when loading fails.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).circleCrop().placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * The placeholder also shows when loading fails.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
