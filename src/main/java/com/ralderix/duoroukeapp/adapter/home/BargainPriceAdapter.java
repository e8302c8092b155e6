/*
 * Backs an AdapterView with bargain-price goods. Each row shows a square Fresco image, the name
 * and a "¥" price, and opens GoodsMessageActivity with the goods id on tap. The constructor copies
 * the given list into its own ArrayList, so later changes to the caller's list are not seen;
 * reFresh replaces the contents and upData appends a page. getView reuses rows through a
 * ViewHolder stored as the view tag.
 */
package com.ralderix.duoroukeapp.adapter.home;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.home.FirstPageBean;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;

import java.util.List;

public class BargainPriceAdapter extends BaseAdapter {
    private BaseActivity mContext;
    private List<FirstPageBean.DataBean.ListBean> specialPriceList;

    public BargainPriceAdapter(BaseActivity mContext,List<FirstPageBean.DataBean.ListBean>list){
        this.mContext=mContext;
        // Guava's Lists.newArrayList makes a new mutable list, so clear and addAll below work on
        // the adapter's copy even if the caller passed an unmodifiable list.
        specialPriceList = Lists.newArrayList(list);
    }

    /**
     * Clears first and then adds, so the adapter ends up holding exactly the new items; the
     * incoming list is read, not kept.
     */
    public void reFresh(List<FirstPageBean.DataBean.ListBean>list){
        specialPriceList.clear();
        specialPriceList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows to load a further page; duplicates are not filtered.
     */
    public void upData(List<FirstPageBean.DataBean.ListBean>list){
        specialPriceList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return specialPriceList.size();
    }

    @Override
    public Object getItem(int position) {
        return specialPriceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated with the parent for its layout params but is not attached to it;
        // later calls get the recycled view and read the holder from its tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_te_jia,parent,false);
            viewHolder.goodsImg=
                    (SimpleDraweeView) convertView.findViewById(R.id.good_img);
            viewHolder.goodsName = (TextView)convertView.findViewById(R.id.goods_name);
            viewHolder.presentPrice = (TextView)convertView.findViewById(R.id.present_price);
            viewHolder.originalPrice = (TextView)convertView.findViewById(R.id.original_price);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.parent_layout);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        //设置图片固定高宽
        viewHolder.goodsImg.getLayoutParams().width= (DisplayUtils.getScreenWidth(mContext
        )- DisplayUtils.dipToPx(mContext,16.0F) *2)/2;
        viewHolder.goodsImg.getLayoutParams().height= (DisplayUtils.getScreenWidth(mContext
        )- DisplayUtils.dipToPx(mContext,16.0F) *2)/2;


        final FirstPageBean.DataBean.ListBean goods=specialPriceList.get(position);
        // A null image URL clears the view, so a reused row does not keep showing the picture of
        // the item it held before.
        if (specialPriceList.get(position).getGoods_image()!=null){
            Uri uri = Uri.parse(specialPriceList.get(position).getGoods_image());
            viewHolder.goodsImg.setImageURI(uri);
        } else {
            viewHolder.goodsImg.setImageURI((Uri) null);
        }
        viewHolder.goodsName.setText(specialPriceList.get(position).getGoods_name());
        viewHolder.presentPrice.setText("¥" + specialPriceList.get(position).getGoods_store_price());

        // Replaced on every call, so a recycled row opens the goods now at this position.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsMessageActivity.class);
                intent.putExtra("goodsId",goods.getGoods_id());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }


    public class ViewHolder {
        SimpleDraweeView goodsImg;
        TextView goodsName;
        TextView presentPrice;
        TextView originalPrice;
        RelativeLayout layout;
    }
}
