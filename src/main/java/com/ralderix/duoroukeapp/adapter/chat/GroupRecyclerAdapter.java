/*
 * Lists the IM kit's chat groups (tribes) with an icon and a name, and opens a group's chat screen
 * when its row is tapped. The list given to the constructor is held as is and never changed here,
 * so any change to it needs a notify call from outside. Child views are looked up once in
 * onCreateViewHolder and stored on the holder, whose constructor only passes the row view up.
 */
package com.ralderix.duoroukeapp.adapter.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.utils.ImKitHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class GroupRecyclerAdapter extends RecyclerView.Adapter<GroupRecyclerAdapter.ViewHolder> {

    private ArrayList<YWTribe> groupList;
    private Context mContent;
    private LayoutInflater mInflater;


    public GroupRecyclerAdapter(Context context, ArrayList<YWTribe> groups) {
        mContent = context;
        groupList = groups;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public GroupRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_group, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The holder's fields are filled here, not in its constructor, so a holder built anywhere
        // else would have null fields.
        viewHolder.groupLogo = (SimpleDraweeView) view.findViewById(R.id.group_logo);
        viewHolder.groupName = (TextView) view.findViewById(R.id.group_name);
        viewHolder.groupChatLayout = (RelativeLayout) view.findViewById(R.id.group_chat_layout);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final YWTribe tribe = groupList.get(position);
        final String groupLogoUrl = tribe.getTribeIcon();
        Uri uri = Uri.parse(groupLogoUrl);
        holder.groupLogo.setImageURI(uri);
        holder.groupName.setText(tribe.getTribeName());
        holder.groupChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat intent is built by the shared IM kit instance from this tribe's id and
                // started from the adapter's context.
                Intent intent = ImKitHolder.getImKit().getTribeChattingActivityIntent(tribe.getTribeId());
                mContent.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    /**
     * A plain field holder whose three fields are all assigned in onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView groupLogo;
        TextView groupName;
        RelativeLayout groupChatLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
