/*
 * Supplies the rows of the search type list: two entries, each an icon with a label, drawn from
 * two parallel arrays. Every row is inflated from the layout id given to the constructor, and
 * getView fills the search_type_img and search_type_tv views that the layout must contain.
 */
package com.ralderix.duoroukeapp.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;

public class SearchTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int layoutId;
    /**
     * strings and imgIds are read by the same position, so they must keep the same length and
     * order. getCount uses only strings.length.
     */
    private String[] strings = {"商品", "商家"};
    private int[] imgIds = {R.mipmap.goods_white_icon, R.mipmap.store_white_icon};

    public SearchTypeAdapter(Context context, int layoutId) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label, and getItemId returns the position, so the index is what a click
        // handler can rely on.
        return strings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Both child views are still looked up and reset for every
        // position, so no row keeps an earlier icon or label.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.search_type_img);
        TextView textView = (TextView) convertView.findViewById(R.id.search_type_tv);
        imageView.setImageResource(imgIds[position]);
        textView.setText(strings[position]);
        return convertView;
    }
}
