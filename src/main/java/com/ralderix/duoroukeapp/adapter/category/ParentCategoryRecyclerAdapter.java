/*
 * Draws the top-level category list with one row styled as selected, and passes taps on to a
 * subclass. checkedPosition links binding and updateCheckPosition: changing it rebinds every row,
 * and only the row whose index matches gets the selected style. refreshData replaces the contents
 * of the constructor's list in place. Subclasses implement onItemClickListener, which receives the
 * tapped row's index. A tap does not change the selection by itself here; the selection moves only
 * when updateCheckPosition is called.
 */
package com.ralderix.duoroukeapp.adapter.category;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.category.CategoryBean;

import java.util.ArrayList;

public abstract class ParentCategoryRecyclerAdapter extends RecyclerView.Adapter<ParentCategoryRecyclerAdapter.ViewHolder> {

    private Context mContent;
    /**
     * Starts at 0, so the first row is shown as selected until updateCheckPosition is called.
     */
    private int checkedPosition;
    private ArrayList<CategoryBean.DataBean> parentCategoryList;

    public ParentCategoryRecyclerAdapter(Context context, ArrayList<CategoryBean.DataBean> categoryBeen) {
        mContent = context;
        parentCategoryList = categoryBeen;
    }

    /**
     * All rows are rebound, not just the old and new ones, because the previous index is not kept.
     */
    public void updateCheckPosition(int position) {
        this.checkedPosition = position;
        notifyDataSetChanged();
    }

    public void refreshData(ArrayList<CategoryBean.DataBean> categoryBeen) {
        parentCategoryList.clear();
        parentCategoryList.addAll(categoryBeen);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.item_parent_category, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CategoryBean.DataBean category = parentCategoryList.get(position);
        // Both branches set the same four properties because rows are recycled, and leaving one
        // out would let a reused row keep another row's style. The selected row shows the left
        // marker, 15dip red text and a white background. Every other row shows the right marker,
        // 14dip black text and a #f8f8f8 background.
        if (checkedPosition == position) {
            holder.right.setVisibility(View.INVISIBLE);
            holder.left.setVisibility(View.VISIBLE);
            holder.ckeckText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            holder.ckeckText.setTextColor(mContent.getResources().getColor(R.color.red_color1));
            holder.wrap_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.right.setVisibility(View.VISIBLE);
            holder.left.setVisibility(View.INVISIBLE);
            holder.ckeckText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            holder.ckeckText.setTextColor(Color.parseColor("#000000"));
            holder.wrap_layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }

        holder.ckeckText.setText(category.getGc_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row had when it was bound.
                onItemClickListener(position);
            }
        });
    }

    public abstract void onItemClickListener(int position);

    @Override
    public int getItemCount() {
        return parentCategoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View right;
        View left;
        TextView ckeckText;
        LinearLayout wrap_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            right = itemView.findViewById(R.id.right_line_id);
            left = itemView.findViewById(R.id.left_line_id);
            ckeckText = (TextView) itemView.findViewById(R.id.name);
            wrap_layout = (LinearLayout) itemView.findViewById(R.id.wrap_layout);

        }
    }
}
