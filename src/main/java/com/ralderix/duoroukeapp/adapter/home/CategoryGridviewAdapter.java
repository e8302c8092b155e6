/*
 * Fills a grid with recommended categories, each cell showing the category image through
 * GlideImageLoader and the category name. Tapping a cell opens SearchGoodsResultActivity with the
 * category id as "gc_id" and the category name as "keywords". The list is kept by reference, and
 * reFresh swaps it for a new one before redrawing.
 */
package com.ralderix.duoroukeapp.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.home.RecommendCategoryBean;
import com.ralderix.duoroukeapp.ui.search.SearchGoodsResultActivity;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;

import java.util.List;

public class CategoryGridviewAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecommendCategoryBean.DataBean>  dataList;

    public CategoryGridviewAdapter(Context mContext,List<RecommendCategoryBean.DataBean> dataList){
        this.mContext=mContext;
        this.dataList = dataList;
    }

    /**
     * Drops the old list reference; the new list must be non-null because getCount reads its size.
     */
    public void reFresh(List<RecommendCategoryBean.DataBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            // Inflated without a parent, so the layout's root layout_ attributes are not applied
            // from one. The holder looks up its two views once and travels with the view as its
            // tag.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_first_category_gridview,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Final so the click handler below keeps this position's category. The handler is set
        // again each time, so a recycled cell searches for the category it now shows.
        final RecommendCategoryBean.DataBean category = dataList.get(position);
        //加载数据
        GlideImageLoader.loadImage(mContext,category.getImages(),viewHolder.categoryImg);
        viewHolder.categoryTitle.setText(category.getCate_name());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,SearchGoodsResultActivity.class);
                intent.putExtra("gc_id",category.getCate_id());
                intent.putExtra("keywords",category.getCate_name());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }
    private class ViewHolder {
        private ImageView categoryImg;
        private TextView categoryTitle;


        public ViewHolder(View view) {
            categoryImg=(ImageView) view.findViewById(R.id.category_img);
            categoryTitle=(TextView)view.findViewById(R.id.cagegory_title);
        }
    }
}
