/*
 * Binds similar-goods items into RecyclerView rows showing image, name, price, sales count and
 * city, and opens the goods detail screen when a row is tapped. reFreshData replaces the rows and
 * upData appends them, both through the list handed to the constructor. onBindViewHolder reads
 * each ListBean and picks the plain price or group price from its buy_pipe value.
 */
package com.ralderix.duoroukeapp.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.search.SearchResultBean;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SimilartyAdapter extends RecyclerView.Adapter<SimilartyAdapter.ViewHolder> {
    private BaseActivity mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor, so the caller's list grows or is cleared along with
     * the adapter's.
     */
    private List<SearchResultBean.DataBean.ListBean> datalist;
    public  SimilartyAdapter(BaseActivity context, List<SearchResultBean.DataBean.ListBean> datalist) {
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist = datalist;
    }
    /**
     * Clears and refills the rows, then redraws the whole list.
     */
    public void reFreshData(List<SearchResultBean.DataBean.ListBean> data) {
        datalist.clear();
        datalist.addAll(data);
        this.notifyDataSetChanged();
    }
    /**
     * Appends and reports only the new positions; for example 8 existing rows plus 4 new ones
     * gives notifyItemRangeInserted(8, 4).
     */
    public void upData(List<SearchResultBean.DataBean.ListBean> data) {
        int startPos = datalist.size();
        datalist.addAll(data);
        this.notifyItemRangeInserted(startPos, data.size());
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout params do not come from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_similarty_goods, null);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchResultBean.DataBean.ListBean bean = datalist.get(position);
        // With a null image, the view is cleared so a recycled view does not keep the image from
        // the row it last bound.
        if (bean.getGoods_image()!= null){
            Uri uri = Uri.parse(bean.getGoods_image());
            holder.good_img.setImageURI(uri);
        } else {
            holder.good_img.setImageURI((Uri) null);
        }
        holder.tv_special_name.setText(bean.getGoods_name());
        holder.tv_price.setText("¥ "+bean.getPrice());
        holder.tv_paycount.setText(bean.getSold_num()+"人已付款");
        holder.location.setText(bean.getCity_name());
        // Each bind installs a new listener that captures this position's bean, so a recycled row
        // opens the goods it shows now.
        holder.rl_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsMessageActivity.class);
                intent.putExtra("goodsId",bean.getGoods_id());
                mContext.startActivity(intent);
            }
        });
        // buy_pipe "1" or "2" shows the tag image and overwrites the price with group_price; any
        // other value, null included, hides the tag and keeps the plain price.
        if ("1".equals(bean.buy_pipe) || "2".equals(bean.buy_pipe)) {
            holder.goods_type_tag.setVisibility(View.VISIBLE);
            holder.tv_price.setText("¥"+ bean.group_price);
        } else {
            holder.goods_type_tag.setVisibility(View.GONE);
            holder.tv_price.setText("¥ "+bean.getPrice());
        }
    }
    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * good_img is a SimpleDraweeView, so the image loads from the URI set in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        private SimpleDraweeView good_img;
        private TextView tv_special_name;
        private TextView tv_price;
        private TextView tv_paycount;
        private TextView location;
        private RelativeLayout rl_show;
        private ImageView goods_type_tag;
        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            good_img = (SimpleDraweeView) mView.findViewById(R.id.good_img);
            tv_special_name = (TextView) mView.findViewById(R.id.tv_special_name);
            tv_price = (TextView) mView.findViewById(R.id.tv_price);
            tv_paycount = (TextView) mView.findViewById(R.id.tv_paycount);
            location = (TextView) mView.findViewById(R.id.location);
            rl_show = (RelativeLayout) mView.findViewById(R.id.rl_show);
            goods_type_tag = (ImageView) mView.findViewById(R.id.goods_type_tag);
        }
    }
}
