/*
 * Shows a paged list of goods similar to the spec_value_id passed in the launching intent.
 * onCreate binds views and calls initView, which sets up the list, the scroll and pull listeners,
 * and requests page one. getSimilarty sends each request with a flag that comes back in the
 * response, and onSuccess or onError switch on that flag to either replace the list or append a
 * page. page, totalPage, resultList and loadingMore are shared between the scroll listener and the
 * callbacks and together decide when the next page is fetched.
 */
package com.ralderix.duoroukeapp.ui.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.search.SimilartyAdapter;
import com.ralderix.duoroukeapp.beans.search.SearchResultBean;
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

public class SimilarityActivity extends BaseActivity
{
    /**
     * 1-based page number sent with the next request; the scroll listener advances it and a
     * refresh resets it to 1.
     */
    private int page = 1;
    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.title_tv)
    TextView titleTv;
    private ApiClient apiClient;
    @Bind(R.id.pull_refresh_layout)
    com.ralderix.duoroukeapp.pullableview.PullableLayout pullableLayout;
    @Bind(R.id.result_grid_view)
    RecyclerView resultListView;
    @Bind(R.id.no_data_lin)
    LinearLayout no_data_lin;
    private SimilartyAdapter similartyAdapter;
    private ArrayList<SearchResultBean.DataBean.ListBean> resultList = new ArrayList<>();
    /**
     * Page count from the last first-page response; the scroll listener sends no request for a
     * page number above it.
     */
    private int totalPage = 0;
    private SearchResultBean.DataBean.PageBean pageInfo;
    private String spec_value_id;
    /**
     * True while a next-page request is in flight, so further scrolls send no duplicate request.
     */
    private boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similarty);
        // Views must be bound before initView uses them, and apiClient must be set first because
        // initView already sends the first request.
        ButterKnife.bind(this);
        RxBus.get().register(this);
        apiClient = ApiClient.getInstance();
        initView();

    }

    @Override
    public void onSuccess(ResponseBean response)
    {
        // Cleared before the isFinishing check so a next-page response releases the guard even
        // when the screen is closing.
        if ("com.ralderix.duoroukeappGET_SIMILARTY_RESULT_MORE".equals(response.flagId))
        {
            loadingMore = false;
        }
        if (!isFinishing())
        {
            WaitForLoadView.dismissLoading();
            if ("200".equals((response.code)))
            {
                switch (response.flagId)
                {
                    case "com.ralderix.duoroukeappGET_SIMILARTY_RESULT":
                        pullableLayout.refreshFinish(0);
                        // The list reference is replaced by the new first page while the adapter
                        // gets a Guava copy, so later appends to resultList do not reach the
                        // adapter's list directly.
                        resultList = ((SearchResultBean) response).getData().getList();
                        if (resultList.size() > 0)
                        {
                            pageInfo = ((SearchResultBean) response).getData().getPage();
                            totalPage = Integer.valueOf(pageInfo.getTotal_page());
                            pullableLayout.setVisibility(View.VISIBLE);
                            no_data_lin.setVisibility(View.GONE);
                            similartyAdapter.reFreshData(Lists.<SearchResultBean.DataBean.ListBean>newArrayList(resultList));

                        } else
                        {
                            no_data_lin.setVisibility(View.VISIBLE);
                            pullableLayout.setVisibility(View.GONE);
                        }
                        break;
                    case "com.ralderix.duoroukeappGET_SIMILARTY_RESULT_MORE":
                        pullableLayout.loadmoreFinish(0);
                        // resultList is kept in step with the adapter's items because the scroll
                        // listener uses its size as the item count.
                        resultList.addAll(((SearchResultBean) response).getData().getList());
                        similartyAdapter.upData(Lists.<SearchResultBean.DataBean.ListBean>newArrayList(((SearchResultBean) response).getData().getList()));
                        break;
                }
            }
        }

    }

    @Override
    public void onError(ResponseBean response)
    {
        WaitForLoadView.dismissLoading();
        // A failed next page rolls page back, so the next scroll asks for the same page again; a
        // failed first page shows the empty view instead.
        if ("com.ralderix.duoroukeappGET_SIMILARTY_RESULT_MORE".equals(response.flagId))
        {
            loadingMore = false;
            page--;
            pullableLayout.loadmoreFinish(1);
            return;
        }
        pullableLayout.setVisibility(View.GONE);
        no_data_lin.setVisibility(View.VISIBLE);
    }

    private void initView()
    {
        titleTv.setText("相似商品");
        backImage.setImageResource(R.mipmap.back_icon);
        // Must be read before the getSimilarty call at the end of this method, since every request
        // sends it.
        spec_value_id = getIntent().getStringExtra("spec_value_id");
        similartyAdapter = new SimilartyAdapter(SimilarityActivity.this, Lists.newArrayList(resultList));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultListView.setLayoutManager(layoutManager);
        resultListView.setAdapter(similartyAdapter);
        resultListView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = resultList.size();
                // load the next page once one of the last four items is visible
                if (!loadingMore && totalItemCount - 4 <= lastVisibleItem && lastVisibleItem < totalItemCount)
                {
                    // Example with totalPage 3: reaching the end while on page 3 raises page to 4,
                    // which is above totalPage, so loadmoreFinish(6) is called instead of sending
                    // a request.
                    page++;
                    if (totalPage < page)
                    {
                        pullableLayout.loadmoreFinish(6);
                    } else
                    {
                        loadingMore = true;
                        getSimilarty("com.ralderix.duoroukeappGET_SIMILARTY_RESULT_MORE");
                    }
                }

            }
        });
        pullableLayout.setOnRefreshListener(new PullableLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullableLayout pullToRefreshLayout)
            {
                // Resetting page and using the base flag makes onSuccess replace the list rather
                // than append to it.
                page = 1;
                getSimilarty("com.ralderix.duoroukeappGET_SIMILARTY_RESULT");
            }

            @Override
            public void onLoadMore(PullableLayout pullToRefreshLayout)
            {
                // onLoadMore sends no request; it only ends the pull gesture once no page remains,
                // leaving fetching to the scroll listener.
                if (totalPage < page)
                {
                    pullToRefreshLayout.loadmoreFinish(6);
                }
            }
        });
        getSimilarty("com.ralderix.duoroukeappGET_SIMILARTY_RESULT");

    }

    @OnClick({R.id.left_img})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.left_img:
                finish();
                break;
        }

    }

    private void getSimilarty(String flag)
    {
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("spec_value_id", spec_value_id);
        params.put("type", "goods");
        params.put("page", "" + page);
        HashMap<String, String> signParams = RequestParams.getSecondaryParams();
        // The signature covers the secondary params as well as the request params, but only the
        // request params plus sign are passed to findSimilarity2.
        signParams.putAll(params);
        String sign = SignUtils.sign(signParams);
        params.put("sign", sign);
        // flag comes back as response.flagId, which is how onSuccess and onError tell a refresh
        // from a next-page result.
        apiClient.findSimilarity2(this, params, flag);
        // The loading dialog shown here is dismissed in onSuccess or onError.
        WaitForLoadView.showLoading(SimilarityActivity.this, "正在努力搜索中,请稍等~", true);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }
}
