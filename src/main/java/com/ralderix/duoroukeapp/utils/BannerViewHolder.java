/*
 * Gives the banner library one ImageView per page: createView builds it, and UpdateUI loads that
 * page's adv_image URL into it through Glide.
 */
package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ralderix.duoroukeapp.beans.home.BannerBean;

/**
 * One page of the home banner: the banner picture, filling the page.
 */
public class BannerViewHolder implements Holder<BannerBean.DataBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the picture to the page's size and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean.DataBean data) {
        GlideImageLoader.loadImage(context, data.getAdv_image(), imageView);
    }
}
