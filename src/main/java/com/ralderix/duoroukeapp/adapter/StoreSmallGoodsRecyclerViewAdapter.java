/*
 * Feeds store goods to a RecyclerView using the item_goods_in_store cell, with an optional header
 * view held at adapter position 0. Goods live in goodsList, which reFresh replaces and upData
 * extends. Each bind maps an adapter position to a list index through getRealPosition, which
 * subtracts one while a header is set. Each cell loads its image without a size set here and shows
 * the name and sales count. It also shows either the group price with a tag or the store price,
 * and opens GoodsMessageActivity with the goods id on click.
 */
package com.ralderix.duoroukeapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.store.StoreGoodsBean;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreSmallGoodsRecyclerViewAdapter extends RecyclerView.Adapter<StoreSmallGoodsRecyclerViewAdapter.ViewHolder> {

    /**
     * View type codes from getItemViewType; the header type is used only at position 0.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * While non-null, the header occupies adapter position 0 and shifts every goods row down by
     * one.
     */
    private View mHeaderView;
    private List<StoreGoodsBean.DataBean.ListBean> goodsList = new ArrayList<>();
    private Context mContent;

    public StoreSmallGoodsRecyclerViewAdapter(Context mContent) {

        this.mContent = mContent;


    }


    /**
     * Only position 0 is the header, and only while a header is set.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {

            //第一个item应该加载Header

            return TYPE_HEADER;

        }

        return TYPE_NORMAL;

    }

    /**
     * Reports one row inserted at position 0, so the goods rows move down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }


    /**
     * 刷新
     */
    public void reFresh(List<StoreGoodsBean.DataBean.ListBean> list) {
        // Replaces the whole list and redraws; an empty list leaves just the header row, if one is
        // set.
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void upData(List<StoreGoodsBean.DataBean.ListBean> list) {
        // First appended adapter position: with the header at 0, old size + 1 follows the last
        // goods row. For example, 5 goods shown gives 6, with list.size() rows reported from
        // there.
        int j = goodsList.size() + 1;
        goodsList.addAll(list);

        notifyItemRangeInserted(j, list.size());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        ViewHolder holder;
        // The header view is wrapped directly; any other type inflates a new goods cell.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new ViewHolder(mHeaderView);
        } else {
            View content = View.inflate(mContent, R.layout.item_goods_in_store, null);
            holder = new ViewHolder(content);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // There is nothing to bind for the header, whose holder fields stay null.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        // Maps the adapter position to a list index; for example, layout position 1 with a header
        // is goods item 0.
        final int realPosition = getRealPosition(holder);


        //绑定viewholder
        final StoreGoodsBean.DataBean.ListBean listBean = goodsList.get(realPosition);

        /**加载图片*/
        GlideImageLoader.loadImage(mContent, listBean.getGoods_image(), holder.goodsImg);

        /**设置商品名称*/
        holder.goodsName.setText(listBean.getGoods_name());

        /**设置销量*/
        holder.sellNum.setText("销量" + listBean.getSale_num());
        // buy_pipe "1" or "2" marks group buy, so the tag is visible and group_price is shown. Any
        // other value, null included, shows the store price with the tag INVISIBLE, still holding
        // its space.
        if ("1".equals(listBean.buy_pipe) || "2".equals(listBean.buy_pipe)) {
            //团购商品
            holder.goods_type_tag.setVisibility(View.VISIBLE);
            holder.price.setText("¥" + listBean.group_price);

        } else {
            /**设置价格*/
            holder.goods_type_tag.setVisibility(View.INVISIBLE);
            holder.price.setText("¥" + listBean.getGoods_store_price());
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品详情
                Intent intent = new Intent(mContent, GoodsMessageActivity.class);
                // Reads goodsList again at click time, using the index captured at bind time.
                intent.putExtra("goodsId", goodsList.get(realPosition).getGoods_id());
                mContent.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Adds one row for the header when it is set.
        return mHeaderView == null ? goodsList.size() : goodsList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        TextView sellNum;
        TextView price;
        RelativeLayout container;
        ImageView goods_type_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            // The header holder skips the lookups, leaving every field null.
            if (itemView == mHeaderView) {
                return;
            }
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            goodsName = (TextView) itemView.findViewById(R.id.good_name);
            sellNum = (TextView) itemView.findViewById(R.id.sell_num);
            price = (TextView) itemView.findViewById(R.id.price);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            goods_type_tag = (ImageView) itemView.findViewById(R.id.goods_type_tag);

        }
    }

    /**
     * 获取真实的position
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Returns the layout position minus the header's slot when a header is set.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;

    }
}
