/*
 * Lists the goods of one order inside a store block. Each row shows the image, name, spec, price
 * and quantity, plus a refund label whenever refund_state is not "0". Tapping any row opens
 * OrderDetailActivity and passes that goods item's order id under the key "orderId". The goods
 * list is used by reference as the constructor received it.
 */
package com.ralderix.duoroukeapp.adapter.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.usercenter.OrderBean;
import com.ralderix.duoroukeapp.ui.usercenter.OrderDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */

public class OrderListAdapter extends BaseAdapter {


    private Context cxt;
    private LayoutInflater inflater;
    /**
     * The empty list is replaced by the constructor's argument.
     */
    private List<OrderBean.DataBean.ListBean.GoodsBean> goodsList = new ArrayList<>();

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderListAdapter(Context cxt, List<OrderBean.DataBean.ListBean.GoodsBean> goodsBeanList) {
        //获得系统服务
        inflater = (LayoutInflater) cxt
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.cxt = cxt;
        this.goodsList = goodsBeanList;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_list_layout, parent, false);
            holder = new OrderListHolder();
            holder.goodsImage = (SimpleDraweeView) convertView.findViewById(R.id.good_img);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.specName = (TextView) convertView.findViewById(R.id.spec_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.refundStatus = (TextView) convertView.findViewById(R.id.refund_status);
            holder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
            convertView.setTag(holder);
        } else {
            holder = (OrderListHolder) convertView.getTag();
        }
        final OrderBean.DataBean.ListBean.GoodsBean bean = goodsList.get(position);

        // A null image URL clears the view, so recycled rows do not show a stale picture.
        if (bean.getGoods_image() != null) {//如果图片地址不是null
            Uri uri = Uri.parse(bean.getGoods_image());
            holder.goodsImage.setImageURI(uri);
        } else {
            holder.goodsImage.setImageURI((Uri) null);
        }
        holder.goodsName.setText(bean.getGoods_name());
        holder.specName.setText(bean.getSpec_name_str());
        // Price gets a yuan sign prefix, and quantity reads "x 2" for a goods_num of 2.
        holder.price.setText("￥" + bean.getGoods_price());
        holder.goodsNum.setText("x " + bean.getGoods_num());
        // refund_state values "1", "2" and "3" set the in-progress, succeeded and failed labels.
        // Any other value besides "0" makes the label visible but leaves its text unchanged.
        if (!"0".equals(bean.refund_state)){//显示退款状态
            holder.refundStatus.setVisibility(View.VISIBLE);
            switch (bean.refund_state){
                case "1":
                    holder.refundStatus.setText("退款中");
                    break;
                case "2":
                    holder.refundStatus.setText("退款成功");
                    break;
                case "3":
                    holder.refundStatus.setText("退款失败");
                    break;
            }
        }else {
            holder.refundStatus.setVisibility(View.GONE);
        }
        // Reattached on every bind; the final bean ensures the listener opens this row's own
        // order.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cxt, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderId", bean.getOrder_id());
                intent.putExtras(bundle);
                cxt.startActivity(intent);
            }
        });
        return convertView;
    }

    private class OrderListHolder {
        SimpleDraweeView goodsImage;
        TextView goodsName;
        TextView specName;
        TextView price;
        TextView refundStatus;
        TextView goodsNum;
    }
}
