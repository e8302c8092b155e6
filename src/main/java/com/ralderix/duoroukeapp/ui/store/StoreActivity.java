/*
 * Shows one store: a header with banner, logo, star rating, a collect toggle and a sort bar, above
 * a paged list of that store's goods that can be shown as one column or as a two-column grid.
 * onCreate inflates the header and then calls initView, which wires the adapters, paging and
 * scrolling and requests the store info. onSuccess routes each network reply by its flagId string,
 * and only a successful store-info reply starts the first goods request. The sort handlers, both
 * paging paths and the layout toggle share paraMap, page, totalPage, goodsList and scanView, so
 * every request carries the current sort together with the page number. The sort bar exists twice,
 * inside the header and as a pinned copy in the activity layout, and every sort handler repaints
 * both.
 */
package com.ralderix.duoroukeapp.ui.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.StoreBigGoodsRecycleviewAdapter;
import com.ralderix.duoroukeapp.adapter.StoreSmallGoodsRecyclerViewAdapter;
import com.ralderix.duoroukeapp.beans.goodsmessage.CheckIfCollectionBean;
import com.ralderix.duoroukeapp.beans.store.StoreGoodsBean;
import com.ralderix.duoroukeapp.beans.store.StoreInfoBean;
import com.ralderix.duoroukeapp.customview.SharePopupwindow;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.pullableview.PullableUtil;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.search.OnPupwindowItemChoicedListener;
import com.ralderix.duoroukeapp.ui.search.SearchActivity;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;
import com.ralderix.duoroukeapp.utils.Base64Helper;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.SpacesItemDecoration;
import com.ralderix.duoroukeapp.utils.ValidationUtil;
import com.ralderix.duoroukeapp.utils.ViewSlideAnimator;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreActivity extends BaseActivity {
    /**
     * Page of goods to request next, starting at 1. Refresh and every sort click reset it to 1,
     * load-more increments it, and a failed load-more rolls it back by one.
     */
    private int page = 1;
    @Bind(R.id.store_refresh_group)
    PullableLayout pullableLayout;
    /**
     * Set from each first-page reply. Load-more stops requesting once page goes past it.
     */
    private int totalPage;
    private String storeId;
    private ApiClient netWorkApi;
    @Bind(R.id.store_goods_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    /**
     * Holds the full list of loaded goods. A first-page reply replaces its contents and a
     * load-more reply appends to it. Adapters receive copies made with Lists.newArrayList, so they
     * never share this list instance.
     */
    private List<StoreGoodsBean.DataBean.ListBean> goodsList = new ArrayList<>();
    private TextView zong_he, xiao_liang, xin_pin, jia_ge;
    /**
     * Long-lived request state reused across calls, holding page, sort_key and sort_way.
     * getStoreGoodsList copies it before signing, so sign is never written into it.
     */
    private HashMap paraMap = RequestParams.getPrimaryParams();
    private HashMap commonMap;
    private ImageView price_rank, goods_view;
    private ImageView store_goods_view;
    private RelativeLayout jia_ge_layout, layout_view;
    private boolean isSelectPrice;
    /**
     * Tracks the direction of the price sort. Each price click flips it, and any other sort resets
     * it to false, so the first price click after another sort asks for ascending order.
     */
    private boolean priceUp = false;
    private StoreBigGoodsRecycleviewAdapter storeBigGoodsRecycleviewAdapter;
    private StoreSmallGoodsRecyclerViewAdapter storeSmallGoodsRecyclerViewAdapter;
    private View headerView;
    private SimpleDraweeView storeBanner;
    private RelativeLayout titleLayout;
    private ImageView store_head_back;
    private TextView search_text;
    private TextView focusBtn;
    private ImageView more_info;
    private SimpleDraweeView storeLogo;
    private TextView storeName;
    private LinearLayout starRankLayout;
    private TextView storeRank;
    private TextView focusNum;
    private LinearLayout hotelTitelView;
    private LinearLayout.LayoutParams hotelTitelViewLayoutParams;
    private int hotelTitleHeight;
    @Bind(R.id.goods_title_top)
    LinearLayout goods_title_top;
    @Bind(R.id.zong_he_top)
    TextView zong_he_top;
    @Bind(R.id.xiao_liang_top)
    TextView xiao_liang_top;
    @Bind(R.id.xin_pin_top)
    TextView xin_pin_top;
    @Bind(R.id.jia_ge_top)
    TextView jia_ge_top;
    @Bind(R.id.price_rank_top)
    ImageView price_rank_top;
    @Bind(R.id.civ_to_top)
    ImageView civ_to_top;
    private boolean isFilling;
    private SharePopupwindow sharePopupwindow;
    @Bind(R.id.store_parent_layout)
    RelativeLayout storeParentLayout;
    private int preRequsrtPage = 0;
    /**
     * Running estimate in pixels of how far the list has scrolled. It is built by adding each dy,
     * clamped at zero, and compared with headHeight to decide which sort bar shows.
     */
    private int scrollDistance = 0;
    /**
     * Pixel sizes converted from dp in initView. headHeight sets where the pinned bar appears, and
     * smallItemHeight is used to estimate scroll offset when switching layouts.
     */
    private int headHeight;
    private int bigItemHeight;
    private int smallItemHeight;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    SpacesItemDecoration decoration;
    private StoreInfoBean.DataBean storeInfo;
    private boolean isIDLE;
    /**
     * Either "small_view" (linear manager with the small adapter) or "big_view" (2-column grid
     * with the big adapter and spacing decoration). It is persisted under "storegoodsview" so the
     * choice survives restarts.
     */
    private String scanView = "small_view";
    private StoreMoreInfoWindow storeMoreInfoWindow;
    @Bind(R.id.store_goods_view_top)
    ImageView store_goods_view_top;
    /**
     * Null or "0" means the store is not collected. Any other value is the id sent when
     * cancelling.
     */
    private String favoriteId;
    /**
     * Set before a scroll-triggered page request and cleared when the reply or error arrives, so
     * further scroll events do not request the same page again.
     */
    private boolean isLoadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        // Inflated with no parent because the adapters attach it as their header through
        // setHeaderView.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_view_in_store_activity, null);
        // Must run before initView, which reads hotelTitelView and goods_view, both looked up
        // here.
        initHeadView(headerView);
        initView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login started from the collect button is handled. On return the collection
        // state is queried again so the button text matches the server.
        switch (requestCode) {
            case Constants.COLLECT_STORE_BY_NO_LOGIN:
                checkIfCollection();
                break;
        }
    }


    /**
     * Header views are found by hand because ButterKnife.bind only covers the activity's own
     * layout. store_goods_view is looked up twice, so store_goods_view and goods_view refer to the
     * same ImageView.
     */
    private void initHeadView(View headerView) {
        storeBanner = (SimpleDraweeView) headerView.findViewById(R.id.store_banner);
        titleLayout = (RelativeLayout) headerView.findViewById(R.id.title_layout);
        store_head_back = (ImageView) headerView.findViewById(R.id.store_head_back);
        search_text = (TextView) headerView.findViewById(R.id.search_text);
        more_info = (ImageView) headerView.findViewById(R.id.more_info);
        storeLogo = (SimpleDraweeView) headerView.findViewById(R.id.store_logo);
        storeName = (TextView) headerView.findViewById(R.id.store_name);
        starRankLayout = (LinearLayout) headerView.findViewById(R.id.star_rank_layout);
        storeRank = (TextView) headerView.findViewById(R.id.store_rank);
        focusBtn = (TextView) headerView.findViewById(R.id.focus_btn);
        focusNum = (TextView) headerView.findViewById(R.id.focus_num);
        hotelTitelView = (LinearLayout) headerView.findViewById(R.id.goods_title);
        zong_he = (TextView) headerView.findViewById(R.id.zong_he);
        xiao_liang = (TextView) headerView.findViewById(R.id.xiao_liang);
        xin_pin = (TextView) headerView.findViewById(R.id.xin_pin);
        layout_view = (RelativeLayout) headerView.findViewById(R.id.layout_view);
        store_goods_view = (ImageView) headerView.findViewById(R.id.store_goods_view);
        jia_ge_layout = (RelativeLayout) headerView.findViewById(R.id.jia_ge_layout);
        jia_ge = (TextView) headerView.findViewById(R.id.jia_ge);
        price_rank = (ImageView) headerView.findViewById(R.id.price_rank);
        goods_view = (ImageView) headerView.findViewById(R.id.store_goods_view);
        setHeadListener();
    }

    private void setHeadListener() {
        store_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        focusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login for a result, which onActivityResult picks
                // up. A logged-in user toggles: favoriteId null or "0" adds the store, anything
                // else cancels using that id.
                if (!MyApplication.isLogin) {
                    Intent intent = new Intent(StoreActivity.this, LoginActivity.class);
                    intent.putExtra("requestCode", Constants.COLLECT_STORE_BY_NO_LOGIN);
                    startActivityForResult(intent, Constants.COLLECT_STORE_BY_NO_LOGIN);
                } else {
                    if (favoriteId == null || "0".equals(favoriteId)) {
                        collcetItem();
                    } else {
                        cancelCollcetItem();
                    }
                }
            }
        });

        zong_he.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickzhongHe();
            }
        });

        xiao_liang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickzhongXiaoLiang();
            }
        });

        xin_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickXinPing();
            }
        });

        layout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLayoutView();
            }
        });

        jia_ge_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickJiaGe();
            }
        });

        more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once, on the first tap, and reused afterwards. Only choices 2
                // and 3 are handled, and other indices do nothing.
                if (storeMoreInfoWindow == null) {
                    storeMoreInfoWindow = new StoreMoreInfoWindow(StoreActivity.this,
                            R.layout.window_store_more_info,
                            new OnPupwindowItemChoicedListener() {
                                @Override
                                public void onPopupwindowItemClick(int which) {
                                    switch (which) {
                                        case 2:
                                            // Store details can only be opened after the
                                            // store-info reply has filled storeInfo. Until then a
                                            // toast is shown instead.
                                            if (storeInfo != null) {
                                                Intent intent = new Intent(StoreActivity.this, StoreInfoActicity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("storeInfo", storeInfo);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            } else {
                                                Toast.makeText(MyApplication.mContext, "店铺资料获取失败,请重新获取", Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                        //分享店铺
                                        case 3:
                                            if (sharePopupwindow == null) {
                                                sharePopupwindow = new SharePopupwindow(StoreActivity.this, R.layout.share_popupwindow_layout);
                                            }
                                            sharePopupwindow.setKouLing(true, new SharePopupwindow.Go2paste() {
                                                @Override
                                                public void paste(final String packageName) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(StoreActivity.this);
                                                    builder.setTitle("已为您生成示例商城口令");

                                                    final ClipboardManager cmb = (ClipboardManager) StoreActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                                                    String encodeData = "";
                                                    // The payload names the store type and its id and is
                                                    // encoded with Base64Helper. If encoding throws, the
                                                    // message is still built, with an empty payload
                                                    // between the ### markers.
                                                    String rawData = "?type=store&id=" + storeId;
                                                    try {
                                                        encodeData = Base64Helper.encode(rawData);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Falls back to a blank store name when store info
                                                    // has not loaded yet.
                                                    final String text = "【我在示例商城发现了一个很不错的店铺 " + (storeInfo != null ? storeInfo.getStore_name() : "") + " 你也去看看吧】复制这条信息###" + encodeData + "###在示例商城app中打开进入店铺查看";
                                                    builder.setMessage(text);
                                                    builder.setNegativeButton("不分享了", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder.setPositiveButton("去粘贴", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Clears MyApplication.newKouLing, puts the message
                                                            // on the clipboard, then launches the app the user
                                                            // picked in the share popup.
                                                            MyApplication.newKouLing = false;
                                                            cmb.setPrimaryClip(ClipData.newPlainText("text", text));
                                                            startThirdApp(packageName);
                                                        }
                                                    });
                                                    builder.create().show();
                                                }
                                            });
                                            sharePopupwindow.showAtLocation(storeParentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            break;
                                    }
                                }
                            });
                }
                // Places the popup at the icon's left edge and 10dp above its bottom edge, using
                // screen coordinates. For example, an icon at y=60px that is 48px tall, with 10dp
                // equal to 30px, gives y=78.
                int[] positions = new int[2];
                v.getLocationOnScreen(positions);
                storeMoreInfoWindow.showAtLocation(titleLayout, Gravity.NO_GRAVITY, positions[0],
                        positions[1] + v.getHeight() - DisplayUtils.dp2px(StoreActivity.this, 10));
            }
        });

    }


    private void initView() {
        hotelTitelViewLayoutParams = (LinearLayout.LayoutParams) hotelTitelView.getLayoutParams();
        hotelTitleHeight = DisplayUtils.dp2px(this, 44);
        storeId = getIntent().getStringExtra("storeId");
        netWorkApi = ApiClient.getInstance();
        // Fires the asynchronous store-info request before adapters are set up. The goods list is
        // only requested once that reply succeeds.
        getStoreInfo();
        headHeight = DisplayUtils.dp2px(this, 145);
        bigItemHeight = DisplayUtils.dp2px(this, 210);
        smallItemHeight = DisplayUtils.dp2px(this, 130);
        // The 2-column grid is set as the default manager. The big_view branch below keeps it,
        // while small_view replaces it.
        gridLayoutManager = new GridLayoutManager(this, 2) {
        };
        recyclerView.setLayoutManager(gridLayoutManager);

        // The spacing decoration is added only in big view and removed when switching back to
        // small view.
        decoration = new SpacesItemDecoration(DisplayUtils.dp2px(this, 2), true);
        linearLayoutManager = new LinearLayoutManager(this) {
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        storeSmallGoodsRecyclerViewAdapter = new StoreSmallGoodsRecyclerViewAdapter(this);
        storeBigGoodsRecycleviewAdapter = new StoreBigGoodsRecycleviewAdapter(this);
        // Both adapters get the same header view, and only the adapter currently attached to the
        // RecyclerView displays it.
        storeBigGoodsRecycleviewAdapter.setHeaderView(headerView);
        storeSmallGoodsRecyclerViewAdapter.setHeaderView(headerView);

        // The pull layout is set to BOTTOM_ONLY.
        pullableLayout.setRefreshModel(PullableUtil.DIRECTION.BOTTOM_ONLY);
        // Restores the last layout choice. With no saved value, small view is used and saved, so
        // later launches find a value.
        scanView = SharedPrefsUtil.getString(MyApplication.mContext, "storegoodsview", null);
        if (scanView != null) {
            switch (scanView) {
                case "small_view":
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(storeSmallGoodsRecyclerViewAdapter);
                    store_goods_view_top.setImageResource(R.mipmap.small_view);
                    goods_view.setImageResource(R.mipmap.small_view);
                    break;
                case "big_view":
                    recyclerView.addItemDecoration(decoration);
                    recyclerView.setAdapter(storeBigGoodsRecycleviewAdapter);
                    store_goods_view_top.setImageResource(R.mipmap.big_view);
                    goods_view.setImageResource(R.mipmap.big_view);
                    break;
            }
        } else {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(storeSmallGoodsRecyclerViewAdapter);
            store_goods_view_top.setImageResource(R.mipmap.small_view);
            goods_view.setImageResource(R.mipmap.small_view);
            scanView = "small_view";
            SharedPrefsUtil.saveString(this, "storegoodsview", null, "small_view");
        }

        pullableLayout.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullableLayout pullableLayout) {
                // Refresh restarts from page 1 with the current sort and reloads under the
                // first-page flag, so the reply replaces goodsList.
                page = 1;
                preRequsrtPage = 0;
                paraMap.put("page", page + "");
                getStoreGoodsList(paraMap, "com.ralderix.duoroukeappGET_STORE_GOODS");
            }

            @Override
            public void onLoadMore(PullableLayout pullableLayout) {
                // page is incremented before the bound check. For example, with totalPage 3 and
                // page 3, page becomes 4 and load-more is ended with code 6 instead of sending a
                // request.
                page++;
                if (totalPage < page) {
                    pullableLayout.loadmoreFinish(6);
                } else {
                    paraMap.put("page", page + "");
                    getStoreGoodsList(paraMap, "com.ralderix.duoroukeappGET_STORE_GOODS_MORE");
                }
            }
        });

        // The collect state is only queried for a logged-in user. Otherwise the button keeps the
        // text set in its layout.
        if (MyApplication.isLogin) {
            checkIfCollection();
        }

        initTitleScroll();
    }

    /**
     * Requires storeInfo to be non-null, which holds because it is only called from the store-info
     * success branch.
     */
    private void initData() {
        if (storeInfo.getStore_banner() != null) {
            Uri uri = Uri.parse(storeInfo.getStore_banner());
            storeBanner.setImageURI(uri);
        }

        if (storeInfo.getStore_logo() != null) {
            Uri uri = Uri.parse(storeInfo.getStore_logo());
            storeLogo.setImageURI(uri);
        }

        storeName.setText(storeInfo.getStore_name());
        storeRank.setText(storeInfo.getStore_avg());
        // A non-numeric average is treated as 0, which draws five empty stars.
        setStar(starRankLayout, ValidationUtil.isNumeric(storeInfo.getStore_avg()) ? Float.valueOf(storeInfo.getStore_avg()) : 0f);
        focusNum.setText(storeInfo.getFavorites_num());

    }

    /**
     * Handles clicks on the pinned bar. Each case calls the same method as its header twin, so the
     * two bars stay in step.
     */
    @OnClick({R.id.zong_he_top, R.id.xiao_liang_top, R.id.xin_pin_top,
            R.id.jia_ge_layout_top, R.id.price_rank_top, R.id.civ_to_top,
            R.id.layout_view_top, R.id.store_goods_view_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_to_top:
                // scrollDistance is reset by hand because it is only built from scroll deltas, and
                // after a jump to position 0 it would no longer match where the list is.
                recyclerView.scrollToPosition(0);
                scrollDistance = 0;
                ViewSlideAnimator.hide(civ_to_top);
                goods_title_top.setVisibility(View.GONE);
                hotelTitelView.setVisibility(View.VISIBLE);
                break;

            case R.id.zong_he_top:
                clickzhongHe();
                break;

            case R.id.xiao_liang_top:
                clickzhongXiaoLiang();
                break;

            case R.id.xin_pin_top:
                clickXinPing();
                break;

            case R.id.layout_view_top:
            case R.id.store_goods_view_top:
                clickLayoutView();
                break;

            case R.id.jia_ge_layout_top:
                clickJiaGe();
                break;
        }
    }

    /**
     * Request pattern shared by this file: the signature is computed over the common params, the
     * request fields and the secondary params, then only the common map plus sign is passed to the
     * API call.
     */
    private void getStoreInfo() {
        HashMap paramMap = RequestParams.getCommonParams();
        paramMap.put("store_id", storeId);

        HashMap paramMap2 = RequestParams.getSecondaryParams();
        paramMap2.putAll(paramMap);
        paramMap.put("sign", SignUtils.sign(paramMap2));

        netWorkApi.getStoreInfo2(this, paramMap, "com.ralderix.duoroukeappGET_STORE_INFO");
        WaitForLoadView.showLoading(this, "请稍等~", true);
    }

    /**
     * The request fields are copied into a fresh common map, so the sign and store_id never end up
     * in paraMap. flagId tells onSuccess whether to replace the list or append to it.
     */
    private void getStoreGoodsList(HashMap paramMap, String flagId) {
        HashMap paramMap1 = RequestParams.getCommonParams();
        paramMap1.putAll(paramMap);
        paramMap1.put("store_id", storeId);

        HashMap paramMap2 = RequestParams.getSecondaryParams();
        paramMap2.putAll(paramMap1);
        paramMap1.put("sign", SignUtils.sign(paramMap2));

        netWorkApi.getStoreGoodsList2(this, paramMap1, flagId);
    }

    private void clickzhongHe() {
        // Removing sort_key and sort_way leaves the server's default order.
        paraMap.remove("sort_key");
        paraMap.remove("sort_way");
        page = 1;
        paraMap.put("page", page + "");

        priceUp = false;
        zong_he.setTextColor(Color.parseColor("#ea3e51"));
        xiao_liang.setTextColor(getResources().getColor(R.color.color_333));
        xin_pin.setTextColor(getResources().getColor(R.color.color_333));
        jia_ge.setTextColor(getResources().getColor(R.color.color_333));
        price_rank.setImageResource(R.mipmap.no_rank);

        zong_he_top.setTextColor(Color.parseColor("#ea3e51"));
        xiao_liang_top.setTextColor(getResources().getColor(R.color.color_333));
        xin_pin_top.setTextColor(getResources().getColor(R.color.color_333));
        jia_ge_top.setTextColor(getResources().getColor(R.color.color_333));
        price_rank_top.setImageResource(R.mipmap.no_rank);

        getStoreGoodsList(paraMap, "com.ralderix.duoroukeappGET_STORE_GOODS");

    }

    private void clickXinPing() {
        priceUp = false;
        page = 1;
        paraMap.put("page", page + "");

        xin_pin.setTextColor(Color.parseColor("#ea3e51"));
        zong_he.setTextColor(getResources().getColor(R.color.color_333));
        xiao_liang.setTextColor(getResources().getColor(R.color.color_333));
        jia_ge.setTextColor(getResources().getColor(R.color.color_333));
        price_rank.setImageResource(R.mipmap.no_rank);

        xin_pin_top.setTextColor(Color.parseColor("#ea3e51"));
        zong_he_top.setTextColor(getResources().getColor(R.color.color_333));
        xiao_liang_top.setTextColor(getResources().getColor(R.color.color_333));
        jia_ge_top.setTextColor(getResources().getColor(R.color.color_333));
        price_rank_top.setImageResource(R.mipmap.no_rank);

        // The sort keys are written after the colours are updated but before the request. Only
        // "new" with "desc" is ever sent for this button.
        paraMap.put("sort_key", "new");
        paraMap.put("sort_way", "desc");
        getStoreGoodsList(paraMap, "com.ralderix.duoroukeappGET_STORE_GOODS");
    }

    private void clickJiaGe() {
        page = 1;
        paraMap.put("page", page + "");

        jia_ge.setTextColor(Color.parseColor("#ea3e51"));
        zong_he.setTextColor(getResources().getColor(R.color.color_333));
        xiao_liang.setTextColor(getResources().getColor(R.color.color_333));
        xin_pin.setTextColor(getResources().getColor(R.color.color_333));

        jia_ge_top.setTextColor(Color.parseColor("#ea3e51"));
        zong_he_top.setTextColor(getResources().getColor(R.color.color_333));
        xiao_liang_top.setTextColor(getResources().getColor(R.color.color_333));
        xin_pin_top.setTextColor(getResources().getColor(R.color.color_333));

        // Each click flips the direction. The first click after another sort sends asc with
        // up_rank, the next sends desc with down_rank, and so on.
        if (!priceUp) {
            priceUp = true;
            price_rank.setImageResource(R.mipmap.up_rank);
            price_rank_top.setImageResource(R.mipmap.up_rank);
            paraMap.put("sort_way", "asc");
        } else {
            priceUp = false;
            price_rank.setImageResource(R.mipmap.down_rank);
            price_rank_top.setImageResource(R.mipmap.down_rank);
            paraMap.put("sort_way", "desc");
        }

        paraMap.put("sort_key", "price");

        getStoreGoodsList(paraMap, "com.ralderix.duoroukeappGET_STORE_GOODS");

    }

    private void clickLayoutView() {

        // The cast holds in both modes because GridLayoutManager extends LinearLayoutManager. The
        // first fully visible position is taken before the swap so it can be restored afterwards.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

        if ("small_view".equals(scanView)) {
            goods_view.setImageResource(R.mipmap.big_view);
            store_goods_view_top.setImageResource(R.mipmap.big_view);
            scanView = "big_view";
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(decoration);

            // Only the active adapter receives load-more appends, so the adapter being attached is
            // reloaded with a copy of the whole goodsList.
            storeBigGoodsRecycleviewAdapter.reFresh(Lists.newArrayList(goodsList));
            recyclerView.setAdapter(storeBigGoodsRecycleviewAdapter);

            SharedPrefsUtil.saveString(this, "storegoodsview", null, "big_view");
        } else {
            // Estimates the scroll offset for the pinned-bar check. For example, position 5 gives
            // 5 × smallItemHeight (130dp), while positions 0 and 1 leave scrollDistance as it was.
            if (firstVisibleItemPosition > 1) {
                scrollDistance = firstVisibleItemPosition * smallItemHeight;
            }

            scanView = "small_view";
            goods_view.setImageResource(R.mipmap.small_view);
            store_goods_view_top.setImageResource(R.mipmap.small_view);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.removeItemDecoration(decoration);

            storeSmallGoodsRecyclerViewAdapter.reFresh(Lists.newArrayList(goodsList));
            recyclerView.setAdapter(storeSmallGoodsRecyclerViewAdapter);

            SharedPrefsUtil.saveString(this, "storegoodsview", null, "small_view");
        }

        // Keeps the same item at the top after the layout change.
        recyclerView.scrollToPosition(firstVisibleItemPosition);

    }

    private void clickzhongXiaoLiang() {
        paraMap.put("sort_key", "sales");
        paraMap.put("sort_way", "desc");
        page = 1;
        paraMap.put("page", page + "");
        priceUp = false;

        xiao_liang.setTextColor(Color.parseColor("#ea3e51"));
        zong_he.setTextColor(getResources().getColor(R.color.color_333));
        xin_pin.setTextColor(getResources().getColor(R.color.color_333));
        jia_ge.setTextColor(getResources().getColor(R.color.color_333));
        price_rank.setImageResource(R.mipmap.no_rank);

        xiao_liang_top.setTextColor(Color.parseColor("#ea3e51"));
        zong_he_top.setTextColor(getResources().getColor(R.color.color_333));
        xin_pin_top.setTextColor(getResources().getColor(R.color.color_333));
        jia_ge_top.setTextColor(getResources().getColor(R.color.color_333));
        price_rank_top.setImageResource(R.mipmap.no_rank);

        getStoreGoodsList(paraMap, "com.ralderix.duoroukeappGET_STORE_GOODS");
    }

    private void setStar(LinearLayout starRankLayout, float score) {
        // Whole stars come from the integer part, and the fraction picks a half star (up to 0.5)
        // or rounds up (above 0.5). For example, 3.4 draws 3 solid, 1 half and 1 empty, 3.7 draws
        // 4 solid and 1 empty, and 0 draws 5 empty.
        int head = (int) (score / 1.0f);
        float offset = score % 1.0f;
        int half = 0;

        if (offset > 0 && offset <= 0.5f) {
            half = 1;
        } else if (offset > 0.5f) {
            head++;
        }

        for (int j = 0; j < 5; j++) {
            ImageView imageView = new ImageView(this);
            if (head > j) {
                imageView.setImageResource(R.mipmap.solid_star);
            } else {
                // half is cleared after use, so at most one half star is drawn.
                if (half == 1) {
                    imageView.setImageResource(R.mipmap.half_star);
                    half = 0;
                } else {
                    imageView.setImageResource(R.mipmap.empty_star);
                }
            }
            starRankLayout.addView(imageView);
        }

    }

    /**
     * Adds the store using its id as item_id and type "2". The reply returns the favorite_id that
     * cancelling needs.
     */
    private void collcetItem() {
        HashMap paramMap = RequestParams.getCommonParams();
        paramMap.put("item_id", storeId);
        paramMap.put("type", "2");

        HashMap paramMap2 = RequestParams.getSecondaryParams();
        paramMap2.putAll(paramMap);
        paramMap.put("sign", SignUtils.sign(paramMap2));

        netWorkApi.collectItem2(this, paramMap, "com.ralderix.duoroukeappADD_FAVORITE");
        WaitForLoadView.showLoading(this, "客官别急,正在收藏~", true);

    }

    private void checkIfCollection() {
        HashMap paramMap = RequestParams.getCommonParams();
        paramMap.put("item_id", storeId);
        paramMap.put("type", "2");

        HashMap paramMap2 = RequestParams.getSecondaryParams();
        paramMap2.putAll(paramMap);
        paramMap.put("sign", SignUtils.sign(paramMap2));

        netWorkApi.checkIfCollection2(this, paramMap, "com.ralderix.duoroukeappCHECK_IF_COLLECTION");
    }

    /**
     * Cancels by favorite_id rather than store id, so it needs a favoriteId from an add or check
     * reply.
     */
    private void cancelCollcetItem() {
        HashMap paramMap = RequestParams.getCommonParams();
        paramMap.put("favorite_id", favoriteId);
        paramMap.put("type", "1");

        HashMap paramMap2 = RequestParams.getSecondaryParams();
        paramMap2.putAll(paramMap);
        paramMap.put("sign", SignUtils.sign(paramMap2));

        netWorkApi.cancelCollectItem2(this, paramMap, "com.ralderix.duoroukeappCANCEL_FAVORITE");
        WaitForLoadView.showLoading(this, "客官别急,正在提交中~", true);
    }

    private void initTitleScroll() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works for both the linear and the grid manager, as in clickLayoutView.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemPosition = layoutManager.findLastVisibleItemPosition();

                int totalCount = goodsList.size();

                // Requests the next page when the last visible position is within 6 of the end of
                // goodsList. For example, with 20 goods, position 15 qualifies (14 ≤ 15 < 20).
                if (!isLoadingMore && totalCount - 6 <= itemPosition && itemPosition < totalCount) {

                    // This path and onLoadMore share page and totalPage, so either one advances
                    // the same counter.
                    page++;
                    if (totalPage < page) {
                        pullableLayout.loadmoreFinish(6);
                    } else {
                        isLoadingMore = true;
                        paraMap.put("page", page + "");
                        getStoreGoodsList(paraMap, "com.ralderix.duoroukeappGET_STORE_GOODS_MORE");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollDistance += dy;

                if (scrollDistance < 0) {
                    scrollDistance = 0;
                }

                // Once the estimated offset passes headHeight (145dp), the header's sort bar has
                // scrolled away, so the pinned copy is shown in its place.
                if (scrollDistance >= headHeight) {
                    goods_title_top.setVisibility(View.VISIBLE);
                    hotelTitelView.setVisibility(View.GONE);
                } else {
                    goods_title_top.setVisibility(View.GONE);
                    hotelTitelView.setVisibility(View.VISIBLE);
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    // Visibility is checked first so the slide animation starts only when the
                    // state actually changes, not on every scroll frame.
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


    @Override
    protected void onDestroy() {
        // Scroll listeners are removed before super.onDestroy and unbind, so a late scroll event
        // does not reach views that are about to be nulled.
        recyclerView.clearOnScrollListeners();
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Replies arriving while the activity is finishing are ignored, so they do not touch its
        // views or open dialogs.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case "com.ralderix.duoroukeappGET_STORE_INFO":
                        // Store info must be set before initData reads it. The first goods page is
                        // then requested with whatever sort paraMap already holds.
                        storeInfo = ((StoreInfoBean) responseBean).getData();
                        initData();
                        getStoreGoodsList(paraMap, "com.ralderix.duoroukeappGET_STORE_GOODS");
                        break;

                    case "com.ralderix.duoroukeappGET_STORE_GOODS":
                        totalPage = Integer.valueOf(((StoreGoodsBean) responseBean).getData().getTotal_page());
                        goodsList.clear();
                        goodsList.addAll(((StoreGoodsBean) responseBean).getData().getList());
                        // An empty first page swaps the list for the empty-state layout.
                        if (goodsList.size() > 0) {
                            pullableLayout.setVisibility(View.VISIBLE);
                            noOrderLayout.setVisibility(View.GONE);
                            if ("small_view".equals(scanView)) {
                                storeSmallGoodsRecyclerViewAdapter.reFresh(Lists.newArrayList(goodsList));
                            } else {
                                storeBigGoodsRecycleviewAdapter.reFresh(Lists.newArrayList(goodsList));
                            }
                        } else {
                            pullableLayout.setVisibility(View.GONE);
                            noOrderLayout.setVisibility(View.VISIBLE);
                        }
                        break;

                    case "com.ralderix.duoroukeappGET_STORE_GOODS_MORE":
                        preRequsrtPage++;
                        isLoadingMore = false;
                        // Passes 0 to end load-more on success, while the failure paths below pass
                        // 1.
                        pullableLayout.loadmoreFinish(0);

                        // New items are appended both to goodsList and to the active adapter only,
                        // and clickLayoutView copies goodsList into the other adapter when the
                        // layout switches.
                        goodsList.addAll(((StoreGoodsBean) responseBean).getData().getList());
                        if ("small_view".equals(scanView)) {
                            storeSmallGoodsRecyclerViewAdapter.upData(((StoreGoodsBean) responseBean).getData().getList());
                        } else {
                            storeBigGoodsRecycleviewAdapter.upData(((StoreGoodsBean) responseBean).getData().getList());
                        }
                        break;

                    case "com.ralderix.duoroukeappADD_FAVORITE":
                        favoriteId = ((CheckIfCollectionBean) responseBean).getData().getFavorite_id();
                        focusBtn.setText("已关注");
                        RxBus.get().post("REFRESH_COLLECTTION_NUM", "REFRESH_COLLECTTION_NUM");
                        if (storeInfo != null) {
                            // The collected count is adjusted locally from the stored string
                            // instead of being fetched again. For example, "12" becomes "13".
                            storeInfo.setFavorites_num("" + (Integer.valueOf(storeInfo.getFavorites_num()) + 1));
                            focusNum.setText(storeInfo.getFavorites_num());
                        }
                        break;

                    case "com.ralderix.duoroukeappCHECK_IF_COLLECTION":
                        favoriteId = ((CheckIfCollectionBean) responseBean).getData().getFavorite_id();
                        // "0" from the server means not collected. Any other id makes the next
                        // button tap cancel.
                        if ("0".equals(favoriteId))
                            focusBtn.setText("关注");
                        else {
                            focusBtn.setText("已关注");
                        }
                        break;

                    case "com.ralderix.duoroukeappCANCEL_FAVORITE":
                        // Setting "0" makes the next tap on the button add the store again.
                        favoriteId = "0";

                        if (storeInfo != null) {
                            storeInfo.setFavorites_num("" + (Integer.valueOf(storeInfo.getFavorites_num()) - 1));
                            focusNum.setText(storeInfo.getFavorites_num());
                        }

                        RxBus.get().post("REFRESH_COLLECTTION_NUM", "REFRESH_COLLECTTION_NUM");
                        focusBtn.setText("关注");
                        break;
                }
            } else {
                switch (responseBean.flagId) {
                    // A failed store-info reply shows the server's message in a dialog whose only
                    // button closes the activity.
                    case "com.ralderix.duoroukeappGET_STORE_INFO":
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("审核提示");
                        builder.setMessage(responseBean.msg);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                StoreActivity.this.finish();
                            }
                        });
                        builder.create().show();
                        break;

                    case "com.ralderix.duoroukeappGET_STORE_GOODS_MORE":
                        isLoadingMore = false;
                        // Rolls back the increment made before the request, so the next attempt
                        // asks for the same page.
                        page--;
                        pullableLayout.loadmoreFinish(1);
                        break;
                }
            }
        }
    }


    @Override
    public void onError(ResponseBean responseBean) {
        // The loading dialog is dismissed for every request, but only a failed load-more needs its
        // page counter and flag restored.
        WaitForLoadView.dismissLoading();
        switch (responseBean.flagId) {
            case "com.ralderix.duoroukeappGET_STORE_GOODS_MORE":
                isLoadingMore = false;
                page--;
                pullableLayout.loadmoreFinish(1);
                break;
        }
    }


    private void startThirdApp(String packageName) {
        // Opens the launch intent for the package chosen in the share popup.
        Intent packageIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(packageIntent);
    }

}
