/*
 * Feeds a RecyclerView with recommended goods, optionally preceded by one header view at adapter
 * position 0. The goods live in datalist. Because the header takes the first slot, getItemCount
 * adds one and getRealPosition subtracts one to turn an adapter position back into a list index.
 * reFresh replaces the list and upData appends to it. Binding loads each item's image and name,
 * and a tap opens GoodsMessageActivity with the item's goods id. When the adapter is attached to a
 * GridLayoutManager, a span lookup stretches the header across the whole row.
 */
package com.ralderix.duoroukeapp.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.home.FirstPageBean;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendStaggeredGridAdapter extends RecyclerView.Adapter<RecommendStaggeredGridAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * Starts empty, so getItemCount is 0 (or 1 with a header) before the first reFresh.
     */
    private List<FirstPageBean.DataBean.ListBean> datalist = new ArrayList<>();
    private Context mContext;
    public RecommendStaggeredGridAdapter(Context mContext){

        this.mContext = mContext;
    }
    private View mHeaderView;
    private View mFooterView;
    /**
     * Stores the header and announces an insertion at position 0. getItemViewType, getItemCount
     * and getRealPosition all check this field, so setting it shifts every goods item down by one
     * position.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    /**
     * Keeps the caller's list itself rather than a copy, so later upData calls append into that
     * same list.
     */
    public void reFresh(List<FirstPageBean.DataBean.ListBean> data){
        datalist = data;
        notifyDataSetChanged();
    }
    public int getRecommendNum(){
        return datalist.size();
    }

    public void upData(List<FirstPageBean.DataBean.ListBean> data){

        int start = datalist.size()+1;
        datalist.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }
    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only once a header has been set; every other
        // position is a normal goods item.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // The header holder wraps the same mHeaderView instance each time, while normal items
        // inflate a fresh item_staggeredgrid layout with no parent.
        if((mHeaderView != null) && (viewType ==TYPE_HEADER)){
            //如果有headerview那么就返回headerviewholder
            holder = new ViewHolder(mHeaderView);
        }else{
            //否则返回普通的itemview
            View view = View.inflate(mContext, R.layout.item_staggeredgrid, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header holders never get their image, title or layout fields (the ViewHolder constructor
        // returns early for them), so binding must stop here.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Example: with a header, layout position 3 maps to datalist index 2.
        final int pos = getRealPosition(holder);
        final FirstPageBean.DataBean.ListBean goodsItem = datalist.get(pos);
        GlideImageLoader.loadImage(mContext,goodsItem.getGoods_image(),holder.imageView);
        holder.title.setText(goodsItem.getGoods_name());

        // The listener captures this bind's goodsItem, so re-binding a recycled holder replaces it
        // with one for the newly shown item.
        holder.wrapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsMessageActivity.class);
                intent.putExtra("goodsId",goodsItem.getGoods_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 10 goods with a header give 11 positions.
        return mHeaderView == null ? datalist.size():datalist.size()+1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is only installed if the RecyclerView already has a GridLayoutManager
        // when the adapter is attached; other managers get no span lookup.
        if(manager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = ((GridLayoutManager)manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //如果当前是header的位置，那么该item占据整行，正常情况下占据1个单元格
                    return getItemViewType(position) == TYPE_HEADER
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
    /**
     * 如果有头部，position需要减一，得到在datalist中的位置
     * @param holder
     * @return
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position, so the index reflects the holder's current place in the layout
        // rather than the position passed to onBindViewHolder.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position-1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView title;
        LinearLayout wrapLayout;
        public ViewHolder(View view) {
            super(view);
            //初始化自己的item
            if(view == mHeaderView) return;
            imageView = (ImageView) view.findViewById(R.id.masonry_item_img);
            title = (TextView) view.findViewById(R.id.masonry_item_title);
            // Requires mContext to be an Activity. The image height is half of (screen width minus
            // 2dp). For example, a 1080px screen at 3x density gives (1080 − 6) / 2 = 537px.
            int width = DisplayUtils.getScreenWidth((Activity) mContext);
            int px = width - DisplayUtils.dpToPx(mContext,2.0F);
            int height = px/2;
            imageView.getLayoutParams().height =height;
            wrapLayout = (LinearLayout)view.findViewById(R.id.wrap_layout);
        }
    }
}
