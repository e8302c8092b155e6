/*
 * Shows the stored history search words as plain text rows, one word per row, and reuses recycled
 * row views through a holder.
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

public class HistorySearchAdapter extends BaseAdapter {

    /**
     * The adapter keeps this same list for its whole life; refresh changes what it contains but
     * never swaps in a new list.
     */
    private ArrayList<String> historySearchList;
    private Context mContext;

    public HistorySearchAdapter(Context mContext, ArrayList<String> historySearchList) {
        this.mContext = mContext;
        this.historySearchList = historySearchList;
    }

    /**
     * The list is cleared before the copy. Passing the adapter's own list therefore leaves it
     * empty, because addAll then copies nothing.
     */
    public void refresh(ArrayList<String> historySearchList){
        this.historySearchList.clear();
        this.historySearchList.addAll(historySearchList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return historySearchList.size();
    }

    @Override
    public Object getItem(int i) {
        return historySearchList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HistorySearchViewHolder holder;
        if (view == null){
            // Passing the parent together with false applies the row's layout params without
            // attaching the row; the list attaches it later.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_history_search,viewGroup,false);
            holder = new HistorySearchViewHolder();
            holder.wordText = (TextView) view.findViewById(R.id.hot_word);
            view.setTag(holder);
        } else {
            holder = (HistorySearchViewHolder) view.getTag();
        }

        String hotWord = historySearchList.get(i);
        holder.wordText.setText(hotWord);

        return view;
    }

    /**
     * Keeps the TextView found once per row, so recycled rows skip findViewById.
     */
    public class HistorySearchViewHolder{
        TextView wordText;
    }
}
