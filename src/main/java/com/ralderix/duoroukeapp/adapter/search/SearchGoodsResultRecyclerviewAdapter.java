/*
 * Binds goods search results into RecyclerView rows, each with a collapsible detail panel that
 * shows store name, star rating, grades and review counts. onBindViewHolder fills the row from a
 * ListBean and its HideDataBean, collapses the panel, and wires clicks that open the store, goods
 * detail or similar-goods screens. show and dismiss expand or collapse a panel by animating its
 * layout height. They share two adapter-wide fields with the click handlers: isShowing, which
 * blocks toggling while an animation runs, and lastShowFrameLayout, the panel opened last, so
 * opening one row's panel closes the previous one.
 */
package com.ralderix.duoroukeapp.adapter.search;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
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
import com.ralderix.duoroukeapp.utils.GlideImageLoader;
import com.ralderix.duoroukeapp.utils.ValidationUtil;

import java.util.List;

public class SearchGoodsResultRecyclerviewAdapter extends RecyclerView.Adapter<SearchGoodsResultRecyclerviewAdapter.ViewHolder> {
    private BaseActivity mContext;
    private LayoutInflater inflater;
    /**
     * The list handed to the constructor is kept by reference, not copied, so reFreshData and
     * upData also change the caller's list.
     */
    private List<SearchResultBean.DataBean.ListBean> datalist;

    public SearchGoodsResultRecyclerviewAdapter(BaseActivity context, List<SearchResultBean.DataBean.ListBean> datalist) {
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist = datalist;
    }

    /**
     * Replaces every row with the new data and redraws the whole list.
     */
    public void reFreshData(List<SearchResultBean.DataBean.ListBean> data) {
        datalist.clear();
        datalist.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Appends rows and reports only the new range; for example 20 rows plus 10 new ones gives
     * notifyItemRangeInserted(20, 10).
     */
    public void upData(List<SearchResultBean.DataBean.ListBean> data) {
        int startPos = datalist.size();
        datalist.addAll(data);
        this.notifyItemRangeInserted(startPos, data.size());
    }

    @Override
    public SearchGoodsResultRecyclerviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item's root layout params are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_particularly_recommend, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SearchResultBean.DataBean.ListBean bean = datalist.get(position);
        try{
            // If decoding the 370x370 image runs out of memory, Glide's memory cache is cleared
            // and a GC is requested, and the rest of the row still binds without the image.
            GlideImageLoader.loadImageResized(mContext,bean.getGoods_image(), holder.good_img, 370, 370);
        }catch (OutOfMemoryError e){
            Glide.get(mContext).clearMemory();
            System.gc();
        }
        holder.tv_special_name.setText(bean.getGoods_name());
        holder.tv_price.setText("¥"+bean.getPrice());
        holder.tv_paycount.setText(bean.getSold_num()+"人已付款");
        holder.location.setText(bean.getCity_name());
        final SearchResultBean.DataBean.ListBean.HideDataBean hide_data = bean.getHide_data();
        holder.storeName.setText(hide_data.getStore_name());
        holder.starLinearLayout.removeAllViews();
        // store_avg is parsed as a number; null or non-numeric text shows as zero stars.
        setStar(holder.starLinearLayout,ValidationUtil.isNumeric(hide_data.getStore_avg()) ? Float.valueOf(hide_data.getStore_avg()) : 0f);
        holder.store_grade.setText(hide_data.getStore_avg());
        holder.tv_miaoshu_grade.setText(hide_data.getDescription_avg());
        holder.tv_wuliu_grade.setText(hide_data.getDelivery_avg());
        holder.tv_fuwu_grade.setText(hide_data.getService_avg());
        holder.tv_pinglun_count.setText("评论("+hide_data.total_evaluate+")");
        holder.tv_pic_count.setText("有图("+hide_data.getHas_img_evaluate()+")");
        // buy_pipe "1" or "2" shows the tag image and replaces the plain price set above with
        // group_price; any other value, including null, hides the tag and keeps the plain price.
        if ("1".equals(bean.buy_pipe) || "2".equals(bean.buy_pipe)) {
            holder.goods_type_tag.setVisibility(View.VISIBLE);
            holder.tv_price.setText("¥"+bean.group_price);
        } else {
            holder.goods_type_tag.setVisibility(View.GONE);
            holder.tv_price.setText("¥"+bean.getPrice());
        }
        // Views are recycled, so every bind collapses the panel at once; otherwise a row could
        // show the open panel left over from the item it bound before.
        final ViewGroup.LayoutParams layoutParams = holder.rl_showdetail.getLayoutParams();
        dismiss(holder.mFrameLayout,layoutParams.height);
        // Tapping the row's toggle opens or closes its detail panel, using rl_showdetail's layout
        // height as the open height.
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowing is shared by all rows, so while any panel is animating, taps on every
                // row's toggle are ignored.
                if (!isShowing){
                    final ViewGroup.LayoutParams layoutParams = holder.rl_showdetail.getLayoutParams();
                    // Another row's panel that is still open is closed first, which keeps at most
                    // one panel opened through this handler.
                    if (lastShowFrameLayout!=null && lastShowFrameLayout!=holder.mFrameLayout){
                        dismiss(lastShowFrameLayout,layoutParams.height);
                        lastShowFrameLayout = null;
                    }
                    // GONE means collapsed, so the tap expands; otherwise it collapses and clears
                    // the record of the open panel.
                    if (holder.mFrameLayout.getVisibility()== View.GONE) {
                        show(holder.mFrameLayout, layoutParams.height);
                    } else {
                        dismiss(holder.mFrameLayout, layoutParams.height);
                        lastShowFrameLayout = null;
                    }
                }
            }
        });
        // Opens the similar-goods screen keyed by this item's spec_value_id.
        holder.tv_find_similar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,SimilarityActivity.class);
                intent.putExtra("spec_value_id",bean.getSpec_value_id());
                mContext.startActivity(intent);
            }
        });
        // Tapping inside the open panel collapses it.
        holder.rl_showdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ViewGroup.LayoutParams layoutParams = holder.rl_showdetail.getLayoutParams();
                dismiss(holder.mFrameLayout,layoutParams.height);
                lastShowFrameLayout = null;
            }
        });
        // Opens the store page, passing the store id from the item's hidden data.
        holder.tv_jump_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,StoreActivity.class);
                intent.putExtra("storeId",hide_data.getStore_id());
                mContext.startActivity(intent);
            }
        });
        // Tapping the main row body opens the goods detail screen with the goods id.
        holder.rl_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,GoodsMessageActivity.class);
                intent.putExtra("goodsId",bean.getGoods_id());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }


    /**
     * Holds the views of one row; mRelativeLayout is the panel toggle, mFrameLayout the panel
     * whose height is animated, and rl_showdetail the view whose height is the panel's open
     * height.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        private RelativeLayout mRelativeLayout;
        private FrameLayout mFrameLayout;
        private RelativeLayout rl_showdetail;


        private ImageView good_img;
        private TextView tv_special_name;
        private TextView tv_price;
        private TextView tv_paycount;
        private TextView location;
        private TextView storeName;
        private LinearLayout starLinearLayout;
        private TextView store_grade;
        private TextView tv_miaoshu_grade;
        private TextView tv_wuliu_grade;
        private TextView tv_fuwu_grade;
        private TextView tv_pinglun_count;
        private TextView tv_pic_count;
        private TextView tv_jump_store;
        private TextView tv_find_similar;
        private ImageView goods_type_tag;
        private RelativeLayout rl_show;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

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
            starLinearLayout = (LinearLayout)mView.findViewById(R.id.goods_store_star_linear);
            tv_miaoshu_grade = (TextView) mView.findViewById(R.id.tv_miaoshu_grade);
            tv_fuwu_grade = (TextView) mView.findViewById(R.id.tv_fuwu_grade);
            tv_wuliu_grade = (TextView) mView.findViewById(R.id.tv_wuliu_grade);
            tv_pinglun_count = (TextView) mView.findViewById(R.id.tv_pinglun_count);
            tv_pic_count = (TextView) mView.findViewById(R.id.tv_pic_count);
            tv_jump_store = (TextView) mView.findViewById(R.id.tv_jump_store);
            tv_find_similar = (TextView) mView.findViewById(R.id.tv_find_similar);
            store_grade = (TextView) mView.findViewById(R.id.store_grade);
            goods_type_tag = (ImageView) mView.findViewById(R.id.goods_type_tag);
        }
    }

    /*****************************
     * 星星评分
     **************************/
    private void setStar(LinearLayout linearLayout,float score){
        // Draws five star images into the layout, appending to whatever is there, so callers empty
        // it first. The whole part of the score gives solid stars; a fraction up to 0.5 adds one
        // half star and a larger fraction rounds up to another solid star. For example 3.3 gives
        // three solid, one half and one empty, 3.7 gives four solid and one empty, and 6 gives
        // five solid.
        int count = 5;//5颗星星
        int solid = (int) (score / (1));//实心星星
        float empty = score % (1);//空心星星大于0小于0.5个才去显示，大于0.5显示实心星星
        boolean isshow = false;
        // A negative score leaves a fraction at or below zero, so neither branch runs and all five
        // stars are empty.
        if (empty>0&&empty<=0.5){
            isshow = true;
        }else if(empty>0.5){
            isshow = false;
            solid = solid + 1;
        }

        ImageView imageView = null;
        // isshow is cleared after its first use, so at most one half star is drawn, right after
        // the solid ones.
        for(int i=0; i<count; i++){
            imageView = new ImageView(mContext);
            if(solid>i){
                imageView.setImageResource(R.mipmap.solid_star);
            }else{
                if(isshow){
                    imageView.setImageResource(R.mipmap.half_star);
                    isshow = false;
                }else{
                    imageView.setImageResource(R.mipmap.empty_star);
                }
            }
            linearLayout.addView(imageView);
        }
    }

    /**
     * True from the start to the end of any show or dismiss animation; the row toggle checks it.
     */
    private boolean isShowing = false;
    /**
     * Panel most recently expanded by show, or null after it is collapsed through a click.
     */
    private FrameLayout lastShowFrameLayout;
    /**
     * Collapses the view by setting its height from realHeight down to 0 and hiding it once the
     * height reaches 0.
     */
    public void dismiss(final View view, int realHeight){
        ValueAnimator va = ValueAnimator.ofInt(realHeight, 0);
        // A zero duration makes the collapse immediate; both the bind-time reset and click-driven
        // closes go through here.
        va.setDuration(0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int tmpHeight = (Integer) animation.getAnimatedValue();
                // Hiding at 0 makes the toggle handler read the panel as GONE, which is what it
                // checks to decide whether to expand next time.
                if(tmpHeight==0) {
                    view.setVisibility(View.GONE);
                }
                view.getLayoutParams().height = tmpHeight;
                view.setLayoutParams(view.getLayoutParams());
            }
        });
        // Sets and clears the shared isShowing flag around the animation so taps arriving
        // meanwhile are dropped.
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShowing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }

    /**
     * Expands the view from height 0 to realHeight over 200 ms and records it as the open panel.
     */
    public void show(final View view, int realHeight){
        // Made visible before the animation starts so that each height step is drawn.
        view.setVisibility(View.VISIBLE);
        // The view must be a FrameLayout, because the cast throws otherwise.
        lastShowFrameLayout = (FrameLayout) view;
        ValueAnimator va = ValueAnimator.ofInt(0, realHeight);
        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int tmpHeight = (Integer) animation.getAnimatedValue();
                view.getLayoutParams().height = tmpHeight;
                view.setLayoutParams(view.getLayoutParams());
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShowing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }

    /**
     * Nothing is undone when a row leaves the window; panel state is reset on the next bind
     * instead.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        //nothing need to do
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

}
