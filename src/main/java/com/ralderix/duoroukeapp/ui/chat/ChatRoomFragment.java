/*
 * Shows the messages tab: a titled screen whose fragment_group container hosts the IM kit's
 * conversation fragment, added through the child fragment manager. getInstance hands out one
 * shared static instance, and onDestroyView drops it so the next call builds a fresh fragment.
 * onCreateView binds the views, stores the child manager and runs initView. initView sets the
 * title and calls initChatFragment, which embeds the conversation list and sets a contact-head
 * click callback that opens UserMessageActivity. Resume and pause report page start and end to
 * Umeng analytics.
 */
package com.ralderix.duoroukeapp.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.usercenter.UserMessageActivity;
import com.ralderix.duoroukeapp.utils.HttpCallBack;
import com.ralderix.duoroukeapp.utils.ImKitHolder;
import com.umeng.analytics.MobclickAgent;

public class ChatRoomFragment extends Fragment implements HttpCallBack {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.right_img)
    ImageView right_img;
    @Bind(R.id.fragment_group)
    FrameLayout fragment_group;

    private FragmentManager mFragmentManager;
    private Fragment chatFragment;
    /**
     * Shared instance returned by getInstance; onDestroyView resets it to null, so a fragment
     * whose view was destroyed is not handed out again.
     */
    private static Fragment chatRoomFragment;

    public static Fragment getInstance() {
        if (chatRoomFragment == null) {
            chatRoomFragment = new ChatRoomFragment();
        }
        return chatRoomFragment;
    }

    @Override
    public void onDestroyView() {
        chatRoomFragment = null;
        // Clears the bound view fields; titleTv, right_img and fragment_group must not be used
        // again until onCreateView binds them anew.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so Umeng analytics times each
        // stretch in which this screen is in front.
        MobclickAgent.onPageStart("ChatRoomFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChatRoomFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_room, container, false);
        ButterKnife.bind(this, rootView);
        // The child manager is needed because the conversation fragment sits inside this
        // fragment's own fragment_group container. It must be set before initView, because
        // initChatFragment begins its transaction on it.
        mFragmentManager = getChildFragmentManager();
        initView();
        return rootView;
    }

    private void initView() {
        titleTv.setText("消息");
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        initChatFragment();
    }

    @Override public void onSuccess(ResponseBean responseBean) {
    }

    @Override public void onError(ResponseBean errorBean) {
    }

    private void configRecycleView(RecyclerView mRecyclerView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    //初始化聊天界面
    private void initChatFragment() {
        // Runs on every onCreateView. A view built again gets back the conversation fragment that
        // the child manager still holds, so it is added only when there is none.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        chatFragment = ImKitHolder.getImKit().getConversationFragment();
        if (mFragmentManager.findFragmentById(R.id.fragment_group) == null) {
            mFragmentTransaction.add(R.id.fragment_group, chatFragment);
        }
        mFragmentTransaction.commit();
        // Set again on every onCreateView, after the conversation fragment transaction has been
        // committed.
        ImKitHolder.getImKit().getContactService().setContactHeadClickCallback(new IYWContactHeadClickCallback() {
            @Override public Intent onShowProfileActivity(String userId, String appKey) {
                return null;
            }

            @Override public Intent onDisposeProfileHeadClick(Context context, String imId, String appKey) {
                // A tap opens UserMessageActivity only when the tapped avatar's IM id equals the
                // logged-in user's getIm_id. A tap on any other contact starts nothing here, and
                // both callback methods return null.
                if (imId.equals(MyApplication.userInfo.getIm_id())) {
                    Intent intent = new Intent(getActivity(), UserMessageActivity.class);
                    startActivity(intent);
                }
                return null;
            }
        });
    }
}
