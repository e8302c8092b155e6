/*
 * Shows the user's refund and after-sales orders in a pull-to-refresh list that pages through
 * server results. Requests go out through ApiClient with a flag string, and onSuccess and
 * finishPull switch on that flag, so each request's flag must match a case there. The page and
 * allPage fields carry paging state between onLoadMore, the responses and finishPull. A refresh,
 * an RxBus post tagged REFRESH_REFUND_ORDER_ACTIVITY or a cancel response reloads page 1. A
 * non-empty service-list response opens a picker that starts a chat with the chosen agent.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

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
import com.ralderix.duoroukeapp.adapter.usercenter.RefundOrderAdapter;
import com.ralderix.duoroukeapp.beans.OptionsPickerBean;
import com.ralderix.duoroukeapp.beans.usercenter.CustomerServiceBean;
import com.ralderix.duoroukeapp.beans.usercenter.RefundOrderBean;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.customview.OptionsPickerView;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.ImKitHolder;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.google.common.collect.Lists;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefundOrderActivity extends BaseActivity {
    @Bind(R.id.refund_order)
    MyListView refundOrderList;
    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.refresh_group)
    PullableLayout pullableLayout;
    @Bind(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    private RefundOrderAdapter refundOrderAdapter;
    /**
     * Last page requested. getRefundList resets it to 1, onLoadMore raises it, and finishPull
     * lowers it again when a load-more fails.
     */
    private int page = 1;
    /**
     * Rows received so far. First-page responses replace it and load-more responses append to it,
     * while the adapter is always handed copies.
     */
    private  List<RefundOrderBean.DataBean.ListBean > refundList = new ArrayList<RefundOrderBean.DataBean.ListBean>();
    private ApiClient netWorkApi;
    private RefundOrderBean refundOrderBean;
    /**
     * Total page count from the latest non-empty first-page response. It stays 0 until one
     * arrives, so load-more stops at once before that (page 2 > 0).
     */
    private int allPage;
    private OptionsPickerView serviceOption;
    /**
     * Agents from the last service-list response. The picker's selected index is read back against
     * this list.
     */
    private List<CustomerServiceBean.DataBean> serviceList;

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Responses that arrive after the screen has started finishing are ignored, so no views
        // are touched.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // Only code "200" counts as success. Any other code ends the matching pull gesture as
            // failed and shows the server's message.
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case "com.ralderix.duoroukeappGET_REFUND_ORDER":
                        pullableLayout.refreshFinish(0);
                        refundOrderBean = (RefundOrderBean) responseBean;
                        // refundList is replaced by the server list, so a page-1 reload discards
                        // any rows added by load-more.
                        refundList.clear();
                        refundList = refundOrderBean.getData().getList();
                        // An empty first page swaps the list for the empty-state layout and
                        // returns before allPage is updated.
                        if (refundList.size() == 0){
                            pullableLayout.setVisibility(View.GONE);
                            noOrderLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        refundOrderAdapter.refreshData(Lists.newArrayList(refundList));
                        // Example: total_page "3" lets onLoadMore request pages 2 and 3 and stop
                        // when page reaches 4.
                        allPage = Integer.valueOf(refundOrderBean.getData().getTotal_page());
                        pullableLayout.setVisibility(View.VISIBLE);
                        noOrderLayout.setVisibility(View.GONE);
                        break;
                    case "com.ralderix.duoroukeappGET_REFUND_ORDER_MORE":
                        pullableLayout.loadmoreFinish(0);
                        refundOrderBean = (RefundOrderBean) responseBean;
                        // New rows are appended both to refundList and to the adapter, which is
                        // given its own copy.
                        refundList.addAll(Lists.newArrayList(refundOrderBean.getData().getList()));
                        refundOrderAdapter.upData(Lists.newArrayList(refundOrderBean.getData().getList()));
                        break;
                    case "com.ralderix.duoroukeappCANCEL_REFUND_ORDE":
                        Toast.makeText(MyApplication.mContext, "取消成功", Toast.LENGTH_SHORT).show();
                        // After a successful cancel the list is fetched again from page 1, so the
                        // shown rows come from the server again.
                        getRefundList();
                        break;
                    case "com.ralderix.duoroukeappGET_SERVICE_LIST":
                        serviceList = ((CustomerServiceBean) responseBean).getData();
                        // A null or empty agent list shows a notice instead of opening the picker.
                        if (serviceList!=null&&serviceList.size()>0){
                            choseService();
                        }else {
                            Toast.makeText(MyApplication.mContext, "客服下班啦", Toast.LENGTH_SHORT).show();
                        }
                break;
                }
            } else {
                finishPull(responseBean);
                Toast.makeText(MyApplication.mContext, responseBean.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // Network failures also end the refresh or load-more gesture with failure state 1,
            // through the same path as a non-200 code.
            finishPull(responseBean);
            Toast.makeText(MyApplication.mContext, "网络请求失败,请稍后重试~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finishes the pull gesture that a failed request started, with 1 marking failure for both
     * refresh and load-more. A failed load-more also lowers page, so the next pull asks for the
     * same page again. Example: page 3 fails, page drops to 2, and the next pull requests 3.
     */
    private void finishPull(ResponseBean responseBean) {
        if ("com.ralderix.duoroukeappGET_REFUND_ORDER".equals(responseBean.flagId)) {
            pullableLayout.refreshFinish(1);
        } else if ("com.ralderix.duoroukeappGET_REFUND_ORDER_MORE".equals(responseBean.flagId)) {
            pullableLayout.loadmoreFinish(1);
            page--;
        }
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_refund_order);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy. Without it, the refresh
        // subscriber never receives posts.
        RxBus.get().register(this);
        initView();
    }

    private void initView() {
        titleTv.setText("退款/售后");
        backImage.setImageResource(R.mipmap.back_icon);
        netWorkApi = ApiClient.getInstance();
        // The first-page request is sent before the adapter is created. The adapter starts from a
        // copy of refundList, which is still empty at this point.
        getRefundList();
        refundOrderAdapter = new RefundOrderAdapter(this, Lists.newArrayList(refundList));
        refundOrderList.setAdapter(refundOrderAdapter);
        pullableLayout.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullableLayout pullableLayout) {
                getRefundList();
            }

            @Override
            public void onLoadMore(PullableLayout pullableLayout) {
                // page is raised before the bound check. When it passes allPage, the gesture ends
                // with state 6, no request is sent, and page stays raised until the next
                // getRefundList. Example: with allPage 3, page 3 becomes 4 and nothing is
                // requested.
                page++;
                if (allPage < page) {
                    pullableLayout.loadmoreFinish(6);
                    return;
                }
                // Builds the same signed parameters as getRefundList, only with the raised page
                // and the load-more flag.
                HashMap<String, String> commonParams = RequestParams.getCommonParams();
                commonParams.put("page", page + "");
                HashMap<String, String> params = RequestParams.getSecondaryParams();
                params.putAll(commonParams);
                commonParams.put("sign", SignUtils.sign(params));
                netWorkApi.getRefundOrder2(RefundOrderActivity.this, commonParams, "com.ralderix.duoroukeappGET_REFUND_ORDER_MORE");
                WaitForLoadView.showLoading(RefundOrderActivity.this, "正在努力加载中,请稍候~", true);
            }
        });
    }


    @OnClick({R.id.left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
        }

    }

    /**
     * Resets paging and requests page 1 under the first-page flag, which onSuccess treats as a
     * full replace of the list.
     */
    private void getRefundList() {
        page = 1;
        // page is put into the common map before that map is merged into the secondary one, so the
        // signature covers it. The sign itself is added only to the common map, which is the map
        // sent.
        HashMap<String, String> commonParams = RequestParams.getCommonParams();
        commonParams.put("page", page + "");
        HashMap<String, String> params = RequestParams.getSecondaryParams();
        params.putAll(commonParams);
        commonParams.put("sign", SignUtils.sign(params));
        netWorkApi.getRefundOrder2(RefundOrderActivity.this, commonParams,"com.ralderix.duoroukeappGET_REFUND_ORDER");
        WaitForLoadView.showLoading(RefundOrderActivity.this, "正在努力加载中,请稍候~", true);
    }

    /**
     * Any string posted on this RxBus tag triggers a full reload; the string itself is not used.
     */
    @Subscribe(
            tags = {@Tag("REFRESH_REFUND_ORDER_ACTIVITY")}
    )
    public void refresh(String str) {
        getRefundList();
    }
/**
     * 选择客服
     */
    private void choseService(){
        {
            // Builds a one-column picker from serviceList and reuses the same picker across calls.
            // Each entry's im id becomes region_id and its nick name becomes region_name.
            if (serviceOption ==null){
                serviceOption = new OptionsPickerView(this);
            }

            ArrayList<OptionsPickerBean> list = new ArrayList<OptionsPickerBean>();
            int length = serviceList.size();
            for(int i=0;i<length;i++){
                OptionsPickerBean bean= new OptionsPickerBean();
                bean.region_id = serviceList.get(i).getIm_id();
                bean.region_name = serviceList.get(i).getNick_name();
                list.add(bean);
            }
            serviceOption.setPickerData(list);
            serviceOption.setTitleText("选择客服");
            serviceOption.setCyclic(false,false, false);
            serviceOption.setCancelable(true);
            serviceOption.setCurrentIndex(0, 0,0);
            serviceOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2,int options3) {
                    // options1 indexes serviceList because the picker entries were built in the
                    // same order. The selected agent's im id and the app key open a chat screen
                    // through ImKitHolder's kit.
                    String nickName = serviceList.get(options1).getIm_id();
                    String appKey = Constants.YUN_WANG_APP_KEY;
                    Intent builder = ImKitHolder.getImKit().getChattingActivityIntent(nickName, appKey);
                    startActivity(builder);

                }
            });
            serviceOption.show();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released and the RxBus subscription removed, so later posts on the bus do not
        // reach this destroyed activity.
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }

}
