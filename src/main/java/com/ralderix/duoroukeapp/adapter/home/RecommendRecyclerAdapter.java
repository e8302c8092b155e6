/*
 * Shows recommended goods as RecyclerView rows with an image, name, "¥" price and sale count.
 * Tapping a row's layout opens GoodsMessageActivity with the goods id. Views are found once in
 * onCreateViewHolder and kept in the holder for every later bind. reFreshData swaps in a new list
 * by reference, while upData appends to whichever list is current, so the caller's list grows too.
 */
package com.ralderix.duoroukeapp.adapter.home;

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
import com.ralderix.duoroukeapp.utils.GlideImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.List;

public class RecommendRecyclerAdapter extends RecyclerView.Adapter<RecommendRecyclerAdapter.ViewHolder> {
    private List<FirstPageBean.DataBean.ListBean> datalist ;
    private Context mContext;
    private LayoutInflater inflater;
    public RecommendRecyclerAdapter(Context mContext,List<FirstPageBean.DataBean.ListBean> datalist){
        this.mContext = mContext;
        inflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist = datalist;
    }

    /**
     * After this call the adapter holds the given list itself, and a later upData adds into it.
     */
    public void reFreshData(List<FirstPageBean.DataBean.ListBean> datalist){
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    /**
     * Mutates the current list in place; it must be mutable, or addAll throws
     * UnsupportedOperationException.
     */
    public void upData(List<FirstPageBean.DataBean.ListBean> datalist){
        this.datalist.addAll(datalist);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //初始化ViewHolder里面的控件
        View view = inflater.inflate(R.layout.item_particularly_recommend,null);
        // The row was inflated with no parent, so its root layout_ attributes are not applied from
        // one; the lookups below run once per holder.
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.good_img = (ImageView)view.findViewById(R.id.good_img);
        viewHolder.perent_layout= (RelativeLayout) view.findViewById(R.id.perent_layout);
        viewHolder.tv_special_name = (TextView)view.findViewById(R.id.tv_special_name);
        viewHolder.tv_price = (TextView)view.findViewById(R.id.tv_price);
        viewHolder.tv_paycount = (TextView)view.findViewById(R.id.tv_paycount);
        viewHolder.location = (TextView)view.findViewById(R.id.location);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FirstPageBean.DataBean.ListBean goods=datalist.get(position);
        // If loading throws OutOfMemoryError, Fresco's image caches are emptied, a garbage
        // collection is requested and the load is tried once more. A second OutOfMemoryError is
        // not caught and leaves this method.
        try{
            GlideImageLoader.loadImage(mContext,goods.getGoods_image(),holder.good_img);
        }catch (OutOfMemoryError e){
            Fresco.getImagePipeline().clearCaches();//清理图片缓存-防止内存不够
            System.gc();
            GlideImageLoader.loadImage(mContext,goods.getGoods_image(),holder.good_img);
        }
        holder.tv_special_name.setText(goods.getGoods_name());
        holder.tv_price.setText("¥" + goods.getGoods_store_price());
        holder.tv_paycount.setText(goods.getSale_num()+"人已付款");

        // Set again on every bind, and goods is final, so a recycled row opens the item it now
        // shows.
        holder.perent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsMessageActivity.class);
                intent.putExtra("goodsId",goods.getGoods_id());
                mContext.startActivity(intent);
            }
        }) ;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView good_img;
        private RelativeLayout perent_layout;
        private TextView tv_special_name;
        private TextView tv_price;
        private TextView tv_paycount;
        private TextView location;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
