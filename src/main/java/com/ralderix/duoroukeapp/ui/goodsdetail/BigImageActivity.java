/*
 * Shows the intent's image URLs in a pager of zoomable photo views, opening at the given index,
 * with a counter whose number before the slash is drawn larger. A tap on or off a photo closes the
 * screen, and so does selecting the page at position getRealCount(). In hdimg mode, dragging
 * onward in the last pages turns the adapter's notice image half a turn, and dragging back turns
 * it home. If the pager settles while the image is turned, the screen closes; the scroll callbacks
 * share the state, offset and drag fields to do this.
 */
package com.ralderix.duoroukeapp.ui.goodsdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.OnPageChangeListenerAdapter;
import com.ralderix.duoroukeapp.adapter.goodsmessage.DescriptionImagePreviewPagerAdapter;
import com.ralderix.duoroukeapp.customview.HackyProblematicViewGroup;
import com.ralderix.duoroukeapp.customview.photoview.PhotoView;
import com.ralderix.duoroukeapp.customview.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class BigImageActivity extends BaseActivity {
    public static final String TAG_INDEX = "TAG_INDEX";
    public static final String TAG_IMGS = "TAG_IMGS";
    public static final String HD_IMAGE = "hdimg";
    private ViewPager imgViewPager;
    private Button pagerGuide;
    private ArrayList<ImageView> indicators = new ArrayList<>();

    private ArrayList<String> imgs;
    private int index;
    private DescriptionImagePreviewPagerAdapter imageAdapter;
    /**
     * Holds the last ViewPager scroll state. -1 matches none of those states, so the drag checks
     * fail until the first state change arrives.
     */
    private int currentPageScrollStatus = -1;
    private boolean autoToImageText = false;
    private boolean hdimg = false;
    /**
     * Offset seen by the previous onPageScrolled call in the last pages, compared with the new
     * offset to tell the drag direction.
     */
    private float lastPositionOffset = 0;
    private boolean drag2Left = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_description_img);
        // initData must run first, since initView reads imgs, index and hdimg.
        initData();
        initView();
    }

    private void initView() {
        pagerGuide = (Button) findViewById(R.id.goods_viewpager_guide);
        imgViewPager = (HackyProblematicViewGroup) findViewById(R.id.goods_img_viewpager);
        imageAdapter = new DescriptionImagePreviewPagerAdapter(this, new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                singelClick();
            }

            @Override
            public void onOutsidePhotoTap() {
                singelClick();
            }
        });
        imageAdapter.setHdimg(hdimg);
        imgViewPager.setAdapter(imageAdapter);

        imageAdapter.updateDate(imgs);
        // The counter is 1-based: index 0 of 12 images reads "1/12".
        pagerGuide.setText(getBigSmallText((index + 1) + "/" + imageAdapter.getRealCount()));
        imgViewPager.setCurrentItem(index);
        imgViewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                pagerGuide.setText(getBigSmallText((position + 1) + "/" + imageAdapter.getRealCount()));
                // Each container child goes back through updataAttacher. A child that is not a
                // PhotoView, or any error from the call, is skipped by the empty catch.
                if (imageAdapter.getmContainer() != null) {
                    for (int i = 0; i < imageAdapter.getmContainer().getChildCount(); i++) {
                        try {
                            imageAdapter.updataAttacher((PhotoView) imageAdapter.getmContainer().getChildAt(i));
                        } catch (Exception e) {
                        }
                    }
                }
                // The counter reads "n/getRealCount()" for positions 0 to getRealCount()-1, so
                // reaching position getRealCount() resets the drag state and closes the screen.
                if(position == imageAdapter.getRealCount()){
                    autoToImageText = false;
                    lastPositionOffset = 0;
                    drag2Left = false;
                    finish();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs only in hdimg mode on the last two adapter positions: with getCount() of 6,
                // that is positions 4 and 5.
                if (position >= imageAdapter.getCount() - 2 && hdimg) {
                    // A rising offset while the finger is down means an onward drag. drag2Left
                    // makes the turn start once per drag rather than on every callback.
                    if (positionOffset > lastPositionOffset && currentPageScrollStatus == ViewPager.SCROLL_STATE_DRAGGING && !drag2Left) {
                        drag2Left = true;
                        autoToImageText = true;
                        // Turns the notice image from 0 to -180 degrees about its centre in 200
                        // ms, and setFillAfter holds it there.
                        Animation animation = new RotateAnimation(0f,
                                -180f, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(200);
                        animation.setFillAfter(true);
                        imageAdapter.getNotice_image().startAnimation(animation);
                    } else if (positionOffset < lastPositionOffset && currentPageScrollStatus == ViewPager.SCROLL_STATE_DRAGGING && drag2Left) {
                        drag2Left = false;
                        autoToImageText = false;
                        Animation animation = new RotateAnimation(-180f,
                                0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(200);
                        animation.setFillAfter(true);
                        imageAdapter.getNotice_image().startAnimation(animation);
                    }
                    // The close waits for SETTLING, that is, for the finger to lift while the
                    // image is turned.
                    if (autoToImageText && currentPageScrollStatus == ViewPager.SCROLL_STATE_SETTLING) {
                        autoToImageText = false;
                        lastPositionOffset = 0;
                        drag2Left = false;
                        finish();
                    }
                    // Stored only inside this block, so on entering the last pages the comparison
                    // uses the value left by a reset or an earlier pass.
                    lastPositionOffset = positionOffset;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                currentPageScrollStatus = state;
            }
        });
    }

    public void singelClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the list, the indicators and the adapter, clears Glide's memory cache with any
        // error ignored, and then requests a garbage collection.
        super.onDestroy();
        ButterKnife.unbind(this);
        imgs = null;
        indicators = null;
        if (imageAdapter != null) {
            imageAdapter.destory();
            imageAdapter = null;
        }
        try {
            Glide.get(BigImageActivity.this).clearMemory();
        } catch (Exception e) {

        }
        System.gc();
    }

    private void initData() {
        // imgs is null if the caller sent no list; the index defaults to 0 and hdimg to false.
        imgs = getIntent().getStringArrayListExtra(TAG_IMGS);
        index = getIntent().getIntExtra(TAG_INDEX, 0);
        hdimg = getIntent().getBooleanExtra(HD_IMAGE, false);
    }

    /**
     * Text before the first slash is set at 17 sp and the rest at 11 sp: for "3/12", that is span
     * 0 to 1 and span 1 to 4.
     */
    private Spannable getBigSmallText(String text) {
        String[] tempStr = text.split("/");
        Spannable WordtoSpan = new SpannableString(text);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(sp2px(17, this)), 0, tempStr[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(sp2px(11, this)), tempStr[0].length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return WordtoSpan;
    }

    /**
     * Scales by the font-scaled density and rounds half up: 17 sp at scaledDensity 2.75 gives
     * 46.75 + 0.5, truncated to 47.
     */
    public int sp2px(float spValue, Context context) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
