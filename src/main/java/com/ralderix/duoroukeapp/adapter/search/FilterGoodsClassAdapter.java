/*
 * Shows the goods categories of the search filter as a single-choice list, marking the chosen row
 * with a flag icon. Tapping a row records it as selected and redraws the list. It then stores the
 * row's gc_id in FilterCache.searchCategory and requests filter data for that category, plus the
 * current keyword if one is set, through ApiClient. While that request runs, a loading view is
 * shown, and the ReSetInterface callback's reSet is invoked.
 */
package com.ralderix.duoroukeapp.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.search.FilterBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.utils.FilterCache;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterGoodsClassAdapter extends BaseAdapter {
    private ReSetInterface reSetInterface;
    private ArrayList<FilterBean.DataBean.GoodsClassBean> categoryList;
    private BaseActivity mContext;
    private String keyWords;
    ApiClient netWorkApi;
    /**
     * -1 means no row is selected yet, so no flag is shown until the first tap.
     */
    private int selectPosition = -1;
    public FilterGoodsClassAdapter(BaseActivity mContext, ArrayList<FilterBean.DataBean.GoodsClassBean> categoryList){
        this.mContext = mContext;
        // Keeps the caller's list, so refresh clears and refills that same list in place.
        this.categoryList = categoryList;
    }
    public void setInterface(ReSetInterface reSetInterface){
        this.reSetInterface = reSetInterface;
    }
    public void setKeyWords(String keyWords){
        this.keyWords = keyWords;
    }
    public void refresh(ArrayList<FilterBean.DataBean.GoodsClassBean> filterBeen){
        categoryList.clear();
        categoryList.addAll(filterBeen);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CategoryViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new CategoryViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_filter_category, parent, false);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.category_name);
            viewHolder.flagView = (ImageView) convertView
                    .findViewById(R.id.select_flag);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        final FilterBean.DataBean.GoodsClassBean goodsClass = categoryList.get(position);
        // Holders are recycled, so the flag's visibility is set on both branches; otherwise a
        // reused row could keep another row's flag.
        if(selectPosition == position){
            viewHolder.flagView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.flagView.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redrawing every row makes the previously flagged row hide its flag.
                selectPosition = position;
                notifyDataSetChanged();
                netWorkApi = ApiClient.getInstance();
                // The sign is computed over the secondary params merged with the request params,
                // then added only to params, which is the map that is sent.
                HashMap<String,String> params = RequestParams.getCommonParams();
                params.put("gc_id",goodsClass.getGc_id());
                // The keyword is only sent once setKeyWords has supplied a non-null value.
                if(keyWords != null)params.put("keyword",keyWords);
                params.put("type","goods");

                HashMap<String,String> sortMap = RequestParams.getSecondaryParams();
                sortMap.putAll(params);
                String sign = SignUtils.generateSign(sortMap);
                params.put("sign",sign);

                // Stored before the request is sent, so the chosen category is recorded even while
                // the response is still pending.
                FilterCache.searchCategory = goodsClass.getGc_id();
                netWorkApi.getFilter2(mContext,params,"com.ralderix.duoroukeappGET_FILTER_DATA");
                WaitForLoadView.showLoading(mContext,"刷新中,请稍等",true);
                // setInterface must have been called before any tap, since reSetInterface is used
                // directly.
                reSetInterface.reSet();
            }
        });
        String name = categoryList.get(position).getGc_name();
        viewHolder.nameView.setText(name);
        return convertView;
    }
    public class CategoryViewHolder {
        public TextView nameView;
        public ImageView flagView;
    }
    public interface ReSetInterface{
        void reSet();
    }
}
