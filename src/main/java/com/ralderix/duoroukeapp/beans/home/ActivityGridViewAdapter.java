/*
 * Feeds a grid of recommended activity tiles from a list of ListBean items. Each tile is an image
 * sized to half the screen width at a 360:200 ratio and loaded as a circle image, with a
 * placeholder. Tapping a tile routes on the item's type: "1" opens the store screen with its item
 * id, "2" opens goods detail with its item id, and "4" opens a web page with its url. Any other
 * type does nothing.
 */
package com.ralderix.duoroukeapp.beans.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.WebActivity;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;

import java.util.List;

public class ActivityGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecommendActivityBean.DataBean.ListBean> listData;

    public ActivityGridViewAdapter(Context context, List<RecommendActivityBean.DataBean.ListBean> listData){
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_activity_gridview, null);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) view.findViewById(R.id.pic);
            // The context is cast to Activity, so the adapter must be built with an Activity or
            // the first inflate throws ClassCastException. On a 1080 px wide screen the width is
            // 540 and the height is 540 * 200 / 360 = 300. Multiplying before dividing keeps the
            // integer result exact here.
            int width = DisplayUtils.getScreenWidth((Activity) mContext) / 2;
            viewHolder.image.getLayoutParams().width = width;
            viewHolder.image.getLayoutParams().height = width * 200 / 360;
            // The holder is stored as the tag, so a recycled view skips both the lookup and the
            // resizing.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The item is final so that the click listener captures this row. The listener is set
        // again on every bind, so a recycled view never keeps a stale item.
        final RecommendActivityBean.DataBean.ListBean bean = listData.get(i);
        GlideImageLoader.loadCircleImage(mContext, bean.getImages(), viewHolder.image, R.mipmap.activity_content);
        //设置点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type must be non-null when tapped, since a switch on a null String throws
                // NullPointerException.
                switch (bean.getType()) {
                    case "1"://店铺
                        Intent intent = new Intent(mContext, StoreActivity.class);
                        intent.putExtra("storeId", bean.getItem_id());
                        mContext.startActivity(intent);
                        break;

                    case "2"://商品
                        Intent intent2 = new Intent(mContext, GoodsMessageActivity.class);
                        intent2.putExtra("goodsId", bean.getItem_id());
                        mContext.startActivity(intent2);
                        break;

                    case "4"://跳转活动
                        //进入web展示
                        Intent intent4 = new Intent(mContext, WebActivity.class);
                        intent4.putExtra("url",bean.getUrl());
                        mContext.startActivity(intent4);
                        break;
                }
            }
        });
        return view;
    }

    private class ViewHolder {
        ImageView image;
    }
}
