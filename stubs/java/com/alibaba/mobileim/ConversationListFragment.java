package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the conversation list.
 * It lists the peers the user's kit holds, read again each time the list is resumed or shown,
 * or an empty text; a tap opens the stand-in chat screen.
 */
public class ConversationListFragment extends Fragment {

    private static final String ARG_USER_ID = "userId";

    private ArrayAdapter<String> adapter;

    static ConversationListFragment newInstance(String userId) {
        ConversationListFragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String userId = getArguments().getString(ARG_USER_ID);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        // A tab holding the list is hidden and shown again rather than built again.
        FrameLayout root = new FrameLayout(getActivity()) {
            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                if (visibility == VISIBLE) {
                    showPeers();
                }
            }
        };
        ListView list = new ListView(getActivity());
        TextView empty = new TextView(getActivity());
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无消息");
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(ChattingActivity.createIntent(getActivity(), userId, adapter.getItem(position)));
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showPeers();
    }

    private void showPeers() {
        adapter.clear();
        adapter.addAll(YWAPI.getIMKitInstance(getArguments().getString(ARG_USER_ID), YWAPI.getAppKey()).peers);
    }
}
