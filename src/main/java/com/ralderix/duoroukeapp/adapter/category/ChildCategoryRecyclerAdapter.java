/*
 * Shows sub-categories as rows with an icon and a name, and opens the goods search result screen
 * for the sub-category that is tapped. The adapter keeps the list reference passed to its
 * constructor. refreshData replaces that list's contents in place before notifying, so the
 * caller's list changes too.
 */
package com.ralderix.duoroukeapp.adapter.category;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.category.CategoryBean;
import com.ralderix.duoroukeapp.ui.search.SearchGoodsResultActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ChildCategoryRecyclerAdapter extends RecyclerView.Adapter<ChildCategoryRecyclerAdapter.ViewHolder> {

    private Context mContent;
    private ArrayList<CategoryBean.DataBean> childCategoryList;

    public ChildCategoryRecyclerAdapter(Context context, ArrayList<CategoryBean.DataBean> categoryBeen) {
        mContent = context;
        childCategoryList = categoryBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent view, so layout parameters on the layout's root are
        // not resolved against the RecyclerView.
        View view = View.inflate(mContent, R.layout.child_category, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void refreshData(ArrayList<CategoryBean.DataBean> categoryBeen) {
        // The same list is cleared and refilled rather than replaced, so the caller and this
        // adapter keep pointing at the same data.
        childCategoryList.clear();
        childCategoryList.addAll(categoryBeen);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CategoryBean.DataBean category = childCategoryList.get(position);
        holder.textView.setText(category.getGc_name());

        // A null image path clears the image explicitly, so a recycled row never keeps the icon of
        // the sub-category it showed before.
        if (category.cate_image != null) {
            Uri uri = Uri.parse(category.cate_image);
            holder.img.setImageURI(uri);
        } else {
            holder.img.setImageURI((Uri) null);
        }
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The search screen receives the sub-category id under the key "gc_id". The final
                // category captured above is the one bound at this row's position.
                Intent intent = new Intent(mContent,SearchGoodsResultActivity.class);
                intent.putExtra("gc_id", category.getGc_id());
                mContent.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return childCategoryList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        TextView textView;
        SimpleDraweeView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img=(SimpleDraweeView)itemView.findViewById(R.id.category_img);
            textView = (TextView) itemView.findViewById(R.id.name);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
        }
    }
}
