/*
 * Runs the home screen: a pull-to-refresh RecyclerView whose header carries a banner carousel, a
 * category grid and activity sections, and whose body shows recommended goods loaded page by page.
 * onCreateView binds the views and inflates the header, then initView configures the widgets and
 * either shows a retry panel, when no server time has been synced, or fires the start-up requests.
 * Each request signs its parameters and passes a flag string; the reply returns to onSuccess or
 * onError, which route on that flag to the widget it feeds. recommendCurPage and recommendPage are
 * shared by the load-more listener, the scroll listener and the failure branches that roll the
 * page back.
 */
package com.ralderix.duoroukeapp.ui.home;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.WebActivity;
import com.ralderix.duoroukeapp.adapter.home.CategoryGridviewAdapter;
import com.ralderix.duoroukeapp.adapter.home.RecommendStaggeredGridAdapter;
import com.ralderix.duoroukeapp.beans.BombBoxAdsBean;
import com.ralderix.duoroukeapp.beans.CommonBean;
import com.ralderix.duoroukeapp.beans.home.ActivityGridViewAdapter;
import com.ralderix.duoroukeapp.beans.home.BannerBean;
import com.ralderix.duoroukeapp.beans.home.CheckVersionBean;
import com.ralderix.duoroukeapp.beans.home.FirstPageBean;
import com.ralderix.duoroukeapp.beans.home.RecommendActivityBean;
import com.ralderix.duoroukeapp.beans.home.RecommendCategoryBean;
import com.ralderix.duoroukeapp.customview.MyGridView;
import com.ralderix.duoroukeapp.customview.MyScrollView;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.pullableview.PullableUtil;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.ui.category.CategoryActivity;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.search.SearchActivity;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;
import com.ralderix.duoroukeapp.utils.HttpCallBack;
import com.ralderix.duoroukeapp.utils.RecyclerViewDivider;
import com.ralderix.duoroukeapp.utils.SpacesItemDecoration;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.ralderix.duoroukeapp.utils.ViewSlideAnimator;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;
import com.ralderix.duoroukeapp.utils.ValueHolder;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.AppVersionHelper;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.ApkDownloader;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;
import com.ralderix.duoroukeapp.utils.BannerViewHolder;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页fragment
 */
public class FirstFragment extends Fragment implements View.OnClickListener, MyScrollView.ScrollListener, HttpCallBack {
    /**
     * Held by getInstance so repeated calls return one fragment; onDestroyView clears it so the
     * next call builds a new one.
     */
    private static Fragment firstFragmentInstance;
    @Bind(R.id.refresh_group)
    PullableLayout pullableLayout;
    @Bind(R.id.gv_recomment)
    RecyclerView gv_recomment;
    @Bind(R.id.unread_message)
    TextView unread_message;
    @Bind(R.id.message_layout)
    RelativeLayout message_layout;
    @Bind(R.id.sync_time_fail)
    RelativeLayout sync_time_fail;
    @Bind(R.id.reload)
    TextView reload;
    @Bind(R.id.system_message_layout)
    RelativeLayout systemMessageLayout;
    @Bind(R.id.civ_to_top)
    ImageView civ_to_top;
    private View headerView;
    private ConvenientBanner convenientBanner;//顶部广告栏控件
    private List<FirstPageBean.DataBean.ListBean> recommendList = new ArrayList<FirstPageBean.DataBean.ListBean>();//推荐商品集合
    private ArrayList<BannerBean.DataBean> bannerData;//广告栏数据集合
    private MyGridView categoryGridview;
    private LinearLayout activityLayout;
    private RelativeLayout recommendGoodsHead;//推荐商品头部
    private RecommendStaggeredGridAdapter recommendStaggeredGridAdapter;
    private CategoryGridviewAdapter categoryGridviewAdapter;
    private ActivityGridViewAdapter activityGridViewAdapter;
    private String messageNum;
    private int screenHeight;
    private ApiClient netWorkApi;

    /**
     * recommendPage is the total page count and stays 0 until the first GET_RECOMMEND success sets
     * it; only recommendCurPage starts at 1, and it names the page most recently asked for,
     * stepped back by one when a load-more fails.
     */
    private int recommendPage, recommendCurPage = 1;//推荐商品总页数，当前请求的页数
    /**
     * Counts load-more pages that succeeded; a refresh resets it to 0.
     */
    private int preRequsrtPage = 0;//已加载的更多页数
    /**
     * Flag string chosen by the last getDate call and passed with its request.
     */
    private String flag = "";
    /**
     * Running sum of vertical scroll deltas; above 0 means the list is below its top and the
     * back-to-top button should show.
     */
    private int scrollDistance = 0;

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static Fragment getInstance() {
        if (firstFragmentInstance == null) {
            firstFragmentInstance = new FirstFragment();
        }
        return firstFragmentInstance;
    }

    @Override
    public void onDestroyView() {
        firstFragmentInstance = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with register in onCreate, so the subscription spans the whole fragment lifetime,
        // not only its view.
        RxBus.get().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here lets reFreshSystemMessage receive tagged posts from creation on.
        RxBus.get().register(this);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // Any reply ends the loading dialog that the reload button opens.
        WaitForLoadView.dismissLoading();
        // Only code "200" takes the handling path; any other code is treated as failure below.
        if ("200".equals(response.code)) {
            // The flag string is first mapped to a branch number; flags not listed, such as those
            // getDate sets for rec_type 1 or 2, stay -1 and fall into default, so their replies
            // are ignored.
            int requestFlag = -1;
            switch (response.flagId) {
                case "com.ralderix.duoroukeappGET_RECOMMEND":
                    requestFlag = 0;
                    break;
                case "com.ralderix.duoroukeappGET_BANNER":
                    requestFlag = 1;
                    break;
                case "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_NUM":
                    requestFlag = 2;
                    break;
                case "com.ralderix.duoroukeappGET_RECOMMEND_MORE":
                    requestFlag = 3;
                    break;
                case "com.ralderix.duoroukeappGET_RECOMMEND_CATEGORY":
                    requestFlag = 4;
                    break;
                case "com.ralderix.duoroukeappGET_RECOMMEND_ACTIVITY":
                    requestFlag = 5;
                    break;
                case "com.ralderix.duoroukeappCHECK_VERSION":
                    requestFlag = 6;
                    break;
                case "com.ralderix.duoroukeappGET_SYNC_TIME":
                    requestFlag = 7;
                    break;
                case "com.ralderix.duoroukeappGET_BOMB_BOX_ADS":
                    requestFlag = 8;
                    break;
                default:
                    break;
            }
            switch (requestFlag) {
                case 0:
                    // Full reload: the list is replaced by the response's own list and the adapter
                    // gets a separate copy, so later appends to recommendList do not touch the
                    // adapter's list. Integer.valueOf throws if total_page is not numeric.
                    pullableLayout.refreshFinish(0);
                    recommendList.clear();
                    recommendList = ((FirstPageBean) response).getData().getList();
                    recommendPage = Integer.valueOf(((FirstPageBean) response).getData().getTotal_page());
                    recommendStaggeredGridAdapter.reFresh(Lists.newArrayList(recommendList));
                    // The goods heading is made visible once a page has arrived.
                    recommendGoodsHead.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    pullableLayout.refreshFinish(0);
                    // Kept so the banner click listener can look up the tapped item by position.
                    bannerData = ((BannerBean) response).getData();
                    createConvenientBanner();
                    break;
                case 2:
                    /**
                     * 解析系统消息
                     */
                    messageNum = ((CommonBean) response).getData().getTnum();
                    // A null or empty count leaves the badge as it was. E.g. "12" shows "9+", "3"
                    // shows "3", "0" hides the badge.
                    if (messageNum != null && !"".equals(messageNum)) {
                        int m = Integer.valueOf(messageNum);
                        if (m > 0) {
                            systemMessageLayout.setVisibility(View.VISIBLE);
                            if (m > 9) {
                                unread_message.setText("9+");
                            } else {
                                unread_message.setText(m + "");
                            }
                        } else {
                            systemMessageLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 3:
                    // Load-more success appends the page both to recommendList, whose size drives
                    // the scroll trigger, and to the adapter.
                    preRequsrtPage++;
                    pullableLayout.loadmoreFinish(0);
                    recommendList.addAll(((FirstPageBean) response).getData().getList());
                    recommendStaggeredGridAdapter.upData(((FirstPageBean) response).getData().getList());
                    break;
                case 4:
                    // Replaces the category grid's items with the response's list.
                    categoryGridviewAdapter.reFresh(((RecommendCategoryBean) response).getData());
                    break;
                case 5:
                    List<RecommendActivityBean.DataBean> dataBeen = ((RecommendActivityBean) response).getData();
                    int o = dataBeen.size();
                    // Sections are rebuilt from scratch so a refresh does not stack duplicates;
                    // each gets its own grid adapter, and the field ends up holding the last one.
                    activityLayout.removeAllViews();
                    for (int i = 0; i < o; i++) {
                        final RecommendActivityBean.DataBean bean = dataBeen.get(i);
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_firest_activity, null);
                        MyGridView myGridView = (MyGridView) view.findViewById(R.id.grid_view);
                        final ImageView pic = (ImageView) view.findViewById(R.id.pic);
                        // Banner height keeps a 240:720 ratio to screen width, e.g. 1080 px wide
                        // gives 1080*240/720 = 360 px.
                        pic.getLayoutParams().height = (DisplayUtils.getScreenWidth(getActivity()) * 240) / 720;
                        activityGridViewAdapter = new ActivityGridViewAdapter(getActivity(), bean.getList());
                        myGridView.setAdapter(activityGridViewAdapter);
                        // The banner image loads with a placeholder mipmap shown until it arrives.
                        GlideImageLoader.loadImageWithPlaceholder(getActivity(), bean.getBanner().images_banner, pic, R.mipmap.activity_banner);
                        pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type "1" opens a store, "2" a goods page, "4" a web page by url;
                                // any other type does nothing.
                                switch (bean.getBanner().type) {
                                    case "1":
                                        Intent intent1 = new Intent(MyApplication.mContext,StoreActivity.class);
                                        intent1.putExtra("storeId",bean.getBanner().item_id);
                                        startActivity(intent1);
                                        break;
                                    case "2":
                                        Intent intent2 = new Intent(MyApplication.mContext, GoodsMessageActivity.class);
                                        intent2.putExtra("goodsId",bean.getBanner().item_id);
                                        startActivity(intent2);
                                        break;
                                    case "4":
                                        Intent intent4 = new Intent(MyApplication.mContext, WebActivity.class);
                                        intent4.putExtra("url",bean.getBanner().url);
                                        startActivity(intent4);
                                        break;
                                }

                            }
                        });
                        // Sections are appended in reply order.
                        activityLayout.addView(view);
                    }
                    break;
                case 6:
                    // The version reply goes to checkUpdata, which decides whether to prompt.
                    checkUpdata(((CheckVersionBean)response).getData());
                    break;
                case 7:
                    // Server time arrived: hide the retry panel, show the list and run the same
                    // start-up requests as initView.
                    sync_time_fail.setVisibility(View.GONE);
                    pullableLayout.setVisibility(View.VISIBLE);
                    getDate("3", 1);
                    getBanner();
                    getSystemMessageNum();
                    getRecommendCategory();
                    getRecommendActivity();
                    checkVersion();
                    break;
                case 8:
                    BombBoxAdsBean bombBoxAdsBean = (BombBoxAdsBean)response;
                    // The ad dialog appears only when is_show equals "1".
                    if ("1".equals(bombBoxAdsBean.getData().is_show)){
                        showBombBox(bombBoxAdsBean.getData());
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Non-200 replies end any pull-refresh with status 1 whatever the flag; a failed
            // load-more also ends that gesture and steps recommendCurPage back, so the next
            // load-more asks for the same page again. E.g. page 3 fails: the counter goes from 3
            // to 2, and the next pull raises it to 3 again.
            pullableLayout.refreshFinish(1);
            int requestFlag2 = -1;
            switch (response.flagId) {
                case "com.ralderix.duoroukeappGET_RECOMMEND_MORE":
                    requestFlag2 = 0;
                    break;
                default:
                    break;
            }
            switch (requestFlag2) {
                case 0:
                    pullableLayout.loadmoreFinish(1);
                    recommendCurPage--;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(ResponseBean response) {
        WaitForLoadView.dismissLoading();
        // Transport errors get the same handling as non-200 replies in onSuccess.
        pullableLayout.refreshFinish(1);
        switch (response.flagId) {
            case "com.ralderix.duoroukeappGET_RECOMMEND_MORE":
                pullableLayout.loadmoreFinish(1);
                recommendCurPage--;
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FirstFragment");
        // The banner auto-pages every 3000 ms only while resumed, and onPause stops it; the
        // analytics page calls pair the same way.
        convenientBanner.startTurning(3000);

    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
        MobclickAgent.onPageEnd("FirstFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views are bound first, the API client is set before initView issues
        // requests, and the header is inflated before initView sizes the banner and attaches the
        // header to the adapter.
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        ButterKnife.bind(this, view);
        netWorkApi = ApiClient.getInstance();
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_item_first, null);
        initHeadView(headerView);
        initView();
        return view;
    }

    /**
     * These four ids match the listeners attached in the view binder, and each click reaches this
     * method through it.
     */
    @OnClick({R.id.tilte_message_layout, R.id.civ_to_top, R.id.search_text, R.id.type_category_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //去搜索
            case R.id.search_text:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.type_category_layout:
                Intent intent2 = new Intent(getActivity(), CategoryActivity.class);
                startActivity(intent2);
                break;
            case R.id.tilte_message_layout:
                // The message screen needs a login; logged-out users are sent to the login screen
                // instead.
                if (MyApplication.isLogin) {
                    Intent intent3 = new Intent(getActivity(), SystemMessageActivity.class);
                    startActivity(intent3);
                } else {
                    Intent intent4 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent4);
                }
                break;
            case R.id.civ_to_top:
                //回到顶部
                gv_recomment.scrollToPosition(0);
                scrollDistance = 0;
                ViewSlideAnimator.hide(civ_to_top);
                break;
            default:
                break;
        }
    }


    /**
     * Must run before initView and before any reply arrives, since both use these header fields.
     */
    private void initHeadView(View headerView) {
        convenientBanner = (ConvenientBanner) headerView.findViewById(R.id.convenientbanner);
        categoryGridview = (MyGridView) headerView.findViewById(R.id.category_gridview);
        activityLayout = (LinearLayout) headerView.findViewById(R.id.activity_layout);
        recommendGoodsHead = (RelativeLayout) headerView.findViewById(R.id.recommend_goods_head);
    }

    private void initView() {
        screenHeight = DisplayUtils.getScreenHeight(getActivity());
        // BOTH enables pull-down refresh and pull-up load-more.
        pullableLayout.setRefreshModel(PullableUtil.DIRECTION.BOTH);
        pullableLayout.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullableLayout pullableLayout) {
                // A refresh resets paging to page 1 and reloads every header section; unlike
                // start-up, it does not re-check the version.
                recommendCurPage = 1;
                preRequsrtPage = 0;
                getDate("3", 1);
                getBanner();
                getSystemMessageNum();
                getRecommendCategory();
                getRecommendActivity();
            }

            @Override
            public void onLoadMore(PullableLayout pullableLayout) {
                // The counter rises before the check; past the last page the gesture ends with
                // status 6 and no request. E.g. total 3, counter 3: it becomes 4, 3 < 4, so
                // nothing is fetched, and the counter stays raised until a refresh.
                recommendCurPage++;
                if (recommendPage < recommendCurPage) {
                    pullableLayout.loadmoreFinish(6);
                } else {
                    getMoreRecomendGoods();
                }
            }
        });
        // Banner height is screen width * 300 / 720, e.g. 1080 px gives 450 px.
        convenientBanner.getLayoutParams().height = DisplayUtils.getScreenWidth(getActivity()) * 300 / 720;
        convenientBanner.setPageIndicator(new int[]{R.mipmap.no_focus_point, R.mipmap.focus_point});
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes bannerData as set by the last banner reply; types map as for
                // the activity banners, with the web url taken from getAdv_url.
                switch (bannerData.get(position).getAdv_type()) {
                    case "1":
                        Intent intent1 = new Intent(getActivity(), StoreActivity.class);
                        intent1.putExtra("storeId",bannerData.get(position).getItem_id());
                        startActivity(intent1);
                        break;
                    case "2":
                        Intent intent2 = new Intent(getActivity(), GoodsMessageActivity.class);
                        intent2.putExtra("goodsId",bannerData.get(position).getItem_id());
                        startActivity(intent2);
                        break;
                    case "4":
                        Intent intent4 = new Intent(getActivity(), WebActivity.class);
                        intent4.putExtra("url",bannerData.get(position).getAdv_url());
                        startActivity(intent4);
                        break;
                }
            }
        });
        // Two columns; GridLayoutManager extends LinearLayoutManager, so the cast in
        // onScrollStateChanged holds.
        gv_recomment.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
        });
        recommendStaggeredGridAdapter = new RecommendStaggeredGridAdapter(getActivity());
        // The header rides inside the adapter so it scrolls with the goods.
        recommendStaggeredGridAdapter.setHeaderView(headerView);
        gv_recomment.setAdapter(recommendStaggeredGridAdapter);
        // 2 dp gaps between items, converted to pixels for this screen.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtils.dpToPx(getActivity(), 2.0F), true);
        gv_recomment.addItemDecoration(decoration);
        // Starts empty; the GET_RECOMMEND_CATEGORY reply fills it.
        categoryGridviewAdapter = new CategoryGridviewAdapter(getActivity(), new ArrayList<RecommendCategoryBean.DataBean>());
        categoryGridview.setAdapter(categoryGridviewAdapter);
        // No synced server time: hide the list and show a retry panel whose button fetches the
        // time under GET_SYNC_TIME; branch 7 in onSuccess then loads the content.
        if (ValueHolder.syncTime == null) {
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog opens after the request is sent; onSuccess and onError
                    // close it.
                    netWorkApi.getServerTime(FirstFragment.this, "com.ralderix.duoroukeappGET_SYNC_TIME");
                    WaitForLoadView.showLoading(getActivity(), "", true);
                }
            });
            sync_time_fail.setVisibility(View.VISIBLE);
            pullableLayout.setVisibility(View.GONE);
        } else {
            getDate("3", 1);
            getBanner();
            getSystemMessageNum();
            getRecommendCategory();
            getRecommendActivity();
            checkVersion();
        }

        gv_recomment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = recommendList.size();
                // Loads the next page when scrolling stops with the last visible position within 6
                // of the list size. E.g. 20 items and lastItem 15: 14 <= 15 and 20 >= 15, so with
                // counter 1 and total 3 the counter becomes 2 and page 2 is asked for.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (totalItemCount - 6 <= lastItem) && (totalItemCount >= lastItem)) {
                    if (recommendCurPage <= recommendPage) {
                        recommendCurPage++;
                        getMoreRecomendGoods();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the back-to-top button once scrolled below the top and hides it at or
                // above; the visibility checks stop the animation from restarting on each scroll
                // event.
                scrollDistance += dy;
                if (scrollDistance > 0) {
                    if (civ_to_top.getVisibility() == View.GONE) {
                        ViewSlideAnimator.show(civ_to_top);
                    }
                } else {
                    if (civ_to_top.getVisibility() == View.VISIBLE) {
                        ViewSlideAnimator.hide(civ_to_top);
                    }
                }

            }
        });
        // Prompts only when notifications are off and the "notification" preference was never
        // saved; "no thanks" saves it so the prompt stays away, while opening settings saves
        // nothing, so the prompt can return on a later start.
        if (!isNotificationEnabled(getActivity()) && SharedPrefsUtil.getString(getActivity(), "notification", null) == null) {
            final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
            // show runs before setContentView so the dialog's own layout is installed first and
            // then replaced by the custom view.
            dialog.show();
            View view = View.inflate(getContext(), R.layout.notification_layout, null);
            dialog.getWindow().setContentView(view);
            TextView no_thanks = (TextView) view.findViewById(R.id.no_thanks);
            TextView open_notification = (TextView) view.findViewById(R.id.open_notification);
            no_thanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The saved "true" matters only by being non-null, which is what the check
                    // above tests.
                    SharedPrefsUtil.saveString(getActivity(), "notification", null, "true");
                }
            });
            open_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    goToSet();
                }
            });
            dialog.show();
        }

        // The pop-up ad is requested on every initView, whether or not the server time is synced.
        HashMap<String, String> resultParams = RequestParams.getCommonParams();
        HashMap<String, String> encryptParams = RequestParams.getSecondaryParams();
        encryptParams.putAll(resultParams);
        String sign = SignUtils.generateSign(encryptParams);
        resultParams.put("sign",sign);
        netWorkApi.getBombBoxAds2(this,resultParams,"com.ralderix.duoroukeappGET_BOMB_BOX_ADS");
    }

    private void goToSet() {
        Intent intent = new Intent();
        // Opens this app's details page in system settings, naming the settings component
        // explicitly.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    private void createConvenientBanner() {
        // Rebuilds the carousel pages from bannerData, one BannerViewHolder per page.
        convenientBanner.setPages(
                new CBViewHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createHolder() {
                        return new BannerViewHolder();
                    }
                }, bannerData);
        convenientBanner.notifyDataSetChanged();
    }


    @Override
    public void onScrollListener(int scrollY) {
    }

    private void configRecycleView(RecyclerView rv) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new RecyclerViewDivider(
                MyApplication.mContext, LinearLayoutManager.HORIZONTAL));
    }

    /**
     * Maps the flag to rec_type and the reply flag; an unknown flag adds no rec_type and keeps
     * this.flag from the previous call. The calls here pass only "3".
     */
    private void getDate(String flag, int pager) {
        HashMap<String, String> resultParams = RequestParams.getCommonParams();
        switch (flag) {
            case "1":
                resultParams.put("rec_type", "1");
                this.flag = "com.ralderix.duoroukeappGET_YOU_LIKE";
                break;
            case "2":
                this.flag = "com.ralderix.duoroukeappGET_TODAY_SPECIAL_PRICE";
                resultParams.put("rec_type", "2");
                break;
            case "3":
                this.flag = "com.ralderix.duoroukeappGET_RECOMMEND";
                resultParams.put("rec_type", "3");
                break;
            default:
                break;
        }
        resultParams.put("page", "" + pager);
        // This signing pattern is shared by every request here: the request params are merged over
        // the secondary set, overriding values on equal keys, and the merged map is signed. The
        // sign joins only resultParams, so the secondary params feed the sign but are not passed
        // to the API call.
        HashMap<String, String> encryptParams = RequestParams.getSecondaryParams();
        encryptParams.putAll(resultParams);
        String sign = SignUtils.generateSign(encryptParams);
        resultParams.put("sign", sign);
        netWorkApi.getFirstPageData2(this, resultParams, this.flag);
    }

    /**
     * Same signed pattern with no extra parameters; the reply comes back as branch 1.
     */
    private void getBanner() {
        HashMap<String, String> resultParams = RequestParams.getCommonParams();
        HashMap<String, String> encryptParams = RequestParams.getSecondaryParams();
        encryptParams.putAll(resultParams);
        String sign = SignUtils.generateSign(encryptParams);
        resultParams.put("sign", sign);
        netWorkApi.getBanner2(this, resultParams, "com.ralderix.duoroukeappGET_BANNER");
    }

    private void getRecommendCategory() {
        HashMap<String, String> resultParams = RequestParams.getCommonParams();
        HashMap<String, String> encryptParams = RequestParams.getSecondaryParams();
        encryptParams.putAll(resultParams);
        String sign = SignUtils.generateSign(encryptParams);
        resultParams.put("sign", sign);
        netWorkApi.getRecommendCategory2(this, resultParams, "com.ralderix.duoroukeappGET_RECOMMEND_CATEGORY");
    }

    /**
     * Also called by the RxBus subscriber; the reply lands in branch 2.
     */
    private void getSystemMessageNum() {
        HashMap<String, String> resultParams = RequestParams.getCommonParams();
        HashMap<String, String> encryptParams = RequestParams.getSecondaryParams();
        encryptParams.putAll(resultParams);
        String sign = SignUtils.generateSign(encryptParams);
        resultParams.put("sign", sign);
        netWorkApi.getSystemMessageNum2(this, resultParams, "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_NUM");
    }

    /**
     * The reply lands in branch 5, which rebuilds the activity sections.
     */
    private void getRecommendActivity() {
        HashMap<String, String> resultParams = RequestParams.getCommonParams();
        HashMap<String, String> encryptParams = RequestParams.getSecondaryParams();
        encryptParams.putAll(resultParams);
        String sign = SignUtils.generateSign(encryptParams);
        resultParams.put("sign", sign);
        netWorkApi.getRecommendActivity2(this, resultParams, "com.ralderix.duoroukeappGET_RECOMMEND_ACTIVITY");
    }

    private void checkVersion(){
        HashMap<String,String> resultParams = RequestParams.getCommonParams();
        HashMap<String,String> encryptParams =  RequestParams.getSecondaryParams();
        encryptParams.putAll(resultParams);
        String sign = SignUtils.generateSign(encryptParams);
        resultParams.put("sign",sign);
        netWorkApi.checkVersion2(this,resultParams,"com.ralderix.duoroukeappCHECK_VERSION");
    }

    private void checkUpdata(final CheckVersionBean.DataBean data) {
        AppVersionHelper appVersionHelper = new AppVersionHelper(getActivity());
        // Prompts only when the server's version number is higher than the installed versionCode,
        // e.g. local 12 and server 13. The server number and url are kept in MyApplication; a
        // non-numeric version makes Integer.valueOf throw.
        int accurateVersion = appVersionHelper.getVersionCode();
        //得到服务器上目前最新版本号
        MyApplication.serviceVersionCode = Integer.valueOf(data.getVersion());
        if (accurateVersion < MyApplication.serviceVersionCode) {
            MyApplication.upDataAppUrl = data.getUrl();
            showDialog(data);
        }
    }

    /**
     * Built from the platform AlertDialog, not the support one used for the notification prompt.
     */
    private void showDialog(final CheckVersionBean.DataBean data) {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(getActivity());
        dialog.setTitle("版本更新");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm starts ApkDownloader on the reply's url and tells the user it is
                // downloading in the background.
                ApkDownloader apkDownloader = new ApkDownloader(data.getUrl());
                apkDownloader.start();
                Toast.makeText(MyApplication.mContext, "后台下载中", Toast.LENGTH_SHORT).show();
            }
        });
        // force_updata "1" drops the cancel button and, below, blocks back-key and outside
        // dismissal, leaving confirm as the only way out.
        if ("1".equals(data.force_updata)) {
            dialog.setMessage("有新的版本更新，请更新");
        } else {
            dialog.setMessage("有新的版本更新，需要更新吗？");
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        android.app.AlertDialog alertDialog = dialog.create();
        if ("1".equals(data.force_updata)) {
            alertDialog.setCancelable(false);
        }
        alertDialog.show();
    }

    /**
     * Any post with this tag re-reads the unread count; the message payload is not used.
     */
    @Subscribe(tags = {@Tag("REFRESH_SYSTEM_MESSAGE_NUM")})
    public void reFreshSystemMessage(String message) {
        getSystemMessageNum();
    }

    /**
     * 判断是否打开了通知权限
     */
    private boolean isNotificationEnabled(Context context) {
        // Reads the OP_POST_NOTIFICATION op code and calls checkOpNoThrow by reflection for this
        // app's uid and package; the result is true only when that call returns MODE_ALLOWED.
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Any reflection failure counts as disabled, which lets the prompt in initView show.
        return false;
    }

    private void showBombBox(final com.ralderix.duoroukeapp.beans.BombBoxAdsBean.DataBean data){
        // Non-cancelable, so only the close icon or the ad button dismisses it; show runs before
        // setContentView, as in initView.
        final Dialog dialog = new android.app.AlertDialog.Builder(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bomb_box,null);
        SimpleDraweeView ads_pic = (SimpleDraweeView)view.findViewById(R.id.ads_pic);
        // FIT_XY stretches the picture to fill the view.
        ads_pic.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // Without an image url the picture stays unset.
        if (data.image != null)
        ads_pic.setImageURI(Uri.parse(data.image));
        window.setContentView(view);
        ImageView imageView = (ImageView)view.findViewById(R.id.close_bomb);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button go2seeAds = (Button)view.findViewById(R.id.go2seeAds);
        go2seeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no url the button does nothing and the dialog stays open.
                if (data.url != null){
                    Intent intent = new Intent(getActivity(),WebActivity.class);
                    intent.putExtra("url",data.url);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Requests page recommendCurPage, so callers raise the counter first; the GET_RECOMMEND_MORE
     * flag routes the reply to branch 3, or to the rollback on failure.
     */
    private synchronized void getMoreRecomendGoods() {
        HashMap<String, String> resultParams = RequestParams.getCommonParams();
        resultParams.put("page", "" + recommendCurPage);
        resultParams.put("rec_type", "3");
        HashMap<String, String> encryptParams = RequestParams.getSecondaryParams();
        encryptParams.putAll(resultParams);
        String sign = SignUtils.generateSign(encryptParams);
        resultParams.put("sign", sign);
        netWorkApi.getFirstPageData2(this, resultParams, "com.ralderix.duoroukeappGET_RECOMMEND_MORE");
    }
}
