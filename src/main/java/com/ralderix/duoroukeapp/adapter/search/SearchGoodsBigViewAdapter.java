/*
 * Shows search-result goods as full-width cards, each with a detail panel that can be expanded and
 * collapsed. onBindViewHolder fills a card from one list entry and resizes its image. It also
 * wires the card's clicks: one opens or closes the panel, and others start the similar-goods,
 * store or goods-detail screens. show and dismiss animate a panel's height between 0 and the
 * height of the card's rl_showdetail view. All cards share lastShowFrameLayout and isShowing, so
 * at most one panel is tracked as open and clicks are ignored while any panel animation runs.
 */
package com.ralderix.duoroukeapp.adapter.search;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.search.SearchResultBean;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.search.SimilarityActivity;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;
import com.ralderix.duoroukeapp.utils.ValidationUtil;

import java.util.List;

public class SearchGoodsBigViewAdapter extends RecyclerView.Adapter<SearchGoodsBigViewAdapter.ViewHolder> {
    /**
     * Backing list for the adapter; reFreshData and upData change it in place, so the caller's
     * list object changes too.
     */
    private List<SearchResultBean.DataBean.ListBean> datalist;
    private BaseActivity mContext;
    private LayoutInflater inflater; // 得到一个LayoutInfalter对象用来导入布局
    /**
     * Panel that show() last expanded, or null once it has been collapsed through a click; one
     * value is shared by every holder.
     */
    private FrameLayout lastShowFrameLayout;
    /**
     * True from the start to the end of any show or dismiss animation; the toggle click returns
     * early while it is set.
     */
    private boolean isShowing;

    //构造方法，参数不能少，至少有一个RecyclerView当前项所需要的数据的集合
    public SearchGoodsBigViewAdapter(BaseActivity context, List<SearchResultBean.DataBean.ListBean> list) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE); // 初始化这个对象
        this.datalist = list;
    }

    //重新加载数据
    public void reFreshData(List<SearchResultBean.DataBean.ListBean> list) {
        datalist.clear();
        datalist.addAll(list);
        notifyDataSetChanged();
    }

    //添加数据
    public void upData(List<SearchResultBean.DataBean.ListBean> list) {
        int positionStart = datalist.size();
        datalist.addAll(list);
        notifyItemRangeInserted(positionStart, list.size());
    }

    //加载当前项的布局，返回自定义ViewHolder实例
    @Override
    public SearchGoodsBigViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_goods_big_view,null);
        return new SearchGoodsBigViewAdapter.ViewHolder(view);
    }

    //数据绑定到holder上
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SearchResultBean.DataBean.ListBean bean = datalist.get(position);
        // Half the screen width less 2dp, so two image widths plus a 2dp gap fill the screen; for
        // example, a 1080px screen with 2dp as 6px gives (1080 - 6) / 2 = 537px for both sides.
        int width = (DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 2.0F)) / 2;
        int height = (DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 2.0F)) / 2;
        holder.good_img.getLayoutParams().width = width;
        holder.good_img.getLayoutParams().height = height;

        try {
            // The image is requested at 370x370. If that runs out of memory, Glide's memory cache
            // is cleared and a collection is requested, and binding carries on with the text
            // fields.
            GlideImageLoader.loadImageResized(mContext, bean.getGoods_image(), holder.good_img,370,370);
        } catch (OutOfMemoryError error) {
            Glide.get(holder.good_img.getContext()).clearMemory();
            System.gc();//强制释放内存
        }

        holder.tv_special_name.setText(bean.getGoods_name());
        // This price text is replaced below by whichever branch of the buy_pipe check runs.
        holder.tv_price.setText("¥" + bean.getPrice());
        holder.tv_paycount.setText(bean.getSold_num() + "人已付款");
        holder.location.setText(bean.getCity_name());
        final SearchResultBean.DataBean.ListBean.HideDataBean hide_data = bean.getHide_data();
        holder.storeName.setText(hide_data.getStore_name());

        holder.starLinearLayout.removeAllViews();
        // setStar only appends five new star views, so the row is cleared first; without this a
        // recycled holder would keep the previous item's stars. A null or non-numeric store_avg
        // shows as zero stars.
        setStar(holder.starLinearLayout, ValidationUtil.isNumeric(hide_data.getStore_avg()) ? Float.valueOf(hide_data.getStore_avg()) : 0f);
        holder.store_grade.setText(hide_data.getStore_avg());
        holder.tv_miaoshu_grade.setText(hide_data.getDescription_avg());
        holder.tv_wuliu_grade.setText(hide_data.getDelivery_avg());
        holder.tv_fuwu_grade.setText(hide_data.getService_avg());
        // total_evaluate is read as a field, not through a getter.
        holder.tv_pinglun_count.setText("评论(" + hide_data.total_evaluate + ")");
        holder.tv_pic_count.setText("有图(" + hide_data.getHas_img_evaluate() + ")");

        // A buy_pipe of "1" or "2" shows the group tag and the group price. Any other value,
        // including null, hides the tag and shows the normal price; both branches set the text, so
        // a recycled holder keeps nothing from its last item.
        if ("1".equals(bean.buy_pipe) || "2".equals(bean.buy_pipe)) {
            holder.big_goods_type_tag.setVisibility(View.VISIBLE);
            holder.tv_price.setText("¥"+bean.group_price);
        } else {
            holder.big_goods_type_tag.setVisibility(View.GONE);
            holder.tv_price.setText("¥" + bean.getPrice());
        }

        ViewGroup.LayoutParams layoutParams = holder.rl_showdetail.getLayoutParams();
        // Every bind collapses the panel, so a reused holder never appears with the previous
        // item's panel open.
        dismiss(holder.mFrameLayout, layoutParams.height);

        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive during a running expand or collapse are dropped, so a second
                // show cannot start on top of the first.
                if (isShowing) {
                    return;
                }
                // The panel's target height is taken from rl_showdetail's layout height, so the
                // open panel matches that view's size.
                ViewGroup.LayoutParams layoutParams = holder.rl_showdetail.getLayoutParams();
                // Only one panel stays open: another panel recorded by show() is collapsed before
                // this one is toggled.
                if (lastShowFrameLayout != null && lastShowFrameLayout != holder.mFrameLayout) {
                    dismiss(lastShowFrameLayout, layoutParams.height);
                    lastShowFrameLayout = null;
                }
                // The panel's visibility decides the action: GONE expands it, and any other state
                // collapses it and clears lastShowFrameLayout.
                if (holder.mFrameLayout.getVisibility() == View.GONE)
                    show(holder.mFrameLayout, layoutParams.height);
                else {
                    dismiss(holder.mFrameLayout, layoutParams.height);
                    lastShowFrameLayout = null;
                }


            }
        });

        holder.tv_find_similar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SimilarityActivity.class);
                intent.putExtra("spec_value_id", bean.getSpec_value_id());
                mContext.startActivity(intent);
            }
        });
        // A tap on the opened detail view closes its own panel and clears the shared record.
        holder.rl_showdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup.LayoutParams layoutParams = holder.rl_showdetail.getLayoutParams();
                dismiss(holder.mFrameLayout, layoutParams.height);
                lastShowFrameLayout = null;
            }
        });

        holder.tv_jump_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StoreActivity.class);
                intent.putExtra("storeId", hide_data.getStore_id());
                mContext.startActivity(intent);
            }
        });

        holder.rl_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsMessageActivity.class);
                intent.putExtra("goodsId", bean.getGoods_id());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    //得到控件所在的具体实例
    class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        private RelativeLayout mRelativeLayout;
        private FrameLayout mFrameLayout;
        private ImageView good_img;
        private TextView tv_special_name;
        private TextView tv_price;
        private TextView tv_paycount;
        private TextView location;
        private TextView storeName;
        private LinearLayout starLinearLayout;
        private TextView tv_miaoshu_grade, tv_fuwu_grade, tv_wuliu_grade, tv_pinglun_count, tv_pic_count, tv_jump_store, tv_find_similar, store_grade;
        private RelativeLayout rl_showdetail;
        private RelativeLayout rl_show;
        //团购专属
        private ImageView big_goods_type_tag;//商品专属tag

        public ViewHolder(View itemView) {
            super(itemView);
            //当前项的视图
            mView = itemView;
            //实例化控件
            mRelativeLayout = (RelativeLayout) mView.findViewById(R.id.iv_point_detail);
            rl_show = (RelativeLayout) mView.findViewById(R.id.rl_show);
            mFrameLayout = (FrameLayout) mView.findViewById(R.id.fl_detial);
            rl_showdetail = (RelativeLayout) mView.findViewById(R.id.rl_showdetail);
            good_img = (ImageView) mView.findViewById(R.id.good_img);
            tv_special_name = (TextView) mView.findViewById(R.id.tv_special_name);
            tv_price = (TextView) mView.findViewById(R.id.tv_price);
            tv_paycount = (TextView) mView.findViewById(R.id.tv_paycount);
            location = (TextView) mView.findViewById(R.id.location);
            storeName = (TextView) mView.findViewById(R.id.store_name);
            starLinearLayout = (LinearLayout) mView.findViewById(R.id.goods_store_star_linear);
            tv_miaoshu_grade = (TextView) mView.findViewById(R.id.tv_miaoshu_grade);
            tv_fuwu_grade = (TextView) mView.findViewById(R.id.tv_fuwu_grade);
            tv_wuliu_grade = (TextView) mView.findViewById(R.id.tv_wuliu_grade);
            tv_pinglun_count = (TextView) mView.findViewById(R.id.tv_pinglun_count);
            tv_pic_count = (TextView) mView.findViewById(R.id.tv_pic_count);
            tv_jump_store = (TextView) mView.findViewById(R.id.tv_jump_store);
            tv_find_similar = (TextView) mView.findViewById(R.id.tv_find_similar);
            store_grade = (TextView) mView.findViewById(R.id.store_grade);
            //商品输入类型
            big_goods_type_tag = (ImageView) mView.findViewById(R.id.big_goods_type_tag);
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {

    }


    /**
     * Appends exactly five star images for a score. A fraction of 0.5 or less adds a half star,
     * and a larger fraction rounds up to a solid star. For 3.3: intCount 3, fraction 0.3, so 3
     * solid, 1 half, 1 empty. For 3.7: startCount becomes 4, so 4 solid and 1 empty. For 0: 5
     * empty. Scores of 5 or more give 5 solid.
     */
    private void setStar(LinearLayout linear, float starCount) {
        // 整数部分
        int intCount = (int) (starCount / 1.0f);
        // 小数部分
        float floatCount = starCount % 1.0f;
        // 实心星星数量
        int startCount = intCount;
        // 是否使用半颗星
        boolean useHalf = false;
        if (floatCount > 0 && floatCount <= 0.5f) {
            useHalf = true;
        } else if (floatCount > 0.5f) {
            startCount++;
        }
        for (int i = 0; i < 5; i++) {
            ImageView img = new ImageView(mContext);
            // Indices below startCount are solid. The first index equal to startCount becomes the
            // half star when useHalf is set, and useHalf is then cleared so only one half star is
            // drawn.
            if (startCount > i) {
                img.setImageResource(R.mipmap.solid_star);
            } else if (startCount == i && useHalf == true) {
                img.setImageResource(R.mipmap.half_star);
                useHalf = false;
            } else {
                img.setImageResource(R.mipmap.empty_star);
            }
            linear.addView(img);
        }
    }

    /**
     * Collapses the view from the given height to 0 with a zero-length animation.
     */
    public void dismiss(final View view, int height) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0);
        valueAnimator.setDuration(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (Integer) animation.getAnimatedValue();
                // GONE is set only when the value reaches 0; that visibility is what the toggle
                // click reads to decide whether the panel is open.
                if (curValue == 0) {
                    view.setVisibility(View.GONE);
                }
                view.getLayoutParams().height = curValue;
                view.setLayoutParams(view.getLayoutParams());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Shares the same isShowing flag as show(), so a collapse also blocks toggle
                // clicks until it ends.
                isShowing = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Makes the view visible first so its growth can be seen, then animates its height from 0 to
     * the given height over 200 ms.
     */
    public void show(final View view, int height) {
        view.setVisibility(View.VISIBLE);
        // Records the panel as the open one before animating; the cast needs the view to be a
        // FrameLayout, which holds for the panels passed in by this adapter.
        lastShowFrameLayout = (FrameLayout) view;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, height);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (Integer) animation.getAnimatedValue();
                // Each frame writes the new height and calls setLayoutParams again so the view is
                // laid out at that height.
                view.getLayoutParams().height = curValue;
                view.setLayoutParams(view.getLayoutParams());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isShowing = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clears the flag when the expansion ends, so the next toggle click is handled.
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }
}
