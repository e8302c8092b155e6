/*
 * Adapter for one spec key's row of value chips, drawn inside a CustomListView through
 * CustomAdapter. Each chip shows a value string, and its look follows the matching entry in the
 * shared states list: 0 unselected, 1 selected, 2 disabled. SelectMoreDialog edits that same list
 * and then calls notifyDataChanged, which rebuilds the chips with the new styling.
 */
package com.ralderix.duoroukeapp.customview.specdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.utils.DisplayUtils;

import java.util.List;

public class SpecValueAdapter extends CustomAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<String> values;
    private List<Integer> states;

    public SpecValueAdapter(Context context, List<String>data,List<Integer> states) {
        inflater = LayoutInflater.from(context);//用于加载View
        this.context = context;
        this.values=data;
        // states is kept by reference, not copied, so changes the caller makes later show up on
        // the next rebuild.
        this.states=states;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are 0 to count-1.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A passed-in view is reused through the ViewHolder stored in its tag; otherwise a new
        // chip is inflated and tagged.
        if(convertView==null) {
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_specs_group,parent,false);
            holder.label=(TextView) convertView.findViewById(R.id.tv) ;
            convertView.setTag(holder);
        } else {
            holder=(ViewHolder) convertView.getTag();
        }
        holder.label.setText(values.get(position));
        // A state outside 0, 1 and 2 leaves the chip with whatever styling it already had.
        switch (states.get(position)){
            case 0:
                //未选中 --》深色边框和字体  浅色背景

                holder.label.setBackgroundDrawable(createBackground("#444444","#f5f5f5"));
                holder.label.setTextColor(Color.parseColor("#444444"));
                break;
            case 1:
               //选中--》user_red 白色字体
                holder.label.setBackgroundDrawable(createBackground("#ea3e51","#ea3e51"));
                holder.label.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                //被禁用 --》浅灰色边框和字体  浅色背景
                holder.label.setBackgroundDrawable(createBackground("#f5f5f5","#f5f5f5"));
                holder.label.setTextColor(Color.parseColor("#aaaaaa"));
                break;
        }
        return convertView;
    }
    /**
     * Builds a pill shape with a 15 dp corner radius, a 1 dp border in the first color and a fill
     * in the second. Each call creates a new drawable, so chips never share one.
     */
    private GradientDrawable createBackground(String color,String color1) {
        //圆角背景
        int angle=DisplayUtils.dpToPx(context,15);
        int strokeColor = Color.parseColor(color);//边框颜色
        int fillColor = Color.parseColor(color1);//内部填充颜色
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd. setColor(fillColor);
        gd.setCornerRadius(angle);
        gd.setStroke(DisplayUtils.dpToPx(context,1), strokeColor);
       return gd;
    }

    class ViewHolder{
        //存放控件的对象
        private TextView label;
    }
}
