/*
 * Draws a popup list of choices and marks the row at checkPosition with a visible check icon and
 * red text; all other rows get the default color. updateChecked moves the mark and updateData
 * replaces the items, and both redraw the list. Each bind also resizes the hosting ListView to fit
 * the rows, up to eight rows. Only String items get their text and mark set.
 */
package com.ralderix.duoroukeapp.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.utils.DisplayUtils;

import java.util.List;

public class PopListAdapter extends BaseAdapter {

    private final Context context;
    private List<?> datas;
    private final ListView listView;
    /**
     * This starts at 0 because it is an int field, so the first row is marked until updateChecked
     * is called.
     */
    private int checkPosition;//选中的item位置


    public PopListAdapter(Context context, List<?> datas, ListView listView) {
        this.context = context;
        this.datas = datas;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The index is not range-checked. A position outside the list leaves no row marked.
     */
    public void updateChecked(int position) {
        this.checkPosition = position;
        //选中第一项时列表回到顶部
        if (position == 0) {
            listView.setSelection(position);
        }
        notifyDataSetChanged();
    }


    public void updateData(List<?> data) {
        this.datas = data;
        notifyDataSetChanged();
    }


    public int getCheckPosition() {
        return checkPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        PopListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_search_good_result, null);
            holder = new PopListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PopListViewHolder) convertView.getTag();
        }

        //设置listView的最大高度
        if (datas.size() > 8) {
            listView.getLayoutParams().height = DisplayUtils.dpToPx(context, 344.0F);
            listView.setVerticalScrollBarEnabled(true);
        }else{
            listView.getLayoutParams().height = DisplayUtils.dpToPx(context, 43.0F) * datas.size();
            listView.setVerticalScrollBarEnabled(false);
        }


        Object bean = datas.get(position);
        // Non-String items are left unbound, so a recycled row keeps whatever text and mark it
        // showed before.
        if (bean instanceof String) {
            String name = (String) bean;
            holder.nameText.setText(name);

            if (checkPosition == position) {
                //选中项改变颜色
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.red_color1));
            } else {
                //未选中项保持默认颜色
                holder.checkIcon.setVisibility(View.GONE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333));
            }

        }

        return convertView;
    }

    /**
     * Looks up the row's views once when the row is inflated. Recycled rows reuse them through the
     * tag.
     */
    public class PopListViewHolder {
        public final TextView nameText;
        public final TextView numText;
        public final ImageView checkIcon;


        public PopListViewHolder(View itemView) {

            nameText = (TextView) itemView.findViewById(R.id.name);
            numText = (TextView) itemView.findViewById(R.id.num);
            checkIcon = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
