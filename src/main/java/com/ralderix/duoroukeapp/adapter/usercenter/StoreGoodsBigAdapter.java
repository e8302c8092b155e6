/*
 * Shows a store's goods in a list. Each row has a square image half the screen width, the name,
 * the sales count and a price. The adapter keeps its own list: the constructor copies the given
 * one, reFresh replaces the contents and upData appends, and each then redraws. getView reuses a
 * cached holder and skips rebinding when the recycled row already shows the same object. Tapping a
 * row opens the goods detail screen with that item's goods id.
 */
package com.ralderix.duoroukeapp.adapter.usercenter;

import android.app.Activity;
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
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodsBigAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Owned by the adapter because the constructor copies into a new list, so later changes to the
     * caller's list show only after reFresh or upData.
     */
    private List<StoreGoodsBean.DataBean.ListBean> goodsList = new ArrayList<>();

    public StoreGoodsBigAdapter(Context mContext, List<StoreGoodsBean.DataBean.ListBean> list) {
        this.mContext = mContext;
        goodsList = Lists.newArrayList(list);
    }

    /**
     * Clears and refills the same list object rather than swapping references, so the adapter
     * keeps reading its own copy.
     */
    public void reFresh(List<StoreGoodsBean.DataBean.ListBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public void upData(List<StoreGoodsBean.DataBean.ListBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow list slots rather than goods.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        StoreGoodsBigViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_big_goods_in_store, null);
            viewHolder = new StoreGoodsBigViewHolder();
            // mContext is cast to Activity here, so the adapter must be built with an Activity.
            // Example of the height: with a screen 1080px wide and dip2px(2.0) giving 6px, the
            // height is (1080 - 6) / 2 = 537px.
            viewHolder.goodsImage = (ImageView) view.findViewById(R.id.goods_img);
            // image is square: half of the screen width minus the gap
            viewHolder.goodsImage.getLayoutParams().height =  (DisplayUtils.getScreenWidth((Activity) mContext) - DisplayUtils.dip2px(mContext,2.0F))/2;
            viewHolder.goodsName = (TextView) view.findViewById(R.id.good_name);
            viewHolder.sellNum = (TextView) view.findViewById(R.id.sell_num);
            viewHolder.price = (TextView) view.findViewById(R.id.price);
            viewHolder.goodsTypeTag = (ImageView) view.findViewById(R.id.goods_type_tag);
            view.setTag(viewHolder);
        } else {
            viewHolder = (StoreGoodsBigViewHolder) view.getTag();
            // The bound item held as a tag is the identity check. A recycled row already showing
            // that same item is returned without rebinding.
            if (viewHolder.goodsName.getTag() == getItem(position))
                return view;
        }
        final StoreGoodsBean.DataBean.ListBean goods = goodsList.get(position);
        GlideImageLoader.loadImage(mContext, goods.getGoods_image(), viewHolder.goodsImage);
        viewHolder.goodsName.setText(goods.getGoods_name());
        // Stores the bound item so the recycle check above can compare against it.
        viewHolder.goodsName.setTag(goods);
        viewHolder.sellNum.setText("销量" + goods.getSale_num());
        viewHolder.price.setText("¥" + goods.getGoods_store_price());
        // buy_pipe "1" or "2" shows the tag image and prices the row with group_price. Any other
        // value, including null, hides the tag and shows the store price.
        if ("1".equals(goods.buy_pipe)||"2".equals(goods.buy_pipe)){
            viewHolder.goodsTypeTag.setVisibility(View.VISIBLE);
            viewHolder.price.setText("¥"+goods.group_price);
        }else {
            viewHolder.goodsTypeTag.setVisibility(View.GONE);
            viewHolder.price.setText("¥"+goods.getGoods_store_price());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsMessageActivity.class);
                // Uses the item bound to this row.
                intent.putExtra("goodsId", goods.getGoods_id());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Caches a row's child views; goodsName's tag also holds the item last bound, for the recycle
     * check.
     */
    private class StoreGoodsBigViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView sellNum;
        TextView price;
        ImageView goodsTypeTag;
    }

}
