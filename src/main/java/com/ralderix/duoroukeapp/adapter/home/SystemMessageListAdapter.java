/*
 * Lists system messages in a ListView, showing each message's time and title, plus an unread
 * marker when its message_open value is "0". The adapter keeps its own copy of the messages:
 * reFresh replaces them and upDate appends to them, and both then redraw the whole list. A long
 * press asks for confirmation and, on confirm, sends a signed delete request for that message
 * through ApiClient. A short tap passes the row position to the ItemLongClick callback.
 */
package com.ralderix.duoroukeapp.adapter.home;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.home.SystemMessageListBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemMessageListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<SystemMessageListBean.DataBean.ListBean> messageList;
    private BaseActivity mContext;
    private ItemLongClick itemLongClick;
    public SystemMessageListAdapter(BaseActivity context, ArrayList<SystemMessageListBean.DataBean.ListBean> messageList){
        mContext = context;
        // Guava's Lists.newArrayList copies the entries, so clearing or appending here never
        // changes the list the caller passed in.
        this.messageList = Lists.newArrayList(messageList);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Clears and refills the internal copy instead of swapping references, so the adapter keeps
     * owning a single list.
     */
    public void reFresh(ArrayList<SystemMessageListBean.DataBean.ListBean> messageList){
        this.messageList.clear();
        this.messageList.addAll(Lists.newArrayList(messageList));
        notifyDataSetChanged();
    }
    /**
     * Must be set before any row is tapped, since getView's click listener calls this callback
     * directly.
     */
    public void setItemLongClick(ItemLongClick longClick){
        itemLongClick = longClick;
    }

    public void upDate(ArrayList<SystemMessageListBean.DataBean.ListBean> data){
        messageList.addAll(Lists.newArrayList(data));
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id; it is not tied to message_id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder viewHolder = null;
        // viewHolder is always null here, so a new item view is inflated every time
        if (viewHolder == null) {
            viewHolder = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.item_system_message, parent, false);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.isReadView = (TextView) convertView.findViewById(R.id.is_read);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }
        final SystemMessageListBean.DataBean.ListBean item = messageList.get(position);
        viewHolder.timeView.setText(item.getMessage_time());
        viewHolder.titleView.setText(item.getMessage_title());
        // Putting the literal first also gives false for a null message_open, which hides the
        // marker.
        if ("0".equals(item.getMessage_open())){
            viewHolder.isReadView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.isReadView.setVisibility(View.GONE);
        }
        // Listeners are attached on every getView call, so each one captures this row's item and
        // position.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog uses the hosting BaseActivity as its context. The negative button
                // only dismisses it; the request below runs only from the positive button.
                AlertDialog.Builder b = new AlertDialog.Builder(mContext);
                b.setTitle("删除消息");
                b.setMessage("您要删除本条消息吗,亲?");
                b.setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });

                b.setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        ApiClient netWorkApi = ApiClient.getInstance();
                        // The common params plus message_id are merged into the secondary params
                        // and the sign is computed over that merged map, but only the common
                        // params, message_id and sign are sent.
                        HashMap<String,String> params = RequestParams.getCommonParams();
                        params.put("message_id",item.getMessage_id());
                        HashMap<String,String> sortMap = RequestParams.getSecondaryParams();
                        sortMap.putAll(params);
                        String sign = SignUtils.generateSign(sortMap);
                        params.put("sign",sign);
                        // Nothing here removes the row from messageList, so the message stays
                        // listed until reFresh or upDate supplies new data.
                        netWorkApi.deleteSystemMessage2(mContext,params,"com.ralderix.duoroukeappDELETE_SYSTEM_MESSAGE");
                    }
                });
                b.create().show();
                // Returning true consumes the long press, so the click listener below does not
                // also fire when the finger is released.
                return true;
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A short tap reports the row position through the ItemLongClick callback.
                itemLongClick.longClick(position);
            }
        });
        return convertView;
    }
    public class MessageViewHolder {
        TextView timeView;
        TextView titleView;
        TextView isReadView;
    }
    public interface ItemLongClick{
        public void longClick(int position);
    }
}
