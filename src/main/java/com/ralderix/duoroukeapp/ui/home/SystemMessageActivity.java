/*
 * Lists system messages page by page, with pull-to-refresh and load-more. Every request goes
 * through getMessageList with a flagId, and onSuccess and onError route on that flagId: the plain
 * list id replaces the items, the _MORE id appends to them, and the delete id reloads page 1.
 * Three fields are shared between the request callbacks and the list listeners: page, messageBean
 * (the last page received, carrying total_page) and messageArryList (every item received). A long
 * press uses messageArryList to pick the message to open in SystemMessageDetail.
 */
package com.ralderix.duoroukeapp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.home.SystemMessageListAdapter;
import com.ralderix.duoroukeapp.beans.home.SystemMessageListBean;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.google.common.collect.Lists;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemMessageActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.messagelist)
    MyListView messageList;
    private SystemMessageListAdapter systemMessageListAdapter;
    private ApiClient netWorkApi;
    /**
     * Page number last requested. onLoadMore raises it before the request, and the failure paths
     * lower it again.
     */
    private int page = 1;
    private SystemMessageListBean.DataBean messageBean;
    /**
     * Holds every item received since the last full reload; a long-press position is looked up
     * here.
     */
    private ArrayList<SystemMessageListBean.DataBean.ListBean> messageArryList = new ArrayList<>();
    @Bind(R.id.refresh_group)
    PullableLayout pullableLayout;
    @Bind(R.id.no_order_layout)
    RelativeLayout no_order_layout;
    @Bind(R.id.left_img)
    ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        netWorkApi = ApiClient.getInstance();
        initView();
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Responses that arrive while the screen is finishing are ignored, so no view is touched
        // after finish().
        if (!this.isFinishing()) {
            WaitForLoadView.dismissLoading();
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST":
                        pullableLayout.refreshFinish(0);
                        messageBean = ((SystemMessageListBean) responseBean).getData();
                        // An empty first page swaps the list for the no_order_layout placeholder.
                        // Otherwise the placeholder is hidden and the adapter gets the new items.
                        if (messageBean.getList().size() == 0) {
                            no_order_layout.setVisibility(View.VISIBLE);
                            pullableLayout.setVisibility(View.GONE);
                        } else {
                            no_order_layout.setVisibility(View.GONE);
                            pullableLayout.setVisibility(View.VISIBLE);
                            systemMessageListAdapter.reFresh(messageBean.getList());
                        }
                        messageArryList.clear();
                        messageArryList.addAll(messageBean.getList());
                        break;
                    case "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST_MORE":
                        pullableLayout.loadmoreFinish(0);
                        messageBean = ((SystemMessageListBean) responseBean).getData();
                        // Appended to both lists, so long-press positions past the first page
                        // still resolve.
                        messageArryList.addAll(messageBean.getList());
                        systemMessageListAdapter.upDate(messageBean.getList());
                        break;
                    case "com.ralderix.duoroukeappDELETE_SYSTEM_MESSAGE":
                        Toast.makeText(MyApplication.mContext, "删除消息成功", Toast.LENGTH_SHORT).show();
                        RxBus.get().post("REFRESH_SYSTEM_MESSAGE_NUM", "REFRESH_SYSTEM_MESSAGE_NUM");
                        // After a delete, REFRESH_SYSTEM_MESSAGE_NUM is posted for its subscribers
                        // and the list restarts from page 1.
                        page = 1;
                        getMessageList(page, "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST");
                }
            }else {
                Toast.makeText(MyApplication.mContext,responseBean.msg,Toast.LENGTH_SHORT).show();
                if ("com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST".equals(responseBean.flagId)) {
                    pullableLayout.refreshFinish(1);
                } else if ("com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST_MORE".equals(responseBean.flagId)) {
                    pullableLayout.loadmoreFinish(1);
                    // Undoes the ++page from onLoadMore, so the next load-more asks for the same
                    // page: page 2 became 3 for the request and goes back to 2 here.
                    page--;
                }
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        WaitForLoadView.dismissLoading();
        // Only the two list flagIds are handled here. A failed first load shows the placeholder,
        // and a failed load-more rolls page back.
        switch (responseBean.flagId) {
            case "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST":
                pullableLayout.refreshFinish(0);
                no_order_layout.setVisibility(View.VISIBLE);
                pullableLayout.setVisibility(View.GONE);
                break;
            case "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST_MORE":
                pullableLayout.loadmoreFinish(1);
                page--;
                break;
        }

    }

    private void initView() {
        titleTv.setText("通知列表");
        backImage.setImageResource(R.mipmap.back_icon);
        getMessageList(page, "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST");
        // The adapter gets its own copy of the list, so later clear and addAll calls on
        // messageArryList reach the rows only through reFresh or upDate.
        systemMessageListAdapter = new SystemMessageListAdapter(this, Lists.newArrayList(messageArryList));
        messageList.setAdapter(systemMessageListAdapter);
        systemMessageListAdapter.setItemLongClick(new SystemMessageListAdapter.ItemLongClick() {
            @Override
            public void longClick(int position) {
                Intent intent = new Intent(SystemMessageActivity.this, SystemMessageDetail.class);
                intent.putExtra("messageId", messageArryList.get(position).getMessage_id());
                // Marks the item as opened locally and redraws the list from a fresh copy before
                // the detail screen starts.
                messageArryList.get(position).setMessage_open("1");
                systemMessageListAdapter.reFresh(Lists.newArrayList(messageArryList));
                startActivity(intent);
            }
        });
        pullableLayout.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullableLayout pullableView) {
                //下拉刷新
                page = 1;
                getMessageList(page, "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST");
            }

            @Override
            public void onLoadMore(PullableLayout pullableView) {
                //加载更多
                if (messageBean == null) {
                    pullableView.loadmoreFinish(1);
                    return;
                }
                ++page;
                // total_page must be a numeric string. With total_page "3" and page already 3,
                // page becomes 4, 3 < 4 holds, and no request is sent.
                if (Integer.valueOf(messageBean.getTotal_page()) < page) {
                    pullableView.loadmoreFinish(6);
                } else {
                    getMessageList(page, "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST_MORE");
                }
            }
        });
    }

    @OnClick(R.id.left_img)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }

    private void getMessageList(int page, String flagId) {
        // The request params are merged over the secondary params, so request values win on shared
        // keys, and the union is signed. Only the common params, page and sign are sent. sign is
        // added after signing, so it is not part of its own input.
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("page", "" + page);
        HashMap<String, String> newParams = RequestParams.getSecondaryParams();
        newParams.putAll(params);
        params.put("sign", SignUtils.sign(newParams));
        netWorkApi.getSystemMessageList2(this, params, flagId);
    }

    @Override
    protected void onDestroy() {
        // Nulls the bound views through the view binder.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
