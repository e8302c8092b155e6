/*
 * Lists "guess you like" goods, each row with an image loaded by GlideImageLoader, the goods name
 * and a "¥" store price; rows get no click handler here. Rows are recycled through a ViewHolder
 * kept in the view tag, and the image size is fixed once, when a row is first inflated.
 * refreshData swaps in a new list by reference and redraws.
 */
package com.ralderix.duoroukeapp.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.home.FirstPageBean;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;

import java.util.List;

public class GuessYouLikeAdapter extends BaseAdapter {
    private Context mContent;
    private List<FirstPageBean.DataBean.ListBean> youLikeList;
    private LayoutInflater inflater;
    /**
     * The context is later cast to Activity to read the screen width, so passing any other Context
     * fails when the first row is inflated.
     */
    public GuessYouLikeAdapter(Context mContent, List<FirstPageBean.DataBean.ListBean> bargain) {
        this.mContent = mContent;
        youLikeList = bargain;
        inflater= (LayoutInflater) mContent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes afterwards
     * show up on the next redraw.
     */
    public void refreshData(List<FirstPageBean.DataBean.ListBean> bargain) {
        youLikeList=bargain;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return youLikeList.size();
    }

    @Override
    public Object  getItem(int position) {
        return youLikeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_like, parent, false);
            viewHolder.goodsImg =
                    (ImageView) convertView.findViewById(R.id.good_img);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            viewHolder.presentPrice = (TextView) convertView.findViewById(R.id.present_price);
            viewHolder.originalPrice = (TextView) convertView.findViewById(R.id.original_price);
            //图片宽高按屏幕宽度计算，宽高相等
            int screenWidth = DisplayUtils.getScreenWidth((Activity) mContent);
            // Only new rows get this size, since recycled rows keep their params. With a 1080 px
            // screen and 42dp at 126 px, (1080 - 126) / 2 gives 477 px for both width and height.
            viewHolder.goodsImg.getLayoutParams().width=(screenWidth-DisplayUtils.dipToPx(mContent,42.0F))/2;
            viewHolder.goodsImg.getLayoutParams().height=viewHolder.goodsImg.getLayoutParams().width*1;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        //加载数据
            final FirstPageBean.DataBean.ListBean goodsListBean = youLikeList.get(position);
            // Binding runs for new and recycled rows alike, so each call overwrites the image,
            // name and price left by the row's previous item.
            GlideImageLoader.loadImage(mContent,goodsListBean.getGoods_image(),viewHolder.goodsImg);
            viewHolder.goodsName.setText(goodsListBean.getGoods_name());
            viewHolder.presentPrice.setText("¥" + goodsListBean.getGoods_store_price());

        return convertView;


    }
    public class ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        TextView presentPrice;
        TextView originalPrice;
    }

}
