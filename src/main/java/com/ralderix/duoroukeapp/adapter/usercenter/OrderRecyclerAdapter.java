/*
 * Shows orders in a RecyclerView, one card per store, each holding a nested MyListView of that
 * order's goods driven by an OrderListAdapter. Each bind builds a fresh child adapter from the
 * order's goods. reFreshData replaces the contents in place and upData appends. Both methods act
 * on the list passed to the constructor, since it is held by reference.
 */
package com.ralderix.duoroukeapp.adapter.usercenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.usercenter.OrderBean;
import com.ralderix.duoroukeapp.customview.MyListView;

import java.util.ArrayList;
import java.util.List;

public class OrderRecyclerAdapter extends RecyclerView.Adapter<OrderRecyclerAdapter.ViewHolder> {

    private List<OrderBean.DataBean.ListBean> orderList = new ArrayList<>();
    private Context cxt;
    private LayoutInflater mInflater;

    public OrderRecyclerAdapter(Context cxt,List<OrderBean.DataBean.ListBean> orderList){
        this.cxt = cxt;
        // Keeps the caller's list, so reFreshData and upData modify it in place.
        this.orderList = orderList;
        mInflater = LayoutInflater.from(cxt);
    }
    public void reFreshData(List<OrderBean.DataBean.ListBean> list){
        // Clear then addAll keeps the same list object. If the argument is that same list, the
        // clear empties it and nothing is added back.
        this.orderList.clear();
        this.orderList.addAll(list);
        this.notifyDataSetChanged();
    }
    public void upData(List<OrderBean.DataBean.ListBean> list){
        this.orderList.addAll(list);
        this.notifyDataSetChanged();
    }
    @Override
    public OrderRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.item_order_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        // Child views are looked up here once per created holder, not in the ViewHolder
        // constructor.
        viewHolder.storeName = (TextView)mView.findViewById(R.id.store_name);
        viewHolder.goodsList = (MyListView)mView.findViewById(R.id.goods_list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OrderRecyclerAdapter.ViewHolder holder
            , int position) {
        final OrderBean.DataBean.ListBean bean = orderList.get(position);
        holder.storeName.setText(bean.getStore_name());
        // A new child adapter on every bind means a recycled card shows only the goods of the
        // order now bound to it.
        OrderListAdapter adapter = new OrderListAdapter(cxt,bean.getGoods());
        holder.goodsList.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        MyListView goodsList;
        LinearLayout order_list;
        TextView storeName;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
