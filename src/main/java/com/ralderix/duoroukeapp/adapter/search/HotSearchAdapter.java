/*
 * Shows the hot search words as one text row per word, reusing recycled rows through a holder that
 * caches the TextView.
 */
package com.ralderix.duoroukeapp.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;

import java.util.ArrayList;

public class HotSearchAdapter extends BaseAdapter {

    /**
     * This list object stays fixed for the adapter's lifetime; only its contents change.
     */
    private ArrayList<String> hotSearchList;
    private Context mContext;

    public HotSearchAdapter(Context mContext, ArrayList<String> hotSearchList) {
        this.mContext = mContext;
        this.hotSearchList = hotSearchList;
    }

    /**
     * The new contents are copied in after a clear, so passing this adapter's own list empties it.
     */
    public void refresh(ArrayList<String> hotSearchList){
        this.hotSearchList.clear();
        this.hotSearchList.addAll(hotSearchList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hotSearchList.size();
    }

    @Override
    public Object getItem(int i) {
        return hotSearchList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HotSearchViewHolder holder;
        if (view == null){
            // The parent is given so that the row's layout params are applied; false leaves
            // attaching to the list.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_search,viewGroup,false);
            holder = new HotSearchViewHolder();
            holder.wordText = (TextView) view.findViewById(R.id.hot_word);
            view.setTag(holder);
        } else {
            holder = (HotSearchViewHolder) view.getTag();
        }

        // The item index is the row index, since getItemId also returns i.
        String hotWord = hotSearchList.get(i);
        holder.wordText.setText(hotWord);

        return view;
    }

    public class HotSearchViewHolder{
        TextView wordText;
    }
}
