/*
 * Binds recommended goods into AdapterView rows showing a Fresco image, name, "¥" price and sale
 * count. The constructor keeps the caller's list, and reFreshData and upData change that same list
 * in place, so the caller sees the edits and the list must be mutable. The class also carries
 * helpers for other views. One grows a view's height from 0 over 200 ms, another collapses a view
 * to 0 and hides it, and a shared isShowing flag marks a run in progress. A third fills a layout
 * with five star images for a rating.
 */
package com.ralderix.duoroukeapp.adapter.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.home.FirstPageBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticularlyRecommendAdapter extends BaseAdapter {
    private List<FirstPageBean.DataBean.ListBean> datalist ;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * No copy is made: clear and addAll later act on this exact list, so an unmodifiable list
     * throws UnsupportedOperationException on the first refresh.
     */
    public ParticularlyRecommendAdapter(Context mContext,List<FirstPageBean.DataBean.ListBean> datalist){
        this.mContext = mContext;
        inflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist = datalist;
    }

    /**
     * Clears first, so passing the list this adapter already holds empties it before the addAll
     * and leaves no rows.
     */
    public void reFreshData(List<FirstPageBean.DataBean.ListBean> datalist){
        this.datalist.clear();
        this.datalist.addAll(datalist);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page; duplicates are kept.
     */
    public void upData(List<FirstPageBean.DataBean.ListBean> datalist){
        this.datalist.addAll(datalist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the item root's layout_ attributes are not applied
            // from one. The ViewHolder finds all views once and rides along as the tag.
            convertView= inflater.inflate(R.layout.item_particularly_recommend,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        final FirstPageBean.DataBean.ListBean goods=datalist.get(position);
        // A null image URL clears the picture of a reused row.
        if (goods.getGoods_image()!=null){
            Uri uri = Uri.parse(goods.getGoods_image());
            holder.goodsImg.setImageURI(uri);
        } else {
            holder.goodsImg.setImageURI((Uri) null);
        }
        // Every text is set on every call, so a recycled row shows only this item's values.
        holder.specialName.setText(goods.getGoods_name());
        holder.price.setText("¥" + goods.getGoods_store_price());
        holder.payCount.setText(goods.getSale_num()+"人已付款");

        return convertView;
    }

    class ViewHolder{
        View itemView;
        private RelativeLayout pointDetail;
        private FrameLayout detailFrame;
        private RelativeLayout showDetailLayout;
        private SimpleDraweeView goodsImg;
        private TextView specialName;
        private TextView price;
        private TextView payCount;
        private TextView location;
        /**
         * Looks up each child once per inflated row; any id absent from
         * item_particularly_recommend leaves its field null.
         */
        public ViewHolder(View itemView){
            this.itemView=itemView;
            pointDetail = (RelativeLayout) itemView.findViewById(R.id.iv_point_detail);
            detailFrame = (FrameLayout) itemView.findViewById(R.id.fl_detial);
            showDetailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_showdetail);
            goodsImg = (SimpleDraweeView)itemView.findViewById(R.id.good_img);
            specialName = (TextView) itemView.findViewById(R.id.tv_special_name);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            payCount = (TextView) itemView.findViewById(R.id.tv_paycount);
            location = (TextView)itemView.findViewById(R.id.location);
        }
    }

    /**
     * True from the start to the end of a show or dismiss animation. Both helpers write it, so it
     * reflects whichever animator ran last.
     */
    private boolean isShowing ;
    int[] isShowingPostion = {-1,-1};

    Map map = new HashMap();

    /**
     * Makes the view visible before animating so the growing height is drawn. Each frame writes
     * the animated value into the layout params and reassigns them, which requests a new layout.
     * For height 300 the view goes from 0 to 300 px over 200 ms.
     */
    public void show(final View v,int height) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator va = ValueAnimator.ofInt(0, height);
        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获得当前动画的进度值，整型，0到height之间
                int currentValue = (Integer) animation.getAnimatedValue();
                v.getLayoutParams().height = currentValue;
                // 重新设置View的高度
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        va.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isShowing = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        va.start();
    }


    /**
     * With a duration of 0 the animator jumps straight to its end value, so the height becomes 0
     * and the view is set GONE at once. GONE is set only when the value reaches exactly 0.
     */
    public void dismiss(final View v,int height) {
        ValueAnimator va = ValueAnimator.ofInt(height, 0);
        va.setDuration(0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获得当前动画的进度值，整型，height到0之间
                int currentValue = (Integer) animation.getAnimatedValue();
                if (currentValue == 0)
                    v.setVisibility(View.GONE);
                v.getLayoutParams().height = currentValue;
                // 重新设置View的高度
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        va.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isShowing = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        va.start();
    }

    /**
     * 给条目加星星
     * @param  star 存放星星的布局
     * @param solidStar 评分
     */
    private void setStar(LinearLayout star,float solidStar) {

        //实星数
        int mSolid = (int) (solidStar / 1.0f);
        //小数部分
        float mEmpty = solidStar % 1.0f;
        //是否有半星
        boolean isHalf = false;
        //如果有半星，那么是(0, 0.5]，半星有且只有一个
        if (mEmpty > 0 && mEmpty <= 0.5) isHalf = true;
        else if (mEmpty > 0.5) {
            //大于0.5那么按照四舍五入原则，算作实星
            mSolid += 1;
        }
        // Five images are added on every call and none are removed, so calling this twice on the
        // same layout leaves ten. A rating of 3.3 gives mSolid 3 and a remainder of 0.3, which
        // draws three solid, one half and one empty. A rating of 3.7 rounds up to four solid and
        // one empty. A rating of 6 or more gives five solid. A negative rating leaves all five
        // empty, because Java's % keeps the sign.
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(mContext);
            if (mSolid > i) {
                imageView.setImageResource(R.mipmap.solid_star);
            } else if (isHalf) {
                //画半星
                imageView.setImageResource(R.mipmap.half_star);
                // Cleared after use so at most one half star is drawn, in the first slot after the
                // solid ones.
                isHalf = false;
            } else {
                imageView.setImageResource(R.mipmap.empty_star);
            }
            star.addView(imageView);
        }

    }
}
