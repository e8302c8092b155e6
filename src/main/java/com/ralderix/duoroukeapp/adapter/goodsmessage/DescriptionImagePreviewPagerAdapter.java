/*
 * Pages through a list of images, each shown as a zoomable PhotoView loaded through ImageLoader,
 * and passes photo taps to the listener given at construction. When hdimg is set and there are
 * images, the page count is one more than the image count, and that last page is a bare TextView.
 * The container last seen in instantiateItem or destroyItem is kept in mContainer. destory uses it
 * to clear the bitmaps of all attached pages and then remove them.
 */
package com.ralderix.duoroukeapp.adapter.goodsmessage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.customview.photoview.PhotoView;
import com.ralderix.duoroukeapp.customview.photoview.PhotoViewAttacher;
import com.ralderix.duoroukeapp.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DescriptionImagePreviewPagerAdapter extends PagerAdapter {
    private final List<String> imgdatas = new ArrayList<>();

    /**
     * Changing this does not notify the pager. The new count applies from the next
     * notifyDataSetChanged, for example one made by updateDate.
     */
    private boolean hdimg = false;
    private Object tag = new Object();

    private ImageView notice_image;
    private TextView notice_text;

    public ViewGroup mContainer;

    public ViewGroup getmContainer() {
        return mContainer;
    }

    public void setHdimg(boolean hdimg) {
        this.hdimg = hdimg;
    }

    public void updateDate(List<String> data) {
        // A null or empty list is ignored, and the current images stay.
        if (data == null || data.size() <= 0) {
            return;
        }
        imgdatas.clear();
        imgdatas.addAll(data);
        notifyDataSetChanged();
    }

    public ImageView getNotice_image() {
        return notice_image;
    }

    public TextView getNotice_text() {
        return notice_text;
    }

    private final Activity mContext;
    private final PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;

    public DescriptionImagePreviewPagerAdapter(Activity context, PhotoViewAttacher.OnPhotoTapListener listener) {
        mContext = context;
        onPhotoTapListener = listener;
    }

    @Override
    public int getCount() {
        // For example, with four images, hdimg true gives five pages and false gives four; with no
        // images the count is zero either way.
        return hdimg ? (imgdatas.size() == 0 ? 0 : imgdatas.size() + 1) : imgdatas.size();
    }

    /**
     * The number of real images, without the extra page.
     */
    public int getRealCount() {
        return imgdatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key is the view itself, which is what instantiateItem returns.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // For the extra TextView page the cast fails, and the catch still removes that page from
        // the container.
        try {
            ((ImageView) object).setImageBitmap(null);
            releaseImageViewResouce((ImageView) object);
            container.removeView((View) object);
            this.mContainer = container;
        } catch (Exception e) {
            container.removeView((View) object);
        }
    }

    public void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        // Only bitmap drawables are recycled, and only if not already recycled; other drawables
        // are left alone.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bmpDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        System.gc();
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View rview;
        // Positions at or past the image count are the extra hdimg page, which is created but not
        // added to the container.
        if (position < imgdatas.size()) {
            final PhotoView imageview = new PhotoView(container.getContext());
            rview = imageview;
            imageview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An attacher is set before loading and again in onResourceReady, each time wired to
            // the same tap listener.
            updataAttacher(imageview);
            // Images skip the memory cache and show the square placeholder both while loading and
            // on error.
            ImageLoader.with(mContext).load(imgdatas.get(position))
                    .placeholder(R.mipmap.unload_pic_square)
                    .error(R.mipmap.unload_pic_square)
                    .skipMemoryCache(true)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false in both callbacks lets the loader go on to show the
                            // error image or set the loaded image itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            updataAttacher(imageview);
                            return false;
                        }
                    })
                    .into(imageview);
            container.addView(rview, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            this.mContainer = container;
        } else {
            rview = new TextView(mContext);
        }
        return rview;
    }


    public void updataAttacher(PhotoView imageview) {
        PhotoViewAttacher attacher = new PhotoViewAttacher(imageview);
        attacher.setOnPhotoTapListener(onPhotoTapListener);

    }

    public void destory() {
        if (mContainer != null && mContainer.getChildCount() > 0) {
            // Every child is treated as an image page. A child that is not an ImageView only logs
            // the exception, and all children are removed afterwards.
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                try {
                    ((ImageView) mContainer.getChildAt(i)).setImageBitmap(null);
                    releaseImageViewResouce((ImageView) mContainer.getChildAt(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mContainer.removeAllViews();
        }
    }
}
