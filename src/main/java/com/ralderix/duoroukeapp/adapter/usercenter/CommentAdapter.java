/*
 * Lists product reviews. getView fills a recycled row with the reviewer's avatar, name, text, time
 * and spec string, then rebuilds a strip of at most three square thumbnails from the review's
 * image list. Tapping a thumbnail opens BigImageActivity with the review's original-image list and
 * the tapped index. The context must be an Activity, because the thumbnail width is computed from
 * the screen width through a cast. reFresh swaps in a new list without copying it.
 */
package com.ralderix.duoroukeapp.adapter.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.goodsmessage.GoodsDetail;
import com.ralderix.duoroukeapp.ui.goodsdetail.BigImageActivity;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<GoodsDetail.DataBean.Evaluate> evaluateList;

    public CommentAdapter(Context cxt, ArrayList<GoodsDetail.DataBean.Evaluate> evaluateList) {
        this.mContext = cxt;
        this.evaluateList = evaluateList;
    }

    public void reFresh(ArrayList<GoodsDetail.DataBean.Evaluate> evaluateList) {
        this.evaluateList = evaluateList;

        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return evaluateList.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the root element's layout_ attributes are not
            // applied from the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_comment, null);
            holder = new CommentHolder();
            holder.headImage = ((SimpleDraweeView) convertView.findViewById(R.id.customer_head));
            holder.customerName = ((TextView) convertView.findViewById(R.id.customer_name));
            holder.content = ((TextView) convertView.findViewById(R.id.comment_content));
            holder.timeText = ((TextView) convertView.findViewById(R.id.comment_time));
            holder.picLayout =  ((LinearLayout) convertView.findViewById(R.id.comment_pic));
            holder.specText = (TextView) convertView.findViewById(R.id.gui_ge);
            convertView.setTag(holder);
        }else {
            holder = (CommentHolder) convertView.getTag();
        }
        final GoodsDetail.DataBean.Evaluate evaluate = evaluateList.get(position);
        // A null avatar URL clears the image, so a recycled row does not keep the previous
        // reviewer's face.
        if (evaluate.buyer_face != null) {//评论头像
            Uri uri = Uri.parse(evaluate.buyer_face);
            holder.headImage.setImageURI(uri);
        } else {
            holder.headImage.setImageURI((Uri) null);
        }
        holder.customerName.setText(evaluate.eg_buyer_name);
        // Both an empty string and null fall back to the placeholder text.
        if (!"".equals(evaluate.eg_content)&&evaluate.eg_content!=null){
            holder.content.setText(evaluate.eg_content);
        }else {
            holder.content.setText("无评论");
        }

        holder.timeText.setText(evaluate.eg_create_time);
        holder.specText.setText(evaluate.eg_goods_spec_str);
        // eg_image must not be null; its size decides whether the picture strip is shown.
        int imageNum = evaluate.eg_image.size();
        if (imageNum > 0) {
            holder.picLayout.setVisibility(View.VISIBLE);
        }else {
            holder.picLayout.setVisibility(View.GONE);
        }

        // Three thumbnails share the screen width minus 61dp. For example, on a 1080px-wide screen
        // where 61dp converts to 183px, each one gets (1080 - 183) / 3 = 299px, using integer
        // division.
        int imageWidth = (DisplayUtils.getScreenWidth((Activity) mContext) - DisplayUtils.dipToPx(mContext, 61)) / 3;
        // Old thumbnails are removed first because the row may have been recycled from another
        // review.
        holder.picLayout.removeAllViews();
        // Caps the strip at three images even when the review has more.
        for (int i = 0; i < imageNum && i < 3; i++) {
            SimpleDraweeView tempImage = new SimpleDraweeView(mContext);
            tempImage.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageWidth));
            // A 10dp right padding separates neighbouring thumbnails.
            tempImage.setPadding(0, 0, DisplayUtils.dipToPx(mContext, 10), 0);
            tempImage.setImageURI(Uri.parse(evaluate.eg_image.get(i)));
            tempImage.setAspectRatio(1.0f);
            tempImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.picLayout.addView(tempImage);
            // i is copied to a final local so each click listener captures its own thumbnail
            // index.
            final int index = i;
            tempImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    // The thumbnails come from eg_image, but eg_image_origin is passed here. The
                    // index lines up only if both lists are in the same order.
                    intent.putExtra("TAG_IMGS", evaluate.eg_image_origin);
                    intent.putExtra("TAG_INDEX", index);
                    mContext.startActivity(intent);

                }
            });
        }
        return convertView;
    }

    private class CommentHolder {
        public SimpleDraweeView headImage;
        public TextView customerName;
        public TextView content;
        public LinearLayout picLayout;
        public TextView timeText;
        public TextView specText;
    }

}
