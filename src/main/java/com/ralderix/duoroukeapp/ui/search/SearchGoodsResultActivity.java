/*
 * Shows the goods found by a keyword or category search and lets the user re-sort, filter, page
 * through the results and switch between a one-column list and a two-column grid. A single HashMap
 * of request parameters is built in onResume and then changed in place by the sort popup, the
 * sales tab, the filter event and paging. Every request goes through getSearchResult, which signs
 * a merged copy of that map. Responses are routed by flag in onSuccess and onError: a first page
 * replaces resultList, and a further page appends to it and only to the adapter on screen. Filter
 * settings travel through static FilterCache fields, which the filter button fills, the
 * FILTER_CONDITION bus event reads and clearDada empties on the way out.
 */
package com.ralderix.duoroukeapp.ui.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.search.PopListAdapter;
import com.ralderix.duoroukeapp.adapter.search.SearchGoodsBigViewAdapter;
import com.ralderix.duoroukeapp.adapter.search.SearchGoodsResultRecyclerviewAdapter;
import com.ralderix.duoroukeapp.beans.search.FilterBean;
import com.ralderix.duoroukeapp.beans.search.SearchResultBean;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.FilterCache;
import com.ralderix.duoroukeapp.utils.PoPupWindowUtil;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.SpacesItemDecoration;
import com.ralderix.duoroukeapp.utils.ViewSlideAnimator;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.google.common.collect.Lists;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果页
 *
 */
public class SearchGoodsResultActivity extends BaseActivity {

    /**
     * Flag ids passed with each request. onSuccess and onError compare responseBean.flagId against
     * these to tell a first page, a further page and filter data apart.
     */
    private static final String GET_SEARCH_RESULT = "com.ralderix.duoroukeappGET_SEARCH_RESULT";
    private static final String GET_FILTER_DATA = "com.ralderix.duoroukeappGET_FILTER_DATA";
    private static final String GET_SEARCH_MORE_RESULT = "com.ralderix.duoroukeappGET_SEARCH_MORE_RESULT";
    @Bind(R.id.composite_text_id)
    TextView composite_text;

    @Bind(R.id.composite_img_id)
    ImageView composite_img;

    @Bind(R.id.composite_table_id)
    LinearLayout composite_lyout;

    @Bind(R.id.sales_volume_table_id)
    LinearLayout sales_volume_table;

    @Bind(R.id.new_product_id)
    LinearLayout new_product_layout;

    @Bind(R.id.filtrate_table_id)
    LinearLayout filtrate_table;

    @Bind(R.id.search_word)
    TextView searchWord;

    @Bind(R.id.civ_to_top)
    ImageView civ_to_top;

    @Bind(R.id.no_data_lin)
    LinearLayout no_data_lin;

    @Bind(R.id.pull_refresh_layout)
    PullableLayout pullableLayout;

    @Bind(R.id.Search_goods_recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.goods_view)
    ImageView goods_view;

    private PopupWindow listPopupWindow;

    private LinearLayoutManager linearLayoutManager;

    private GridLayoutManager gridLayoutManager;

    private SearchGoodsBigViewAdapter searchGoodsBigViewAdapter;


    /**
     * Labels for the sort popup, in order. Their positions 0 to 2 are the cases handled by the
     * popup's onItemClick.
     */
    private final ArrayList<Object> itemData = new ArrayList<>();
    /**
     * True while the sort arrow is rotated open. It stops a second tap from rotating the arrow
     * again, and the popup's dismiss listener clears it.
     */
    private boolean hasClick;
    /**
     * True when the sales tab has not been highlighted since the last price sort. Price sorts set
     * it back to true so the next sales tap runs setUi again.
     */
    private boolean sales_volume_cl = true;
    private boolean new_product = true;
    /**
     * The four tab layouts that setUi walks when highlighting one of them.
     */
    private final List<LinearLayout> itemList = new ArrayList<>();

    private String key_words;

    /**
     * Every item loaded so far. A first-page response replaces it and each further page is
     * appended. Adapters receive Guava copies, so this list and the adapters' data stay separate.
     */
    private ArrayList<SearchResultBean.DataBean.ListBean> resultList = new ArrayList<>();
    private SearchResultBean.DataBean.PageBean pageInfo;

    private ArrayList<FilterBean.DataBean.FilterSpecBean> filter_spec;

    private ApiClient netWorkApi;
    //页面
    private int page = 1;
    /**
     * Stays zero until a non-empty first page arrives, which keeps both paging paths from
     * requesting more: with page 1, the scroll check 1 < 0 fails, and onLoadMore sees 0 < 2 and
     * sends nothing.
     */
    private int totalPage = 0;
    private SearchGoodsResultRecyclerviewAdapter searchResultAdapter;
    /**
     * Shared request parameters, created once in onResume and then changed in place by the sort,
     * paging and filter handlers.
     */
    private HashMap map;
    /**
     * An empty string means no sort parameter, "1" means a price sort and "2" the sales sort. The
     * handlers compare against it to avoid re-sending the sort already in effect.
     */
    private String sortKey = "";

    private int preRequsrtPage = 0;

    /**
     * Set while a scroll-triggered page request is in flight and cleared by both response paths,
     * so the scroll listener sends at most one such request at a time.
     */
    private boolean loadingMore;

    private String gc_id;

    /**
     * Set by the sales tab so that the next opening of the sort popup clears its checked row.
     */
    private boolean clickNewProduct, clickSale;
    /**
     * When empty, getSearchResult removes buy_pipe from the request; any other value is sent.
     */
    private String buy_pipe = "";

    /**
     * "small_view" selects the linear list and "big_view" the grid. It decides which adapter
     * receives response data and is persisted under "searchgoodsview".
     */
    private String scanView = "small_view";

    /**
     * Two dp of spacing, added only when the grid is shown and removed when switching back to the
     * list.
     */
    private SpacesItemDecoration decoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_result);
        ButterKnife.bind(this);
        // Registering is what delivers the FILTER_CONDITION event to filter; onDestroy undoes it.
        RxBus.get().register(this);
        netWorkApi = ApiClient.getInstance();
        // initView reads the intent extras into key_words and gc_id before the first onResume
        // builds the request map from them.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is built on the first resume and kept afterwards. When gc_id is present it wins
        // and keyword is removed.
        if (map == null) {
            map = RequestParams.getPrimaryParams();
            if (key_words != null) {
                map.put("keyword", key_words);
            }
            if (gc_id != null) {
                map.put("gc_id", gc_id);
                map.remove("keyword");
            }
            map.put("type", "goods");
        }
        // An empty list triggers a first-page request on every resume, so returning to a search
        // that found nothing asks again. Once results exist, resuming keeps them.
        if (resultList.size() == 0) {
            getSearchResult(map, GET_SEARCH_RESULT);
        }
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Responses that arrive after finish() are ignored, so no view is updated and no activity
        // is started from a closing screen.
        if (!this.isFinishing()) {
            WaitForLoadView.dismissLoading();
            // Only code "200" counts as success. Any other code goes to the branch below, which
            // only ends the pull state or rolls the page back.
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case GET_FILTER_DATA:
                        // The filter spec and goods classes reach FilterActivity through static
                        // FilterCache fields; only the keywords go in the intent.
                        filter_spec = ((FilterBean) responseBean).getData().getFilter_spec();
                        FilterCache.filterSpecs = filter_spec;
                        FilterCache.goodsClasses = ((FilterBean) responseBean).getData().getGoods_class();
                        Intent intent = new Intent(SearchGoodsResultActivity.this, FilterActivity.class);
                        intent.putExtra("key_words", key_words);
                        startActivity(intent);
                        break;
                    case GET_SEARCH_RESULT:
                        pullableLayout.refreshFinish(0);
                        // A first-page result replaces the whole list, as a pull-to-refresh, a new
                        // sort or a new filter requires.
                        resultList = ((SearchResultBean) responseBean).getData().getList();
                        if (resultList.size() > 0) {
                            pageInfo = (((SearchResultBean) responseBean).getData()).getPage();
                            // Parsed from the string the server sends; it bounds both load-more
                            // paths.
                            totalPage = Integer.valueOf(pageInfo.getTotal_page());
                            if("small_view".equals(scanView)){
                                searchResultAdapter.reFreshData(Lists.newArrayList(resultList));
                            }else {
                                searchGoodsBigViewAdapter.reFreshData(Lists.newArrayList(resultList));
                            }
                            searchGoodsBigViewAdapter.reFreshData(Lists.newArrayList(resultList));
                            pullableLayout.setVisibility(View.VISIBLE);
                            no_data_lin.setVisibility(View.GONE);
                        } else {
                            // An empty first page hides the list and shows the no-data view, while
                            // pageInfo and totalPage keep their previous values.
                            no_data_lin.setVisibility(View.VISIBLE);
                            pullableLayout.setVisibility(View.GONE);
                        }
                        break;
                    case GET_SEARCH_MORE_RESULT:
                        // Clearing the flag lets the scroll listener request the next page.
                        loadingMore = false;
                        preRequsrtPage++;
                        pullableLayout.loadmoreFinish(0);
                        // Only the new items go to the visible adapter. The other adapter catches
                        // up through reFreshData when the view mode is toggled.
                        resultList.addAll(((SearchResultBean) responseBean).getData().getList());
                        if("small_view".equals(scanView)){
                            searchResultAdapter.upData(Lists.newArrayList(((SearchResultBean) responseBean).getData().getList()));
                        }else {
                            searchGoodsBigViewAdapter.upData(Lists.newArrayList(((SearchResultBean) responseBean).getData().getList()));
                        }
                        break;
                    default:
                        break;
                }
            } else {
                switch (responseBean.flagId) {
                    case GET_SEARCH_RESULT:
                        pullableLayout.refreshFinish(1);
                        break;
                    case GET_SEARCH_MORE_RESULT:
                        loadingMore = false;
                        pullableLayout.loadmoreFinish(1);
                        // A rejected further page moves page back one step, so the next load-more
                        // asks for the same page again.
                        page--;
                        break;
                    default:
                        break;
                }

            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        // The refresh and load-more indicators are both ended without checking which request
        // failed.
        WaitForLoadView.dismissLoading();
        pullableLayout.refreshFinish(1);
        pullableLayout.loadmoreFinish(1);
        switch (responseBean.flagId) {
            // Same rollback as for a rejected page: if page 3 fails, page returns to 2 and the
            // next load-more asks for 3 again.
            case GET_SEARCH_MORE_RESULT:
                loadingMore = false;
                page--;
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Read before the first onResume, which builds the request map from these two fields.
        key_words = getIntent().getStringExtra("keywords");
        gc_id = getIntent().getStringExtra("gc_id");
        searchWord.setText(key_words);
        itemData.add("综合排序");
        itemData.add("价格由高到低");
        itemData.add("价格由低到高");

        itemList.add(composite_lyout);
        itemList.add(sales_volume_table);
        itemList.add(new_product_layout);
        itemList.add(filtrate_table);

        pullableLayout.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullableLayout pullableLayout) {
                // A refresh restarts from page 1, and its response replaces resultList.
                page = 1;
                preRequsrtPage = 0;
                map.put("page", "" + page);
                getSearchResult(map, GET_SEARCH_RESULT);
            }

            @Override
            public void onLoadMore(PullableLayout pullableLayout) {
                // If the incremented page is past totalPage, no request is sent and the layout
                // gets finish code 6. Otherwise that page is requested and appended on success.
                page++;
                if (totalPage < page) {
                    pullableLayout.loadmoreFinish(6);
                } else {
                    map.put("page", "" + page);
                    getSearchResult(map, GET_SEARCH_MORE_RESULT);
                }
            }
        });

        //设置适配器
        searchResultAdapter = new SearchGoodsResultRecyclerviewAdapter(this, Lists.newArrayList(resultList));
        // Both adapters are built up front on their own copies of resultList, so switching the
        // view mode later only swaps which one is attached.
        searchGoodsBigViewAdapter = new SearchGoodsBigViewAdapter(this, Lists.newArrayList(resultList));

        linearLayoutManager = new LinearLayoutManager(this) {

        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager = new GridLayoutManager(this, 2) {

        };
        // The grid manager is set first and stays in place when the stored mode is "big_view"; the
        // other two branches switch to the linear manager.
        recyclerView.setLayoutManager(gridLayoutManager);
        decoration = new SpacesItemDecoration(DisplayUtils.dp2px(this, 2));

        // Reads back the last chosen view mode. With nothing stored, list mode is used and saved.
        scanView = SharedPrefsUtil.getString(MyApplication.mContext, "searchgoodsview", null);
        if(scanView != null){
            switch (scanView){
                case "small_view":
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(searchResultAdapter);
                    goods_view.setImageResource(R.mipmap.small_view);
                    break;
                case "big_view":
                    goods_view.setImageResource(R.mipmap.big_view);
                    recyclerView.addItemDecoration(decoration);
                    recyclerView.setAdapter(searchGoodsBigViewAdapter);
                    break;
            }
        }else {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(searchResultAdapter);
            goods_view.setImageResource(R.mipmap.small_view);
            scanView = "small_view";
            SharedPrefsUtil.saveString(this, "searchgoodsview", null, "small_view");
        }


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast holds in both modes because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //最后一个可见的item
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                //总数
                int totalItemCount = resultList.size();

                // Fires when scrolling stops while the last visible position is within 6
                // of the end, e.g. with 20 items for positions 14 to 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loadingMore && page < totalPage
                        && (totalItemCount - 6 <= lastVisibleItem) && (lastVisibleItem<totalItemCount)) {
                    // The flag is raised before the request, so further idle events during the
                    // request do not send a second one.
                    loadingMore = true;
                    page++;
                    map.put("page", "" + page);
                    getSearchResult(map, GET_SEARCH_MORE_RESULT);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem;
                firstVisibleItem = ((LinearLayoutManager)
                        recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // The back-to-top button is hidden while the first item is visible and slides in
                // once that item scrolls off. The visibility checks keep the animation from
                // restarting on every scroll event.
                if (firstVisibleItem == 0) {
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

    @OnClick({R.id.rl_title_left, R.id.ll_search, R.id.composite_table_id, R.id.sales_volume_table_id, R.id.new_product_id, R.id.filtrate_table_id, R.id.civ_to_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_to_top:
                recyclerView.scrollToPosition(0);
                ViewSlideAnimator.hide(civ_to_top);
                break;
            case R.id.rl_title_left:
                // Static filter state is cleared before leaving, so the next search starts without
                // these filters.
                clearDada();
                finish();
                break;
            case R.id.ll_search:
                // Opens the search screen and closes this one instead of leaving it underneath.
                startActivity(new Intent(this, SearchActivity.class));
                finish();
                break;
            case R.id.composite_table_id:
                // The popup and its listeners are created on the first tap and reused afterwards,
                // so its checked row persists between openings.
                if (listPopupWindow == null) {
                    listPopupWindow = PoPupWindowUtil.createPopupWindow(this, itemData, new PoPupWindowUtil.PopListItemClickI() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case 0:
                                    // Choosing the composite order while no sort is set does
                                    // nothing. Otherwise sort_key is dropped and page 1 is
                                    // requested.
                                    if (!"".equals(sortKey)) {
                                        page = 1;
                                        map.put("page", "" + page);
                                        sortKey = "";
                                        sales_volume_cl = true;
                                        new_product = true;
                                        composite_text.setText("综合排序");
                                        sortKey = "";
                                        map.remove("sort_key");
                                        getSearchResult(map, GET_SEARCH_RESULT);
                                    }
                                    break;
                                case 1:
                                    // Both price sorts send sort_key 1 and differ only in
                                    // sort_way: 2 for high-to-low here, 1 for low-to-high below.
                                    // Resetting sales_volume_cl lets a later sales tap highlight
                                    // again.
                                    page = 1;
                                    map.put("page", "" + page);
                                    sortKey = "1";
                                    sales_volume_cl = true;
                                    new_product = true;
                                    composite_text.setText("价格由高到低");
                                    map.put("sort_key", "1");
                                    map.put("sort_way", "2");
                                    getSearchResult(map, GET_SEARCH_RESULT);
                                    // Weight 1.5 widens the composite tab for the longer price
                                    // label; the sales tab sets it back to weight 1.
                                    composite_lyout.setLayoutParams(new LinearLayout.LayoutParams(0
                                            , DisplayUtils.dp2px(SearchGoodsResultActivity.this, 30), 1.5f));
                                    break;
                                case 2:
                                    page = 1;
                                    map.put("page", "" + page);
                                    sortKey = "1";
                                    sales_volume_cl = true;
                                    new_product = true;
                                    map.put("sort_key", "1");
                                    map.put("sort_way", "1");
                                    getSearchResult(map, GET_SEARCH_RESULT);
                                    composite_text.setText("价格由低到高");
                                    composite_lyout.setLayoutParams(new LinearLayout.LayoutParams(0
                                            , DisplayUtils.dp2px(SearchGoodsResultActivity.this, 30), 1.5f));
                                    break;
                            }
                            // Whichever row is chosen, the composite tab turns red and setUi
                            // returns the sales tab to gray.
                            composite_text.setTextColor(Color.parseColor("#ea3e51"));
                            composite_img.setImageResource(R.drawable.down_arrow_red);
                            setUi(composite_lyout);

                        }
                    });
                    // Dismissal rotates the arrow back and lets the next opening rotate it again.
                    listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            closePopImg();
                            hasClick = false;
                        }
                    });
                }

                // Rotates the arrow from 0 to -180 degrees and holds it there; closePopImg later
                // runs 180 to 360 for the return.
                if (!hasClick) {
                    Animation rotateAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(200);
                    rotateAnimation.setFillAfter(true);
                    composite_img.startAnimation(rotateAnimation);
                    hasClick = true;
                }

                // After a sales sort, the popup's checked row is cleared with -1 through the
                // PopListAdapter kept as a tag on its content view under the popup layout id.
                if (clickNewProduct || clickSale) {
                    clickNewProduct = false;
                    clickSale = false;
                    PopListAdapter adapter = (PopListAdapter) listPopupWindow.getContentView().getTag(R.layout.list_popwindow);
                    adapter.updateChecked(-1);
                }
                // The popup is anchored below the divider view in this layout.
                listPopupWindow.showAsDropDown(findViewById(R.id.divide_line));
                break;
            case R.id.sales_volume_table_id:
                // Tapping sales while it is already the sort does nothing. Otherwise sort_key 2
                // with sort_way 2 is sent from page 1.
                if (!"2".equals(sortKey)) {
                    sortKey = "2";
                    map.put("sort_key", "2");
                    map.put("sort_way", "2");
                    page = 1;
                    map.put("page", "" + page);
                    getSearchResult(map, GET_SEARCH_RESULT);

                    composite_text.setText("价格由低到高");
                    // Both flags make the next popup opening clear its checked row. The composite
                    // tab gets back its default label, color, arrow and weight.
                    clickNewProduct = true;
                    clickSale = true;
                    composite_text.setTextColor(getResources().getColor(R.color.color_333));
                    composite_text.setText("综合排序");
                    composite_lyout.setLayoutParams(new LinearLayout.LayoutParams(0, DisplayUtils.dp2px(this, 30), 1));
                    composite_img.setImageResource(R.mipmap.down_arrow_rey);
                    // setUi runs only on the first sales tap since the last price sort, which is
                    // what sales_volume_cl tracks.
                    if (sales_volume_cl) {
                        setUi(sales_volume_table);
                    }
                    sales_volume_cl = false;
                }

                break;
            case R.id.new_product_id:
                // The first fully visible position is taken before the layout manager changes and
                // restored afterwards, so the user stays near the same item.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();

                if("small_view".equals(scanView)){
                    goods_view.setImageResource(R.mipmap.big_view);
                    scanView = "big_view";
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.addItemDecoration(decoration);
                    // The adapter about to be attached is refilled from resultList first, because
                    // pages loaded in the other mode were appended only to the other adapter.
                    searchGoodsBigViewAdapter.reFreshData(Lists.newArrayList(resultList));
                    recyclerView.setAdapter(searchGoodsBigViewAdapter);
                    SharedPrefsUtil.saveString(SearchGoodsResultActivity.this, "searchgoodsview", null, "big_view");
                }else {
                    scanView = "small_view";
                    goods_view.setImageResource(R.mipmap.small_view);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.removeItemDecoration(decoration);
                    searchResultAdapter.reFreshData(Lists.newArrayList(resultList));
                    recyclerView.setAdapter(searchResultAdapter);
                    SharedPrefsUtil.saveString(SearchGoodsResultActivity.this, "searchgoodsview", null, "small_view");
                }
                recyclerView.scrollToPosition(firstCompletelyVisible);
                break;
            case R.id.filtrate_table_id:
                // The local map shadows the field. Common params are overlaid with the search
                // params, the sign is computed over those plus the secondary params, and only the
                // local map, now carrying the sign, is sent.
                this.map.put("type", "goods");
                HashMap map = RequestParams.getCommonParams();
                map.putAll(this.map);
                HashMap<String, String> currentParams = RequestParams.getSecondaryParams();
                currentParams.putAll(map);
                map.put("sign", SignUtils.sign(currentParams));
                netWorkApi.getFilter2(this, map, GET_FILTER_DATA);
                // onSuccess or onError dismisses this loading view.
                WaitForLoadView.showLoading(this, "请稍等", true);
                break;
            default:
                break;
        }
    }

    /**
     * Of the four tabs only the sales tab changes color: its text turns red when it is cs and gray
     * otherwise, so passing composite_lyout un-highlights sales.
     */
    private void setUi(LinearLayout cs) {
        for (LinearLayout cll : itemList) {
            if (cll == cs) {
                if (cll.getId() == R.id.sales_volume_table_id) {
                    ((TextView) cll.findViewById(R.id.sales_volume_text)).setTextColor(getResources().getColor(R.color.red_color1));
                }
            } else {
                if (cll.getId() == R.id.sales_volume_table_id) {
                    ((TextView) cll.findViewById(R.id.sales_volume_text)).setTextColor(getResources().getColor(R.color.color_333));
                }
            }
        }
    }

    private void closePopImg() {
        // Restores full window opacity, then turns the arrow back through the same 180 degrees the
        // opening animation used.
        getWindow().getAttributes().alpha = 1f;
        Animation rotateAnimation = new RotateAnimation(180.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        composite_img.startAnimation(rotateAnimation);
    }

    /**
     * Builds the request as common params overlaid with the given map, so search values win on any
     * shared key. FLAG_ID is one of the constants that onSuccess and onError switch on.
     */
    private synchronized void getSearchResult(HashMap<String, String> map, String FLAG_ID) {
        HashMap currentParams = RequestParams.getCommonParams();

        // buy_pipe is added to or removed from the caller's map itself, so the shared field map
        // keeps the change.
        if ("".equals(buy_pipe)) {
            map.remove("buy_pipe");
        } else {
            map.put("buy_pipe", buy_pipe);
        }

        currentParams.putAll(map);
        // The sign covers the secondary params overlaid with the request, but only the request
        // plus the sign is sent.
        HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
        secondaryParams.putAll(currentParams);

        currentParams.put("sign", SignUtils.sign(secondaryParams));

        netWorkApi.getSearchResult2(this, currentParams, FLAG_ID);
    }


    /**
     * Runs on the FILTER_CONDITION bus event and rebuilds the filter parameters from FilterCache;
     * the event's string is not used.
     */
    @Subscribe(tags = {
            @Tag("FILTER_CONDITION")
    })
    public void filter(String s) {
        if (FilterCache.searchCategory != null) {
            // A null category leaves any gc_id already in the map in place.
            map.put("gc_id", FilterCache.searchCategory);
        }
        if (FilterCache.priceFrom != null) {
            // A null price removes the parameter.
            map.put("price_from", FilterCache.priceFrom);
        } else {
            map.remove("price_from");
        }
        if (FilterCache.priceTo != null) {
            map.put("price_to", FilterCache.priceTo);
        } else {
            map.remove("price_to");
        }
        if (FilterCache.selectedTags != null && FilterCache.selectedTags.size() > 0) {
            String tags = "";
            // Tag ids are joined with commas and the trailing comma is cut off: ["12", "34"] gives
            // "12,34," and then "12,34".
            for (int i = 0, j = FilterCache.selectedTags.size(); i < j; i++) {
                tags += FilterCache.selectedTags.get(i) + ",";
            }
            tags = tags.substring(0, tags.length() - 1);
            map.put("spec_value_id", tags);
        } else {
            map.remove("spec_value_id");
        }
        // A filter change restarts at page 1 and replaces the list.
        page = 1;
        map.put("page", "" + page);
        getSearchResult(map, GET_SEARCH_RESULT);
    }

    @Override
    public void onBackPressed() {
        // Empties the static filter cache, as the title-bar back button does.
        super.onBackPressed();
        clearDada();
        finish();
    }

    private void clearDada() {
        FilterCache.searchCategory = null;
        FilterCache.priceFrom = null;
        FilterCache.priceTo = null;
        FilterCache.selectedTags = null;
        FilterCache.goodsClasses = null;
        FilterCache.filterSpecs = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the view binding and the bus registration made in onCreate.
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }
}
