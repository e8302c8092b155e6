/*
 * Supplies store goods rows to an AdapterView as a BaseAdapter over a private copy of the given
 * list. reFresh replaces the list and upData appends to it, and both ask for a full redraw.
 * getView inflates a row and caches its child views in a ViewHolder. It then binds the image,
 * name, sales count, price and group-buy tag, and sets a click listener that opens
 * GoodsMessageActivity with the goods id. A recycled row already bound to the same item is
 * returned unchanged.
 */
package com.ralderix.duoroukeapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.store.StoreGoodsBean;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodsAdapter extends BaseAdapter {
    private List<StoreGoodsBean.DataBean.ListBean> goodsList = new ArrayList<>();
    private Context mContext;

    public StoreGoodsAdapter(Context context, List<StoreGoodsBean.DataBean.ListBean> data) {
        this.mContext = context;
        // Lists.newArrayList copies the elements into a new list, so clearing or appending here
        // leaves the caller's list alone.
        this.goodsList = Lists.newArrayList(data);
    }

    /**
     * 刷新
     */
    public void reFresh(List<StoreGoodsBean.DataBean.ListBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void upData(List<StoreGoodsBean.DataBean.ListBean> list) {
        // Appending redraws every row rather than reporting only the inserted range.
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder caches the child views so the findViewById
            // lookups run once per row view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_in_store, null);
            holder = new ViewHolder();
            holder.goodsImg = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.goodsName = (TextView) convertView.findViewById(R.id.good_name);
            holder.sellNum = (TextView) convertView.findViewById(R.id.sell_num);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.goodsTypeTag = (ImageView) convertView.findViewById(R.id.goods_type_tag);
            convertView.setTag(holder);
        } else {
            // goodsName's tag holds the item last bound to this recycled view. If it is the same
            // item as at this position, the view is returned as it is, with no image, price or
            // listener rebinding.
            holder = (ViewHolder) convertView.getTag();
            Object currentGn = holder.goodsName.getTag();
            // The check compares references with ==, so an equal but distinct object from a
            // refresh still gets a full bind.
            if (currentGn == getItem(position))
                return convertView;

        }

        /**绑定viewholder*/
        final StoreGoodsBean.DataBean.ListBean listBean = goodsList.get(position);

        /**加载图片*/
        GlideImageLoader.loadImage(mContext, listBean.getGoods_image(), holder.goodsImg);

        /**设置商品名称*/
        holder.goodsName.setText(listBean.getGoods_name());
        // Records the bound item for the reuse check above.
        holder.goodsName.setTag(listBean);

        /**设置销量*/
        holder.sellNum.setText("销量" + listBean.getSale_num());
        /**设置价格*/
        holder.price.setText("¥" + listBean.getGoods_store_price());
        // buy_pipe "1" or "2" replaces the price just set with group_price and shows the tag.
        // Otherwise the tag is GONE, taking no space, and the store price stays.
        if ("1".equals(listBean.buy_pipe) || "2".equals(listBean.buy_pipe)) {
            //团购商品
            holder.goodsTypeTag.setVisibility(View.VISIBLE);
            holder.price.setText("¥" + listBean.group_price);

        } else {
            holder.goodsTypeTag.setVisibility(View.GONE);
            holder.price.setText("¥" + listBean.getGoods_store_price());
        }

        // The listener is replaced on each full bind, so it captures this row's item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品详情
                Intent intent = new Intent(mContext, GoodsMessageActivity.class);
                intent.putExtra("goodsId", listBean.getGoods_id());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Row-view cache stored as the row's tag; goodsName's own tag holds the last bound item.
     */
    private class ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        TextView sellNum;
        TextView price;
        ImageView goodsTypeTag;
    }
}
