/*
 * Shows a paged, pull-to-refresh list of stores matching the keyword passed in the launching
 * intent, with tabs that change the sort order. Every request goes through getSearchResult, which
 * signs the shared parameter map and hands it to ApiClient along with a flag id. The reply comes
 * back through onSuccess or onError. There, the first-page flag replaces the results and the
 * load-more flag appends to them. The map, page, totalPage and resultList are shared by the
 * refresh, load-more, auto-load and sort paths, so each path rewrites page in the map before it
 * asks for data. Views are bound in onCreate and unbound in onDestroy.
 */
package com.ralderix.duoroukeapp.ui.search;

import android.content.Intent;
import android.graphics.Color;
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
import com.ralderix.duoroukeapp.adapter.search.StoreSearchResultRecycleAdapter;
import com.ralderix.duoroukeapp.beans.search.SearchStoreResultBean;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.ViewSlideAnimator;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索商家结果
 */
public class SearchStoreResultActivity extends BaseActivity {
    @Bind(R.id.search_word)
    TextView searchWord;
    @Bind(R.id.composite_text)
    TextView composite_text;
    @Bind(R.id.rank_text)
    TextView rank_text;
    @Bind(R.id.sell_num)
    TextView sell_num;
    @Bind(R.id.favorable_rate)
    TextView favorable_rate;
    @Bind(R.id.result_grid_view)
    RecyclerView resultGridView;
    @Bind(R.id.no_data_lin)
    LinearLayout no_data_lin;
    @Bind(R.id.pull_refresh_layout)
    PullableLayout pullableLayout;
    @Bind(R.id.civ_to_top)
    ImageView civ_to_top;
    private StoreSearchResultRecycleAdapter storeSearchResultAdapter;
    /**
     * Holds "" for the composite tab and "1", "2" or "3" for the other tabs. It is read only to
     * ignore a tap on the tab that is already active.
     */
    private String sortType = "";
    /**
     * Page number of the most recent request, starting at 1. It is bumped before a load-more
     * request and stepped back when that request fails.
     */
    private int page = 1;
    /**
     * Set from the page info of a non-empty first-page reply. The manual load-more path compares
     * it with page to decide whether to send a request.
     */
    private int totalPage = 0;
    private SearchStoreResultBean.DataBean.PageBean pageInfo;
    /**
     * Mirrors the rows on screen. Its size, not the adapter's, sets the auto-load threshold in the
     * scroll listener.
     */
    private List<SearchStoreResultBean.DataBean.ListBean> resultList = new ArrayList<>();
    private String key_words;
    private ApiClient netWorkApi;
    /**
     * Kept for the activity's lifetime. keyword, type, page, sort_key and sort_way put here stay
     * in place for every later request until they are overwritten or removed.
     */
    private HashMap map = RequestParams.getPrimaryParams();
    private int screenHeight;
    private int preRequsrtPage = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store_result);
        ButterKnife.bind(this);
        netWorkApi = ApiClient.getInstance();
        initView();
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // Only code "200" is handled. Other codes end the pull as failed, and a failed
            // load-more gives its page back.
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case "com.ralderix.duoroukeappGET_SEARCH_RESULT"://搜索结果
                        pullableLayout.refreshFinish(0);
                        // The list from the reply becomes resultList itself, and later load-more
                        // replies are appended to this same list.
                        resultList = ((SearchStoreResultBean) responseBean).getData().getList();
                        if (resultList.size() > 0) {
                            no_data_lin.setVisibility(View.GONE);
                            pullableLayout.setVisibility(View.VISIBLE);
                            pageInfo = ((SearchStoreResultBean) responseBean).getData().getPage();
                            totalPage = Integer.valueOf(pageInfo.getTotal_page());
                            // The adapter gets a copy of the list, so appending to resultList does
                            // not change the adapter's data until upData is called.
                            storeSearchResultAdapter.reFreshData(Lists.newArrayList(resultList));
                        } else {
                            // On an empty reply the no-data view replaces the list. pageInfo,
                            // totalPage and the adapter keep whatever the last non-empty reply
                            // left.
                            no_data_lin.setVisibility(View.VISIBLE);
                            pullableLayout.setVisibility(View.GONE);
                        }
                        break;
                    case "com.ralderix.duoroukeappGET_SEARCH_MORE_RESULT"://加载更多
                        preRequsrtPage++;
                        pullableLayout.loadmoreFinish(0);
                        resultList.addAll(((SearchStoreResultBean) responseBean).getData().getList());
                        // Only the new page's rows are passed to upData, while resultList keeps
                        // the full set for the scroll threshold.
                        storeSearchResultAdapter.upData(Lists.newArrayList(((SearchStoreResultBean) responseBean).getData().getList()));
                        break;
                }
            } else if ("com.ralderix.duoroukeappGET_SEARCH_MORE_RESULT".equals(responseBean.flagId)) {
                pullableLayout.loadmoreFinish(1);
                page--;
            } else {
                pullableLayout.refreshFinish(1);
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        // Skipped once the activity is finishing, as in onSuccess: the views may be unbound.
        if (!isFinishing()) {
            pullableLayout.refreshFinish(1);
            pullableLayout.loadmoreFinish(1);
            // The failed page is asked for again by the next load-more.
            if ("com.ralderix.duoroukeappGET_SEARCH_MORE_RESULT".equals(responseBean.flagId)) {
                page--;
            }
        }
    }

    private void initView() {
        key_words = getIntent().getStringExtra("keywords");
        searchWord.setText(key_words);
        screenHeight = DisplayUtils.getScreenHeight(this);
        // keyword and type are set once and stay in map for all later requests. The first request
        // goes out before any page key is added here, and before the adapter below is created.
        map.put("keyword", key_words);
        map.put("type", "store");
        getSearchResult(map, "com.ralderix.duoroukeappGET_SEARCH_RESULT");

        LinearLayoutManager manager = new LinearLayoutManager(this) {
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        resultGridView.setLayoutManager(manager);
        storeSearchResultAdapter = new StoreSearchResultRecycleAdapter(this);
        resultGridView.setAdapter(storeSearchResultAdapter);
        pullableLayout.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullableLayout pullableLayout) {
                // A refresh restarts at page 1 but keeps the current sort_key and sort_way, so it
                // reloads the list in the chosen order.
                page = 1;
                preRequsrtPage = 0;
                map.put("page", page + "");
                getSearchResult(map, "com.ralderix.duoroukeappGET_SEARCH_RESULT");
            }

            @Override
            public void onLoadMore(PullableLayout pullableLayout) {
                // Example with totalPage 3: page 2 becomes 3 and page 3 is requested; page 3
                // becomes 4, which is past totalPage, so the pull is finished and no request is
                // sent.
                page++;
                if (totalPage < page) {//ListView底部显示没有更多数据了
                    pullableLayout.loadmoreFinish(6);
                } else {
                    map.put("page", page + "");
                    getSearchResult(map, "com.ralderix.duoroukeappGET_SEARCH_MORE_RESULT");
                }
            }
        });
        resultGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = resultList.size();
                //剩下6个item时自动加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && totalItemCount - 6 <= lastVisibleItem && lastVisibleItem < totalItemCount) {
                    page++;
                    map.put("page", page + "");
                    getSearchResult(map, "com.ralderix.duoroukeappGET_SEARCH_MORE_RESULT");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                /**
                 * 获取第一个可见item的position
                 */
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // The visibility checks make each hide or show run once per crossing of the first
                // row, rather than on every scroll event.
                if (firstVisibleItemPosition == 0) {
                    if (civ_to_top.getVisibility() == View.VISIBLE) {
                        ViewSlideAnimator.hide(civ_to_top);
                    }
                } else {
                    if (civ_to_top.getVisibility() == View.GONE) {
                        ViewSlideAnimator.show(civ_to_top);
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_title_left, R.id.composite_table_id, R.id.rank_text_table_id, R.id.sell_num_id, R.id.favorable_rate_id, R.id.ll_search, R.id.civ_to_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_left:
                finish();
                break;
            case R.id.composite_table_id:
                // Each sort tab sends a request only when it is not already active. It then
                // highlights its own label, resets the rest to color_333, restarts at page 1 and
                // replaces the list through the first-page flag.
                if (!"".equals(sortType)) {
                    sortType = "";
                    composite_text.setTextColor(Color.parseColor("#ea3e51"));
                    rank_text.setTextColor(getResources().getColor(R.color.color_333));
                    sell_num.setTextColor(getResources().getColor(R.color.color_333));
                    favorable_rate.setTextColor(getResources().getColor(R.color.color_333));
                    page = 1;
                    map.put("page", page + "");
                    // The composite tab removes both sort keys instead of sending a value, so the
                    // request carries no sort at all.
                    map.remove("sort_key");
                    map.remove("sort_way");
                    getSearchResult(map, "com.ralderix.duoroukeappGET_SEARCH_RESULT");
                }
                break;
            case R.id.rank_text_table_id:
                if (!"1".equals(sortType)) {
                    sortType = "1";
                    composite_text.setTextColor(getResources().getColor(R.color.color_333));
                    rank_text.setTextColor(Color.parseColor("#ea3e51"));
                    sell_num.setTextColor(getResources().getColor(R.color.color_333));
                    favorable_rate.setTextColor(getResources().getColor(R.color.color_333));
                    page = 1;
                    map.put("page", page + "");
                    map.put("sort_key", "1");
                    map.put("sort_way", "2");
                    getSearchResult(map, "com.ralderix.duoroukeappGET_SEARCH_RESULT");
                }
                break;
            case R.id.sell_num_id:
                if (!"2".equals(sortType)) {
                    sortType = "2";
                    composite_text.setTextColor(getResources().getColor(R.color.color_333));
                    rank_text.setTextColor(getResources().getColor(R.color.color_333));
                    sell_num.setTextColor(Color.parseColor("#ea3e51"));
                    favorable_rate.setTextColor(getResources().getColor(R.color.color_333));
                    page = 1;
                    map.put("page", page + "");
                    map.put("sort_key", "2");
                    map.put("sort_way", "2");
                    getSearchResult(map, "com.ralderix.duoroukeappGET_SEARCH_RESULT");
                }
                break;
            case R.id.favorable_rate_id:
                if (!"3".equals(sortType)) {
                    sortType = "3";
                    composite_text.setTextColor(getResources().getColor(R.color.color_333));
                    rank_text.setTextColor(getResources().getColor(R.color.color_333));
                    sell_num.setTextColor(getResources().getColor(R.color.color_333));
                    favorable_rate.setTextColor(Color.parseColor("#ea3e51"));
                    page = 1;
                    map.put("page", page + "");
                    map.put("sort_key", "3");
                    map.put("sort_way", "2");
                    getSearchResult(map, "com.ralderix.duoroukeappGET_SEARCH_RESULT");
                }
                break;
            case R.id.ll_search:
                // Opens the search screen and closes this one, so going back does not return to
                // these results.
                startActivity(new Intent(SearchStoreResultActivity.this, SearchActivity.class));
                finish();
                break;
            case R.id.civ_to_top:
                resultGridView.scrollToPosition(0);
                // Hidden here directly because scrollToPosition may not leave the first row
                // visible in a way that triggers the hide branch in onScrolled.
                ViewSlideAnimator.hide(civ_to_top);
                break;
        }
    }

    /**
     * Builds a fresh map of common parameters and layers params over it, so the page's values win
     * on any shared key. The signing input is the secondary parameters with that merged map on
     * top.
     */
    private void getSearchResult(HashMap<String, String> params, String requestCode) {
        HashMap commonParams = RequestParams.getCommonParams();
        commonParams.putAll(params);
        HashMap signParams = RequestParams.getSecondaryParams();
        signParams.putAll(commonParams);
        // The sign is computed before the "sign" key is added, and it is added to the map that is
        // sent, not to signParams, so the sign is never part of its own input.
        commonParams.put("sign", SignUtils.getSign(signParams));
        netWorkApi.getStoreSearchResult2(this, commonParams, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views. The isFinishing checks in onSuccess and onError keep late
        // replies away from them.
        ButterKnife.unbind(this);
    }
}
