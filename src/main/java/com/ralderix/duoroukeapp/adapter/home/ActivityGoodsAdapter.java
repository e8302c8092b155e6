/*
 * Shows goods as RecyclerView rows. Each row has an image loaded by GlideImageLoader, the goods
 * name and the store price prefixed with "¥". The holder's views are looked up once in
 * onCreateViewHolder and reused by onBindViewHolder, which also attaches a click handler that
 * opens GoodsMessageActivity with the item's "goodsId". The list is held by reference, so upData
 * swaps in the caller's list and redraws every row.
 */
package com.ralderix.duoroukeapp.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.home.FirstPageBean;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;

import java.util.List;

public class ActivityGoodsAdapter extends RecyclerView.Adapter<ActivityGoodsAdapter.ViewHolder> {

    private Context mCxt;
    private LayoutInflater mInflater;
    private List<FirstPageBean.DataBean.ListBean> goodsList;
    int width;


    /**
     * The context must be an Activity, because it is cast to one to read the screen width; any
     * other Context makes the constructor throw ClassCastException. goodsList must be non-null,
     * since getItemCount reads its size.
     */
    public ActivityGoodsAdapter(Context cxt,List<FirstPageBean.DataBean.ListBean> goodsList){
        this.mCxt = cxt;
        mInflater = LayoutInflater.from(cxt);
        this.goodsList = goodsList;
        width = DisplayUtils.getScreenWidth((Activity) cxt);
    }

    /**
     * Replaces rather than appends: the old list is dropped and notifyDataSetChanged rebinds every
     * visible row from the new one.
     */
    public void upData(List<FirstPageBean.DataBean.ListBean> goodsList){
        this.goodsList=goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    @Override
    public ActivityGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.special_single_goods_info, parent,
                false);
        ActivityGoodsAdapter.ViewHolder viewHolder = new ActivityGoodsAdapter.
                ViewHolder(view);
            viewHolder.goodsImg=
                    (ImageView) view.findViewById(R.id.good_img);
            viewHolder.goodsName = (TextView)view.findViewById(R.id.goods_name);
            viewHolder.presentPrice = (TextView)view.findViewById(R.id.present_price);
            viewHolder.originalPrice = (TextView)view.findViewById(R.id.original_price);
            viewHolder.layout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is captured in a final local so the click handler opens the goods bound at this
        // position. The handler is set again on every bind, so a recycled holder opens the item it
        // now shows, not the one it showed before.
        final FirstPageBean.DataBean.ListBean goods=goodsList.get(position);
        GlideImageLoader.loadImage(mCxt,goods.getGoods_image(),holder.goodsImg);
        holder.goodsName.setText(goodsList.get(position).getGoods_name());
        holder.presentPrice.setText("¥" + goodsList.get(position).getGoods_store_price());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCxt, GoodsMessageActivity.class);
                intent.putExtra("goodsId",goods.getGoods_id());
                mCxt.startActivity(intent);
            }
        });
    }


    /**
     * The fields are filled in by onCreateViewHolder, not by this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        TextView presentPrice;
        TextView originalPrice;
        RelativeLayout layout;

        public ViewHolder(View itemView)  {
            super(itemView);
        }
    }
}
