/*
 * Shows filter values as grid cells, keeps at most one of them marked in red, and reports each
 * change through the ClickItem callbacks. The marked cell is held in selectPosition. Saved ids are
 * copied from FilterCache.selectedTags in the constructor, or replaced through reSet and
 * syncSelectProperty, and can mark a cell again while it is bound. A click toggles the mark,
 * reports ids through saveSelectitem and onclick, then redraws every cell. setAllData and
 * setClickItem must be called before the first cell is bound.
 */
package com.ralderix.duoroukeapp.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.search.FilterBean;
import com.ralderix.duoroukeapp.utils.FilterCache;
import com.google.common.collect.Lists;

import java.util.ArrayList;

/**
 * 描述:搜索的筛选信息输出适配器
 */
public class GridInFiterListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<FilterBean.DataBean.FilterSpecBean.ValuesBean> core_list;
    private ClickItem clickItem;
    private ArrayList<String> savePropertyList;
    private ArrayList<FilterBean.DataBean.FilterSpecBean.ValuesBean> allData;

    /**
     * -1 means no cell is marked. A click stores a core_list position here, but restoring saved
     * ids stores an allData index.
     */
    int selectPosition = -1;

    /**
     * Lists.newArrayList makes a separate copy, so removals from savePropertyList leave
     * FilterCache.selectedTags unchanged.
     */
    public GridInFiterListAdapter(Context applicationContext, ArrayList<FilterBean.DataBean.FilterSpecBean.ValuesBean> inflate) {
        this.mContext = applicationContext;
        this.core_list = inflate;
        if (FilterCache.selectedTags == null){
            savePropertyList = new ArrayList<>();
        }else {
            savePropertyList = Lists.newArrayList(FilterCache.selectedTags);
        }
    }
    /**
     * The given list is used directly, not copied, so the removals done in getView and onClick
     * also change the caller's list.
     */
    public void reSet(ArrayList<String> list){
        savePropertyList = list;
        notifyDataSetChanged();
    }

    /**
     * Unlike reSet, this does not redraw, so the new ids only take effect the next time cells are
     * bound.
     */
    public void syncSelectProperty(ArrayList<String> strings) {
        savePropertyList = strings;
    }

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    @Override
    public int getCount() {
        return core_list.size();
    }

    /**
     * Replaces the shown values. It does not reset selectPosition, which still points at the old
     * position.
     */
    public void upData(ArrayList<FilterBean.DataBean.FilterSpecBean.ValuesBean> o) {
        this.core_list = o;
        this.notifyDataSetChanged();
    }

    public void setAllData(ArrayList<FilterBean.DataBean.FilterSpecBean.ValuesBean> o){
        this.allData = o;
    }

    @Override
    public Object getItem(int position) {
        return core_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridFilterViewHolder holder;
        if (convertView == null) {
            holder = new GridFilterViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_in_filetr, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.filter_name);
            convertView.setTag(holder);
        } else {
            holder = (GridFilterViewHolder) convertView.getTag();
        }
        holder.nameText.setText(core_list.get(position).getSp_value_name());

        // A "..." cell is never drawn as marked during binding, even when it is the marked cell;
        // only a click marks it.
        if (selectPosition != position) {
            convertView.setBackgroundResource(R.drawable.filter_background);
            holder.nameText.setTextColor(Color.parseColor("#666666"));
        } else{
            if ("...".equals(core_list.get(position).getSp_value_name())) {
                convertView.setBackgroundResource(R.drawable.filter_background);
                holder.nameText.setTextColor(Color.parseColor("#666666"));
            } else {
                convertView.setBackgroundResource(R.drawable.filter_select_background);
                holder.nameText.setTextColor(Color.parseColor("#da0000"));
            }
        }

        // Once something is selected, saved ids are dropped instead of restored, so restoring only
        // happens while nothing is selected. The first allData id still saved highlights its own
        // cell when that cell is bound, reports its name and becomes the selection.
        if (savePropertyList != null) {
            for (int i = 0; i < allData.size(); i++) {
                if (selectPosition != -1 && savePropertyList.contains(allData.get(i).getSpec_value_id())){
                    savePropertyList.remove(allData.get(i).getSpec_value_id());
                }
                if (savePropertyList.contains(allData.get(i).getSpec_value_id())) {
                    // This compares object identity with ==, so core_list must hold the same bean
                    // objects as allData, not equal copies.
                    if (core_list.get(position) == allData.get(i)) {
                        convertView.setBackgroundResource(R.drawable.filter_select_background);
                        holder.nameText.setTextColor(Color.parseColor("#da0000"));
                    }
                    clickItem.showSaveItem(allData.get(i).getSp_value_name());
                    selectPosition = i;
                    break;
                }
            }
        }

        final GridFilterViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: selectPosition is 2 and cell 5 is clicked. The id of cell 5 is saved as
                // true, the id of allData[2] is reported as false, selectPosition becomes 5, and
                // onclick(5, false) fires.
                if (selectPosition != position) {
                    if (!"...".equals(core_list.get(position).getSp_value_name())) {
                        v.setBackgroundResource(R.drawable.filter_select_background);
                        finalHolder.nameText.setTextColor(Color.parseColor("#da0000"));
                        clickItem.saveSelectitem(core_list.get(position).getSpec_value_id(),true);
                        if (selectPosition != -1){
                            clickItem.saveSelectitem(allData.get(selectPosition).getSpec_value_id(),false);
                        }
                        selectPosition = position;
                    } else {
                        v.setBackgroundResource(R.drawable.filter_background);
                        finalHolder.nameText.setTextColor(Color.parseColor("#666666"));
                    }
                    clickItem.onclick(position,false);
                } else {
                    // Clicking the marked cell again unmarks it and reports the id as false. It
                    // then fires onclick with flag true, which is the only case where the flag is
                    // true. A marked "..." cell stays marked instead.
                    if ("...".equals(core_list.get(position).getSp_value_name())) {
                        v.setBackgroundResource(R.drawable.filter_select_background);
                        finalHolder.nameText.setTextColor(Color.parseColor("#da0000"));
                        selectPosition = position;
                        clickItem.onclick(position,false);
                    } else {
                        clickItem.saveSelectitem(core_list.get(position).getSpec_value_id(),false);
                        if (savePropertyList != null) {
                            savePropertyList.remove(core_list.get(position).getSpec_value_id());
                        }
                        v.setBackgroundResource(R.drawable.filter_background);
                        finalHolder.nameText.setTextColor(Color.parseColor("#666666"));
                        selectPosition = -1;
                        clickItem.onclick(position,true);
                    }
                }

                // Redrawing every cell is what removes the red style from the cell that was marked
                // before.
                GridInFiterListAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * For saveSelectitem, flag true adds the id and false removes it.
     */
    public interface ClickItem {
        void onclick(int position,boolean flag);
        void saveSelectitem(String id,boolean flag);
        void showSaveItem(String id);
    }

    private class GridFilterViewHolder {

        public TextView nameText;
    }
}
