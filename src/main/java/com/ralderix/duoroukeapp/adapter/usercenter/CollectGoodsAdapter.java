/*
 * Shows favourited goods in swipeable rows, each with an image, a title and a delete button
 * revealed by swiping. Whether a row is open is stored on its data bean as isOpen rather than on
 * the view. Every bind therefore resets a recycled view to its bean's state, and swipe events
 * write back to whichever bean the view shows at that moment. Delete taps are passed by position
 * to the CancelCollection set through setInterface. reFresh replaces the list, while upData
 * appends to it.
 */
package com.ralderix.duoroukeapp.adapter.usercenter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.usercenter.CollecListBean;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollectGoodsAdapter extends BaseAdapter {

    /**
     * Held by reference: upData appends into the list last passed in, and reFresh swaps in another
     * list.
     */
    private List<CollecListBean.DataBean.ListBean> collectGoodsList;
    private Context mContext;

    public void setInterface(CancelCollection cancelCollection) {
        this.cancelCollection = cancelCollection;
    }

    private CancelCollection cancelCollection;

    public CollectGoodsAdapter(Context context, List<CollecListBean.DataBean.ListBean> collectGoodsList){
        this.mContext = context;
        this.collectGoodsList = collectGoodsList;
    }

    public void reFresh(List<CollecListBean.DataBean.ListBean> collectGoodsList){
        this.collectGoodsList = collectGoodsList;
        this.notifyDataSetChanged();
    }
    public void upData(List<CollecListBean.DataBean.ListBean> collectGoodsList){
        // Appends in place, so the caller's list grows as well.
        this.collectGoodsList.addAll(collectGoodsList);
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return collectGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return collectGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CollectGoodsHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_colletction_goods,parent,false);
            holder = new CollectGoodsHolder();
            holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.collect_good_pic);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.delete_collect);
            holder.floatLeftLayout = (RelativeLayout) convertView.findViewById(R.id.float_left);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.collect_good_swipelayout);
            // The swipe listener is attached only once per inflated view and reads holder.bean
            // when an event fires. Because bean is reassigned on each bind, the event updates the
            // item the row shows now, not the one it was created for.
            final CollectGoodsHolder newHolder = holder;
            holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    // bean is still null only if an event arrives before the first bind.
                    if (newHolder.bean != null) newHolder.bean.isOpen = true;
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    if (newHolder.bean != null) newHolder.bean.isOpen = false;
                }
            });
            convertView.setTag(holder);
        }else {
            holder = (CollectGoodsHolder) convertView.getTag();
        }
        final CollecListBean.DataBean.ListBean bean = collectGoodsList.get(position);
        holder.bean = bean;
        // open(false) and close(false) restore the stored state without animation, so a recycled
        // row never shows the previous item's swipe position.
        if (bean.isOpen) {
            holder.swipeLayout.open(false);
        } else {
            holder.swipeLayout.close(false);
        }
        GlideImageLoader.loadImage(mContext, bean.getFav_image(), holder.picture);
        holder.title.setText(bean.getFav_title());
        // Reattached on each bind so the callback receives this row's current position.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCollection.cancel(position);
            }
        });
        final CollectGoodsHolder finalHolder = holder;
        // Tapping the front layer toggles the row. The flag is set before the animated open or
        // close, and the swipe listener later writes the same value again.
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
     * Per-row views plus the bean bound most recently, which the swipe listener reads.
     */
    private class CollectGoodsHolder{
        SimpleDraweeView picture;
        TextView title;
        TextView price;
        TextView extraText;
        TextView deleteButton;
        RelativeLayout floatLeftLayout;
        SwipeLayout swipeLayout;
        CollecListBean.DataBean.ListBean bean;
    }
}
