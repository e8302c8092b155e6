/*
 * Lists favourited stores in swipeable rows with a picture, a title and a cancel button exposed by
 * swiping. Each row's open state lives on its bean as isOpen. getView pushes that state onto the
 * recycled SwipeLayout, and the swipe listener pulls user swipes back into the bean. Cancel taps
 * go by position to the CancelCollection given to setInterface. reFresh swaps the list, while
 * udData appends to it in place.
 */
package com.ralderix.duoroukeapp.adapter.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.usercenter.CollecListBean;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollectStoreAdapter extends BaseAdapter{

    /**
     * Kept by reference, so udData also grows the list the caller passed in.
     */
    private List<CollecListBean.DataBean.ListBean> collectStoreList;
    private Context mContext;

    public void setInterface(CancelCollection cancelCollection) {
        this.cancelCollection = cancelCollection;
    }

    private CancelCollection cancelCollection;

    public CollectStoreAdapter(Context context, List<CollecListBean.DataBean.ListBean> collectStoreList){
        this.collectStoreList = collectStoreList;
        this.mContext = context;
    }

    public void reFresh(List<CollecListBean.DataBean.ListBean> collectStoreList){
        this.collectStoreList = collectStoreList;
        this.notifyDataSetChanged();
    }
    public void udData(List<CollecListBean.DataBean.ListBean> list){
        // Appends without clearing, as for paging in further results.
        this.collectStoreList.addAll(list);
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return collectStoreList.size();
    }

    @Override
    public Object getItem(int position) {
        return collectStoreList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CollectStoreHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_store,parent,false);
            holder = new CollectStoreHolder();
            holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.collect_shop_pic);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.cancelText = (TextView) convertView.findViewById(R.id.canclecollect);
            holder.starLayout = (LinearLayout) convertView.findViewById(R.id.star_linear);
            holder.floatLeftLayout = (RelativeLayout) convertView.findViewById(R.id.float_left);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.collect_shop_swipelayout);
            // The listener is added only when the view is first inflated; otherwise recycling
            // would stack extra listeners on one SwipeLayout. It reads holder.bean at event time,
            // so it always writes to the currently bound item.
            final CollectStoreHolder newHolder = holder;
            holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    if (newHolder.bean != null) newHolder.bean.isOpen = true;
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    if (newHolder.bean != null) newHolder.bean.isOpen = false;
                }
            });
            convertView.setTag(holder);
        }else {
            holder = (CollectStoreHolder) convertView.getTag();
        }
        // The bean is stored on the holder before the swipe state is restored, so the listener's
        // writes land on this item.
        final CollecListBean.DataBean.ListBean bean = collectStoreList.get(position);
        holder.bean = bean;
        // Restoring without animation keeps a reused view from sliding visibly between items while
        // scrolling.
        if (bean.isOpen) {
            holder.swipeLayout.open(false);
        } else {
            holder.swipeLayout.close(false);
        }

        GlideImageLoader.loadImage(mContext, bean.getFav_image(), holder.picture);
        holder.title.setText(bean.getFav_title());
        // Reattached per bind, so the position passed to cancel is the row's current one.
        holder.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCollection.cancel(position);
            }
        });
        final CollectStoreHolder finalHolder = holder;
        // Tapping the front panel flips isOpen first and then animates; the swipe listener's later
        // write sets the same value.
        holder.floatLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isOpen){
                    bean.isOpen = true;
                    finalHolder.swipeLayout.open();
                }else {
                    bean.isOpen = false;
                    finalHolder.swipeLayout.close();
                }
            }
        });
        return convertView;
    }
    public interface CancelCollection{
        void cancel(int position);
    }
    /**
     * Views found once per inflated row, plus the bean the row currently shows.
     */
    private class CollectStoreHolder{
        SimpleDraweeView picture;
        TextView title;
        TextView cancelText;
        LinearLayout starLayout;
        RelativeLayout floatLeftLayout;
        SwipeLayout swipeLayout;
        CollecListBean.DataBean.ListBean bean;
    }
}
