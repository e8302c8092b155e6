/*
 * Lists the search filter's specs. Each row shows the spec name, a grid of its values and the
 * value currently chosen. Specs with more than six values start folded to their first five values
 * plus a "..." cell; tapping "..." or the arrow unfolds the grid to all values, and the arrow
 * folds it again. isPackageList remembers each row's fold state across redraws. Selected value ids
 * live in savePropertyList, and each row gets a copy for its GridInFiterListAdapter, whose
 * callbacks update the row's label and forward saves to SaveSelectItem. packGridView and
 * unfoldGirdview size the grid in rows of 44dp.
 */
package com.ralderix.duoroukeapp.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.search.FilterBean;
import com.ralderix.duoroukeapp.customview.CustomGridView;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.FilterCache;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends BaseAdapter {

    private Context mContext;
    private List<FilterBean.DataBean.FilterSpecBean> mDatas = new ArrayList<FilterBean.DataBean.FilterSpecBean>();
    /**
     * One flag per spec position, where true means folded. It must stay as long as mDatas, because
     * getView reads the flag by row position.
     */
    private ArrayList<Boolean> isPackageList = new ArrayList<>();
    /**
     * Ids of the selected spec values, compared against getSpec_value_id when rows are drawn.
     */
    private ArrayList<String> savePropertyList;
    /**
     * True after reSet until the next value tap. While it is true, getView pushes savePropertyList
     * into each row's grid adapter.
     */
    private boolean isClickReset;
    private SaveSelectItem saveSelectItem;

    public FilterListAdapter(Context mContext, ArrayList<FilterBean.DataBean.FilterSpecBean> datas){
        this.mContext = mContext;
        // mDatas is the caller's list, so reFresh clears and refills it in place.
        this.mDatas = datas;
        if(FilterCache.selectedTags == null){
            savePropertyList = new ArrayList<>();
        }else{
            savePropertyList = Lists.newArrayList(FilterCache.selectedTags);//拷贝一份
        }
        for(int i = 0;i < datas.size();i++){
            isPackageList.add(true);//初始所有为可折叠状态
        }
    }
    public void reFresh(ArrayList<FilterBean.DataBean.FilterSpecBean> filterList){
        mDatas.clear();
        mDatas.addAll(filterList);
        // Flags are rebuilt for the new specs, so every row starts folded after a refresh.
        isPackageList.clear();
        for(int i = 0;i < mDatas.size();i++){
            isPackageList.add(true);//初始所有为可折叠状态
        }
        notifyDataSetChanged();
    }
    /**
     * Stores the given list itself, not a copy, and redraws so every row's grid takes on the new
     * selection.
     */
    public void reSet(ArrayList<String> set){
        savePropertyList = set;
        isClickReset = true;
        notifyDataSetChanged();
    }

    /**
     * Unlike reSet, this does not redraw; the new selection appears the next time rows are drawn.
     */
    public void syncSelectProperty(ArrayList<String> syncList){
        savePropertyList = syncList;
    }
    public void setInterface(SaveSelectItem saveSelectItem){
        this.saveSelectItem = saveSelectItem;
    }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A fresh collapseValues list and grid adapter are built on every call, so the click
        // handlers below always refer to this row's values.
        final ArrayList<FilterBean.DataBean.FilterSpecBean.ValuesBean> allValues = mDatas.get(position).getValues();
        final ArrayList<FilterBean.DataBean.FilterSpecBean.ValuesBean> collapseValues = new ArrayList<>();
        final FilterViewHolder viewHolder ;
        final GridInFiterListAdapter adapter;
        if(convertView == null){
            viewHolder = new FilterViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter,null);
            viewHolder.filterTagView = (TextView) convertView.findViewById(R.id.filter_tag);
            viewHolder.selectedFilterView = (TextView) convertView.findViewById(R.id.selected_filter);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
            viewHolder.gridView = (CustomGridView) convertView.findViewById(R.id.gv);
            viewHolder.arrowLayout = (RelativeLayout) convertView.findViewById(R.id.arrow_layout);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (FilterViewHolder) convertView.getTag();
        }
        // Hidden first, and shown again below only if a saved id matches one of this spec's
        // values.
        viewHolder.selectedFilterView.setVisibility(View.GONE);
        viewHolder.filterTagView.setText(mDatas.get(position).getName());
        viewHolder.arrowView.setImageResource(R.mipmap.arrow_down);//新的item重置默认箭头方向

        // Example: 9 values fold to values 0–4 plus a placeholder, 6 cells in all. With 6 or fewer
        // values the arrow is INVISIBLE, so it still takes up its space.
        if(allValues != null  && allValues.size()>6){//大于6项时取前5项并添加...
            for(int i = 0;i < 5;i++){
                collapseValues.add(allValues.get(i));
            }
            FilterBean.DataBean.FilterSpecBean.ValuesBean hellipsisValue = new FilterBean.DataBean.FilterSpecBean.ValuesBean();
            hellipsisValue.setSp_value_name("...");
            collapseValues.add(hellipsisValue);
            viewHolder.arrowView.setVisibility(View.VISIBLE);
            adapter = new GridInFiterListAdapter(mContext,collapseValues);
        }else{
            adapter = new GridInFiterListAdapter(mContext,mDatas.get(position).getValues());
            viewHolder.arrowView.setVisibility(View.INVISIBLE);
        }

        adapter.setClickItem(new GridInFiterListAdapter.ClickItem() {
            @Override
            public void onclick(int itemPosition,boolean isSave) {
                isClickReset = false;
                // The "..." cell only counts as such while the grid still shows the 6 folded
                // cells; once the grid is unfolded, the same position holds a real value.
                if(itemPosition < collapseValues.size()
                        && viewHolder.gridView.getAdapter().getCount()<=6
                        && "...".equals(collapseValues.get(itemPosition).getSp_value_name())){
                    adapter.upData(allValues);
                    viewHolder.arrowView.setImageResource(R.mipmap.arrow_up);
                    unfoldGirdview(viewHolder.gridView);
                    isPackageList.set(position,false);
                }else{
                    // Folded or not, positions 0–4 hold the same values as allValues, so
                    // itemPosition can index allValues directly.
                    viewHolder.selectedFilterView.setText(allValues.get(itemPosition).getSp_value_name());
                    if(isSave){
                        viewHolder.selectedFilterView.setVisibility(View.GONE);
                    }else{
                        viewHolder.selectedFilterView.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void saveSelectitem(String value,boolean removeItem) {
                saveSelectItem.saveItem(value, removeItem);
            }

            //显示已选中的项
            @Override
            public void showSaveItem(String dataName) {
                viewHolder.selectedFilterView.setText(dataName);
                viewHolder.selectedFilterView.setVisibility(View.VISIBLE);
            }
        });
        // Passing a copy lets the grid adapter change its own selection list without altering
        // savePropertyList.
        if(savePropertyList != null){

            ArrayList<String> copy = new ArrayList<String>();
            copy.addAll(savePropertyList);
            adapter.syncSelectProperty(copy);
        }
        adapter.setAllData(allValues);
        //同步选中item，通过判断选中状态显示已选中的项
        if(savePropertyList != null){
            // If several saved ids belong to this spec, the last one found decides the label.
            for(int i = 0;i<savePropertyList.size();i++){
                for(int j=0;j<allValues.size();j++){
                    if (savePropertyList.get(i).equals(allValues.get(j).getSpec_value_id())){
                        viewHolder.selectedFilterView.setText(allValues.get(j).getSp_value_name());
                        viewHolder.selectedFilterView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
        viewHolder.gridView.setAdapter(adapter);

        // After reSet, each row's grid receives the reset selection when that row is drawn.
        if(isClickReset){
            adapter.reSet(savePropertyList);
        }

        // A row whose flag is true is drawn folded, while a row the user unfolded stays unfolded
        // after scrolling away and back.
        if(isPackageList.size()>0 && isPackageList.get(position)){//进行一下可折叠判断
            // collapseValues has 6 cells only for specs with more than six values; shorter specs
            // keep their full list and are only sized by packGridView.
            if(collapseValues.size() == 6){
                adapter.upData(collapseValues);
            }
            packGridView(viewHolder.gridView);
        }else{
            adapter.upData(allValues);//刷新回原始数据
            viewHolder.arrowView.setImageResource(R.mipmap.arrow_up);
            unfoldGirdview(viewHolder.gridView);
        }
        viewHolder.arrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More than 6 cells means the grid is unfolded, so the arrow folds it; otherwise
                // the arrow unfolds it.
                if(viewHolder.gridView.getAdapter().getCount()>6){
                    adapter.upData(collapseValues);
                    viewHolder.arrowView.setImageResource(R.mipmap.arrow_down);
                    packGridView(viewHolder.gridView);
                    isPackageList.set(position,true);
                }else{
                    adapter.upData(allValues);
                    viewHolder.arrowView.setImageResource(R.mipmap.arrow_up);
                    unfoldGirdview(viewHolder.gridView);
                    isPackageList.set(position,false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        return convertView;
    }
    private void packGridView(GridView gridview){
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        // Counting three cells per row, more than 3 cells get two 44dp rows and 3 or fewer get
        // one. For example, 6 cells give 2.0 and 88dp, and 3 cells give 1.0 and 44dp.
        float size = gridview.getCount()/3.0f;
        if(size>1){
            params.height = 2*DisplayUtils.dpToPx(mContext, 44.0F);
        }else{
            params.height = DisplayUtils.dpToPx(mContext, 44.0F);
        }
        gridview.setLayoutParams(params);
    }
    private void unfoldGirdview(GridView gridview){
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        // Rows hold three cells each, rounded up, so 10 cells make 4 rows of 44dp. Above 8 rows
        // the height stops at 8 rows plus 16dp; for example, 30 cells need 10 rows but get 368dp.
        int size = (int)Math.ceil(gridview.getCount()/3.0);
        if(size>8){
            params.height = 8*DisplayUtils.dpToPx(mContext, 44.0F)+
                    DisplayUtils.dpToPx(mContext,16.0F);
        }else{
            params.height = size*DisplayUtils.dpToPx(mContext, 44.0F);
        }
        gridview.setLayoutParams(params);
    }
    private class FilterViewHolder{
        public TextView filterTagView;
        public TextView selectedFilterView;
        public ImageView arrowView;
        public CustomGridView gridView;
        public RelativeLayout arrowLayout;
    }
    public interface SaveSelectItem{
        public void saveItem(String valuesBeanID,boolean removeItem);
    }
}
