/*
 * Binds store search results into RecyclerView rows showing logo, area, sales, favorable rate,
 * name and a five-star rating, and opens the store page when a row is tapped. The adapter owns its
 * row list, which starts empty and is filled only through reFreshData or upData. onBindViewHolder
 * turns the store_avg text into a float for setStar and also shows the raw text next to the stars.
 */
package com.ralderix.duoroukeapp.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.search.SearchStoreResultBean;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchResultRecycleAdapter extends RecyclerView.Adapter<StoreSearchResultRecycleAdapter.ViewHolder> {
    private BaseActivity mContext;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and never null, so getItemCount is 0 until data arrives.
     */
    private List<SearchStoreResultBean.DataBean.ListBean> datalist = new ArrayList<>();

    public StoreSearchResultRecycleAdapter(BaseActivity context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces all rows with the given data and redraws the whole list.
     */
    public void reFreshData(List<SearchStoreResultBean.DataBean.ListBean> data) {
        datalist.clear();
        datalist.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Appends rows and reports only the added range; for example 10 rows plus 10 more gives
     * notifyItemRangeInserted(10, 10).
     */
    public void upData(List<SearchStoreResultBean.DataBean.ListBean> data) {
        int startPos = datalist.size();
        datalist.addAll(data);
        this.notifyItemRangeInserted(startPos, data.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout params do not come from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_search_result, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchStoreResultBean.DataBean.ListBean bean = datalist.get(position);
        GlideImageLoader.loadImage(mContext,bean.getStore_logo(),holder.store_logo);
        holder.location.setText(bean.getStore_area());
        holder.sell_num.setText("销量: "+bean.getStore_sales());
        // The favorable rate is shown as given with a percent sign appended, so a value of 98
        // shows as 98%.
        holder.good_commend.setText("好评率: "+bean.getFavorable_rate()+"%");
        holder.store_name.setText(bean.getStore_name());
        // setStar appends five new images, so the stars left from the last bind of this recycled
        // row are removed first.
        holder.goods_store_star_linear.removeAllViews();
        // store_avg is parsed as a number; null or non-numeric text shows as zero stars.
        float storeAvg = 0f;
        try {
            storeAvg = Float.valueOf(bean.getStore_avg());
        } catch (NumberFormatException | NullPointerException e) {
            storeAvg = 0f;
        }
        setStar(holder.goods_store_star_linear,storeAvg);
        // The raw store_avg text is shown as is, so a value that drew zero stars still appears
        // here unchanged.
        holder.store_grade.setText(bean.getStore_avg());
        // The listener captures this bind's bean, so a recycled row opens the store it shows now.
        holder.rl_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,StoreActivity.class);
                intent.putExtra("storeId",bean.getStore_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView store_logo;
        TextView store_name;
        TextView store_grade;
        TextView location;
        TextView sell_num;
        TextView good_commend;
        LinearLayout goods_store_star_linear;
        RelativeLayout rl_show;

        public ViewHolder(View itemView) {
            super(itemView);
            store_logo = (ImageView) itemView.findViewById(R.id.store_logo);
            store_name = (TextView) itemView.findViewById(R.id.store_name);
            store_grade = (TextView) itemView.findViewById(R.id.store_grade);
            location = (TextView) itemView.findViewById(R.id.location);
            sell_num = (TextView) itemView.findViewById(R.id.sell_num);
            good_commend = (TextView) itemView.findViewById(R.id.good_commend);
            goods_store_star_linear = (LinearLayout) itemView.findViewById(R.id.goods_store_star_linear);
            rl_show = (RelativeLayout) itemView.findViewById(R.id.rl_show);
        }
    }
    /*****************************
     * 星星评分
     **************************/
    private void setStar(LinearLayout linearLayout,float score){
        // Draws five stars from the score: its whole part gives solid stars, a fraction up to 0.5
        // adds one half star, and a larger fraction rounds up to another solid star. For example
        // 4.5 gives four solid and one half, 4.6 gives five solid, and 0 or any negative score
        // gives five empty.
        int count = 5;//5颗星星
        int solid = (int) (score / (1));//实心星星
        float empty = score % (1);//空心星星大于0小于0.5个才去显示，大于0.5显示实心星星
        boolean isshow = false;
        if (empty>0&&empty<=0.5){
            isshow = true;
        }else if(empty>0.5){
            isshow = false;
            solid = solid + 1;
        }

        ImageView imageView = null;
        // isshow is cleared once a half star is placed, so at most one half star is drawn, right
        // after the solid ones.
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
}
