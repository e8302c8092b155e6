package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/*
 * Stand-in for the ConvenientBanner library (not served by any registry): a banner pager.
 * A ViewPager of holder-made pages with a row of page dots at the bottom; it can turn pages by
 * itself, wrapping from the last to the first.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final ViewPager pager;
    private final LinearLayout indicators;
    private CBViewHolderCreator<? extends Holder<T>> creator;
    private List<T> pages;
    private int[] indicatorRes;
    private OnItemClickListener itemClickListener;
    private long turningInterval;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (turning && count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
                postDelayed(this, turningInterval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicators, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicators();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<T>> creator, List<T> pages) {
        this.creator = creator;
        this.pages = pages;
        pager.setAdapter(new BannerAdapter());
        showIndicators();
        return this;
    }

    public void notifyDataSetChanged() {
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
        showIndicators();
    }

    /** res[0] marks the other pages, res[1] the current one. */
    public ConvenientBanner setPageIndicator(int[] res) {
        indicatorRes = res;
        showIndicators();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    /**
     * Auto-turning here keeps going while the banner is being touched, unlike ConvenientBanner,
     * which stops turning on a touch down and starts it again when the touch ends.
     */
    public ConvenientBanner startTurning(long interval) {
        turningInterval = interval;
        turning = true;
        removeCallbacks(turnTask);
        postDelayed(turnTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    private int getCount() {
        return pages == null ? 0 : pages.size();
    }

    private void showIndicators() {
        indicators.removeAllViews();
        if (indicatorRes == null) {
            return;
        }
        int current = pager.getCurrentItem();
        for (int i = 0; i < getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(indicatorRes[i == current ? 1 : 0]);
            dot.setPadding(dp(3), 0, dp(3), 0);
            indicators.addView(dot);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ConvenientBanner.this.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, pages.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
