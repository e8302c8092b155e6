/*
 * Fills a ListView with buyer reviews. Each row shows an avatar, name, text, time, the chosen
 * spec, an optional shop reply, and up to three photo thumbnails that open a full-size viewer. The
 * adapter owns its own copy of the list, built with Lists.newArrayList, so reFresh and upData
 * change only that copy and never the caller's list. getView reuses rows through a holder kept in
 * the view tag, so every field is reset on each bind, including the reply visibility and the photo
 * strip.
 */
package com.ralderix.duoroukeapp.adapter.goodsmessage;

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
import com.ralderix.duoroukeapp.beans.goodsmessage.AllCommentListBean;
import com.ralderix.duoroukeapp.ui.goodsdetail.BigImageActivity;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;

import java.util.List;

public class AllCommentAdapter extends BaseAdapter {

    private Context mContext;

    private List<AllCommentListBean.DataBean.ListBean> commentList;

    /**
     * Because of the copy, later changes to the caller's list are not seen until reFresh or upData
     * is called.
     */
    public AllCommentAdapter(Context context, List<AllCommentListBean.DataBean.ListBean> commentlists) {
        mContext = context;
        commentList = Lists.newArrayList(commentlists);
    }

    //刷新页面
    public void reFresh(List<AllCommentListBean.DataBean.ListBean> datas) {
        commentList.clear();
        commentList.addAll(Lists.newArrayList(datas));
        notifyDataSetChanged();
    }

    //上啦加载 更新页面
    public void upData(List<AllCommentListBean.DataBean.ListBean> datas) {
        // New items go after the rows already shown, so existing rows keep their positions.
        commentList.addAll(Lists.newArrayList(datas));
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder commentHolder;

        // A row is inflated and its views looked up only when the ListView has none to reuse; the
        // holder is then kept in the tag and read back on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_comment, null);
            commentHolder = new CommentViewHolder();
            commentHolder.headImage = (SimpleDraweeView) convertView.findViewById(R.id.customer_head);
            commentHolder.nameText = (TextView) convertView.findViewById(R.id.customer_name);
            commentHolder.contentText = (TextView) convertView.findViewById(R.id.comment_content);
            commentHolder.timeText = (TextView) convertView.findViewById(R.id.comment_time);
            commentHolder.picLayout = (LinearLayout) convertView.findViewById(R.id.comment_pic);
            commentHolder.specText = (TextView) convertView.findViewById(R.id.gui_ge);
            commentHolder.replyText = (TextView) convertView.findViewById(R.id.reply);

            convertView.setTag(commentHolder);
        } else {
            commentHolder = (CommentViewHolder) convertView.getTag();
        }
        final AllCommentListBean.DataBean.ListBean commentInfo = commentList.get(position);
        if (commentInfo.getBuyer_face() != null) {
            Uri uri = Uri.parse(commentInfo.getBuyer_face());
            commentHolder.headImage.setImageURI(uri);
        } else {
            commentHolder.headImage.setImageURI((Uri) null);
        }
        commentHolder.nameText.setText(commentInfo.getEg_buyer_name());
        // Both an empty string and null fall back to the placeholder text, so a reused row never
        // keeps an older review's text.
        if (!"".equals(commentInfo.getEg_content()) && commentInfo.getEg_content() != null) {
            commentHolder.contentText.setText(commentInfo.getEg_content());
        } else {
            commentHolder.contentText.setText("无评论");
        }

        // With no reply, the line is set to GONE so it takes no space in the row.
        if (commentInfo.eg_explain != null && !"".equals(commentInfo.eg_explain)) {
            commentHolder.replyText.setVisibility(View.VISIBLE);
            commentHolder.replyText.setText("掌柜回复: " + commentInfo.eg_explain);
        } else {
            commentHolder.replyText.setVisibility(View.GONE);
        }

        commentHolder.timeText.setText(commentInfo.getEg_create_time());
        commentHolder.specText.setText(commentInfo.getEg_goods_spec_str());

        // The image list must not be null, since its size is read directly.
        int num = commentInfo.getEg_image().size();
        if (num > 0) {
            commentHolder.picLayout.setVisibility(View.VISIBLE);
        } else {
            commentHolder.picLayout.setVisibility(View.GONE);
        }
        // Three thumbnails share the screen width minus 61dp. For example, on a 1080px screen
        // where dip2px gives 183px, each is (1080 - 183) / 3 = 299px wide. mContext must be an
        // Activity for this cast to succeed.
        int imageViewWidth = (DisplayUtils.getScreenWidth((Activity) mContext) - DisplayUtils.dip2px(mContext, 61.0F)) / 3;
        // Clearing first is needed because a reused row still holds the thumbnails of the review
        // it showed before.
        commentHolder.picLayout.removeAllViews();
        // Only the first three images appear, even when the review has more.
        for (int i = 0; i < num && i < 3; i++) {
            SimpleDraweeView ivImg = new SimpleDraweeView(mContext);
            // Copied into a final local so each click listener keeps its own index.
            final int imagePosition = i;

            ivImg.setLayoutParams(new ViewGroup.LayoutParams(imageViewWidth, imageViewWidth));
            ivImg.setPadding(0, 0, DisplayUtils.dip2px(mContext, 10.0F), 0);
            ivImg.setImageURI(Uri.parse(commentInfo.getEg_image().get(i)));
            ivImg.setAspectRatio(1.0f);
            ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            commentHolder.picLayout.addView(ivImg);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    // The viewer receives the original-size image list, not the thumbnail URLs,
                    // together with the tapped index.
                    intent.putExtra("TAG_IMGS", commentInfo.eg_image_origin);
                    intent.putExtra("TAG_INDEX", imagePosition);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    private class CommentViewHolder {
        public SimpleDraweeView headImage;
        public TextView nameText;
        public TextView contentText;
        public TextView timeText;
        public LinearLayout picLayout;
        public TextView specText;
        public TextView replyText;

    }
}
