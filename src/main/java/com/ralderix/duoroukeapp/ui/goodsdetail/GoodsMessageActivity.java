/*
 * Shows one goods item. onCreate binds the views, then requests the detail and, when the user is
 * logged in, the favorite status and cart count; onSuccess routes every response by its flagId,
 * and fillData paints the page once the detail arrives. The detail response fills shared fields
 * such as commonBean, storeInfo, specBean and tuangouInfoBean, which later purchase, cart and
 * share taps read. Buying and adding to the cart go through a spec dialog whose choice comes back
 * as an RxBus SELECT_SPEC event, and add2carOrbuy then decides between adding to the cart and
 * opening order confirmation.
 */
package com.ralderix.duoroukeapp.ui.goodsdetail;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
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
import com.ralderix.duoroukeapp.WebActivity;
import com.ralderix.duoroukeapp.adapter.goodsmessage.GoodsImageViewpagerAdapter;
import com.ralderix.duoroukeapp.adapter.usercenter.CommentAdapter;
import com.ralderix.duoroukeapp.beans.cart.CartNumBean;
import com.ralderix.duoroukeapp.beans.goodsmessage.CheckIfCollectionBean;
import com.ralderix.duoroukeapp.beans.goodsmessage.GoodsDetail;
import com.ralderix.duoroukeapp.beans.goodsmessage.SelectSpec;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.customview.MyScrollView;
import com.ralderix.duoroukeapp.customview.SharePopupwindow;
import com.ralderix.duoroukeapp.customview.specdialog.SelectMoreDialog;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.ConfirmOrderActivity;
import com.ralderix.duoroukeapp.ui.cart.ShopCarActivity;
import com.ralderix.duoroukeapp.ui.search.OnPupwindowItemChoicedListener;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;
import com.ralderix.duoroukeapp.utils.Base64Helper;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.CountDownTextTimer;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.GlideImageLoader;
import com.ralderix.duoroukeapp.utils.ImKitHolder;
import com.ralderix.duoroukeapp.utils.ImageLoader;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.ValidationUtil;
import com.ralderix.duoroukeapp.utils.ViewSlideAnimator;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ViewPager.OnPageChangeListener so fillData can register the activity itself on the
 * image pager; only onPageScrolled does any work. onSuccess and onError receive responses whose
 * flagId matches the tag passed to each netWorkApi call.
 */
public class GoodsMessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.goods_image_viewpager)
    ViewPager goodsImageViewpager;
    @Bind(R.id.current_page_num)
    TextView currentPageNum;
    @Bind(R.id.total_page_num)
    TextView totalPageNum;
    @Bind(R.id.goods_introduce)
    TextView goodsIntroduce;
    @Bind(R.id.goods_price)
    TextView goodsPrice;
    @Bind(R.id.goods_parameter)
    RelativeLayout goodsParameter;
    @Bind(R.id.scrollview_container)
    MyScrollView scrollview_container;
    @Bind(R.id.goods_store_star_linear)
    LinearLayout goodsStoreStarLinear;
    @Bind(R.id.favorite_tv)
    TextView favoriteTv;
    @Bind(R.id.add_cart_layout)
    TextView addCartLayout;
    @Bind(R.id.buy_now_layout)
    TextView buyNowLayout;
    @Bind(R.id.express_fee)
    TextView express_fee;
    @Bind(R.id.good_details)
    TextView goodDetails;
    @Bind(R.id.goods_store_name)
    TextView shopName;
    @Bind(R.id.goods_store_location)
    TextView shopLocation;
    @Bind(R.id.choice_message)
    TextView choice_message;
    @Bind(R.id.original_price)
    TextView original_price;
    @Bind(R.id.goods_store_img)
    SimpleDraweeView goods_store_img;
    @Bind(R.id.show_allcomment)
    TextView showAllComment;
    @Bind(R.id.grade_num)
    TextView gradeNum;
    @Bind(R.id.tv_source)
    TextView tv_source;
    @Bind(R.id.tv_express)
    TextView tv_express;
    @Bind(R.id.goods_comment)
    TextView goodsComment;
    @Bind(R.id.service_after_sale)
    TextView serviceAfterSale;
    @Bind(R.id.sales_num)
    TextView sales_num;
    @Bind(R.id.webview_goods_detail)
    WebView webview;
    @Bind(R.id.commentlist)
    MyListView commentList;
    @Bind(R.id.goods_datail_goods_num_layout)
    FrameLayout goodsNumLayout;
    @Bind(R.id.goods_num)
    TextView goodsNumInCart;
    @Bind(R.id.fu_wu)
    TextView fu_wu;
    @Bind(R.id.wu_liu)
    TextView wu_liu;
    @Bind(R.id.maio_su)
    TextView maio_su;
    @Bind(R.id.iv_go2car)
    ImageView shopCar;
    @Bind(R.id.favorite_img)
    ImageView likeButton;
    @Bind(R.id.all_comment_text)
    TextView all_comment_text;
    @Bind(R.id.comment_with_pic)
    TextView comment_with_pic;
    @Bind(R.id.medium_comment_text)
    TextView medium_comment_text;
    @Bind(R.id.goods_commment_text)
    TextView goods_commment_text;
    @Bind(R.id.cha_ping_text)
    TextView cha_ping_text;
    @Bind(R.id.top_title)
    LinearLayout titleLayout;
    @Bind(R.id.deliver_hour)
    TextView deliver_hour;//商品发货时间
    @Bind(R.id.nrt_return)
    TextView nrt_return;
    @Bind(R.id.assure_lossless)
    TextView assure_lossless;
    @Bind(R.id.civ_to_top)
    ImageView civ_to_top;
    @Bind(R.id.tuan_zhang_head)
    SimpleDraweeView tuanZhangHead;//团长头像
    @Bind(R.id.tuan_zhang)
    TextView tuanZhang;//团长
    @Bind(R.id.has_need_num)
    TextView hasNeedNum;
    @Bind(R.id.tuangou_price)
    TextView tuangouPrice;
    @Bind(R.id.deadline)
    TextView deadline;//团购剩余时间
    @Bind(R.id.tuangou_btn)
    TextView tuangouBtn;
    @Bind(R.id.tuangou_layout)
    RelativeLayout tuangouLayout;
    @Bind(R.id.had_join_num)
    TextView had_join_num;
    @Bind(R.id.goods_message_all)
    RelativeLayout goodsMessageAllRelativelayout;

    /**
     * These labels are recoloured by changeEffect; the order initview stores them in (details,
     * comments, after-sale) is the index changeEffect uses.
     */
    private TextView[] typeTexts = new TextView[3];
    /**
     * The pixel offset at which the title bar becomes fully opaque; the scroll listener divides by
     * it.
     */
    private int scrollHeight;//拖动滑动距离
    private ApiClient netWorkApi;
    private LayoutInflater inflater;
    private String goodsId;//商品id
    /**
     * Written by the CHECK_IF_COLLECTION and ADD_FAVORITE responses and reset to "0" by
     * CANCEL_FAVORITE. null means the status is not known yet; any value other than "0" is the id
     * sent when cancelling.
     */
    private String favoriteId;//收藏id,如果为0代表未收藏
    private Intent intent;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentFragment;//当前fragment
    /**
     * Pages for the image pager; getViewList appends to this same list and returns it.
     */
    private List<View> viewList = new ArrayList<>();
    private GoodsDetail.DataBean.SpecBean specBean;//规格
    private SelectSpec selectSpec;//选择规格信息
    /**
     * Holds "addCar" or "buyNow" while a spec choice is pending. selectSpec acts on it and then
     * sets it to null, so one choice triggers at most one action. The dialog can also overwrite it
     * through its OperatorType callback.
     */
    private String add2carOrbuy;//区分加入购物车还是立即购买
    private CartNumBean.DataBean cartNumInfo;//购物车数量信息
    private ArrayList<GoodsDetail.DataBean.Evaluate> evaluateList;//评价列表
    private CommentAdapter commentAdapter;
    /**
     * Set only by the detail response, and null until then.
     */
    private GoodsDetail.DataBean.CommonBean commonBean;
    private MoreInfoPopWindow moreInfoPopWindow;
    private SharePopupwindow sharePopupwindow;

    /**
     * Prepended to the HTML body so every image is scaled to at most the WebView's width and
     * aligned with the surrounding text.
     */
    private String linkCss = "<style>img{max-width:100%;vertical-align:middle;}</style>";
    private ImageView goods_more_bck;
    private RelativeLayout head_title_layout;
    private View goods_message_head_line_cut;
    private GoodsDetail.DataBean.StoreInfo storeInfo;//商家信息
    /**
     * Only "2" changes behaviour here: showWindow forwards it to the dialog and conformOrder
     * passes it to the order screen. Any other value is treated as "0".
     */
    private String buy_pipe;//拼团选择 立享优惠还是拼团  注意：此参数的值跟所选的规格信息无关
    private GoodsDetail.DataBean.EvaluateStatics evaluateStatics;//评价统计信息

    /**
     * Created lazily by showWindow and kept for the activity's lifetime, so it is built from
     * specBean as it stood at first use.
     */
    private SelectMoreDialog selectMoreDialog;

    /**
     * Both come from the detail response and are used for link sharing and in the pasted share
     * text.
     */
    private String share_url, share_discription;
    private ImageView goods_shop_cart;

    /**
     * The order of steps matters. The title-bar views found by findViewById must exist before
     * initview's scroll listener reads two of them. ButterKnife.bind must come before initview,
     * which writes to bound fields. initview reads goodsId from the intent before initApi puts it
     * in the detail request. RxBus registration makes this screen receive SELECT_SPEC and
     * REFRESH_CART_NUM events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_message);
        head_title_layout = (RelativeLayout) findViewById(R.id.good_message_head_title_layout);
        goods_message_head_line_cut = findViewById(R.id.goods_message_head_line_cut);
        goods_shop_cart = (ImageView) findViewById(R.id.goods_shop_cart);
        goods_more_bck = (ImageView) findViewById(R.id.goods_more_bck);
        ButterKnife.bind(this);//fragment中使用必须在onViewCreated中绑定
        RxBus.get().register(this);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        intent = getIntent();
        netWorkApi = ApiClient.getInstance();
        initview();
        initApi();
        // Favorite status and cart count need a logged-in user. When logged out, favoriteId stays
        // null until onResume or the login result fills it.
        if (MyApplication.isLogin) {
            checkIfCollection();
            getCartNum();
        }
        // 331dp converted to pixels for this display.
        scrollHeight = DisplayUtils.dip2px(this, 331f);
        drawable = getResources().getDrawable(R.drawable.goods_message_head_btn_bck);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The request code used when the favorite button opens login. Favorite
            // status and cart count are requested again whatever the result code.
            case Constants.COLLECT_GOODS_BY_NO_LOGIN://收藏时跳转到登录后返回
                checkIfCollection();
                getCartNum();
                break;
        }
    }

    /**
     * Builds and sends the signed detail request. The signature is computed over params2, a merged
     * copy of the common and secondary params taken after goods_id has been added, and only then
     * is sign put into params. A parameter added to params after that copy would not be covered by
     * the signature. Every request method in this class follows the same pattern.
     */
    private void initApi() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("goods_id", goodsId);
        HashMap<String, String> params2 = RequestParams.getSecondaryParams();
        params2.putAll(params);
        params.put("sign", SignUtils.getSign(params2));
        netWorkApi.getGoodsDetail2(this, params, GET_GOODS_DETAIL);
        // onError dismisses this on any response, and onSuccess does too unless the activity is
        // finishing.
        WaitForLoadView.showLoading(GoodsMessageActivity.this, "数据获取中,请稍等", true);
    }

    /**
     * Reads goodsId from the intent, sets up the title bar, wires the section labels and an empty
     * comment adapter, and installs the scroll listener. In the listener, t is the vertical offset
     * in pixels: any positive offset slides the back-to-top button in, and 0 hides it. Up to
     * scrollHeight, the alpha of the bar's white background grows linearly: with a scrollHeight of
     * 993, t = 331 gives 331 * 255 / 993 = 85. Beyond that the bar is opaque and the divider line
     * is shown.
     */
    private void initview() {
        goodsId = getIntent().getStringExtra("goodsId");
        leftImg.setImageResource(R.mipmap.goods_message_left_arrow);
        titleTv.setText("商品详情");
        rightImg.setVisibility(View.VISIBLE);
        typeTexts[0] = goodDetails;
        typeTexts[1] = goodsComment;
        typeTexts[2] = serviceAfterSale;
        changeEffect(0);
        commentAdapter = new CommentAdapter(this, new ArrayList<>());
        commentList.setAdapter(commentAdapter);
        commentList.setFocusable(false);
        scrollview_container.setOnScrollLister(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t > 0) {
                    if (civ_to_top.getVisibility() == View.GONE) {//显示返回顶部
                        ViewSlideAnimator.show(civ_to_top);
                    }
                } else {//隐藏返回顶部
                    ViewSlideAnimator.hide(civ_to_top);
                }
                if (t <= scrollHeight) {//标题栏渐变出现
                    int alpha = t * 255 / scrollHeight;
                    head_title_layout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    goods_message_head_line_cut.setVisibility(View.GONE);
                } else {//标题栏完全展示
                    head_title_layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    goods_message_head_line_cut.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * One handler for all 23 listed views, with the case chosen by view id. The purchase branches
     * share a rule: without login they open LoginActivity and return; without a chosen spec they
     * open the spec dialog and record in add2carOrbuy what to do when SELECT_SPEC arrives; with a
     * spec they act at once.
     */
    @OnClick({R.id.back_layout, R.id.left_img, R.id.good_details, R.id.kefu_layout, R.id.goods_commment_text, R.id.buy_now_layout, R.id.goods_parameter, R.id.show_allcomment, R.id.tips_layout1, R.id.rl_go2shop
            , R.id.go2shop_layout, R.id.add_cart_layout, R.id.favorite_img, R.id.service_after_sale, R.id.civ_to_top, R.id.cha_ping_text, R.id.medium_comment_text
            , R.id.all_comment_text, R.id.comment_with_pic, R.id.tuangou_btn, R.id.right_img, R.id.iv_go2car, R.id.right_option_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            // Indexes passed to go2AllComment: 0 for all (show_allcomment too), 1 for
            // goods_commment_text, 2 for medium, 3 for cha_ping and 4 for with-picture. fillData
            // sets the labels these tabs show.
            case R.id.all_comment_text:
                go2AllComment(0);
                break;
            case R.id.medium_comment_text:
                go2AllComment(2);
                break;
            case R.id.comment_with_pic:
                go2AllComment(4);
                break;
            case R.id.cha_ping_text:
                go2AllComment(3);
                break;
            case R.id.civ_to_top:
                scrollview_container.scrollTo(0, 0);
                ViewSlideAnimator.hide(civ_to_top);
                break;
            case R.id.left_img://返回按钮
            case R.id.back_layout://返回按钮
                finish();
                break;
            case R.id.favorite_img:
                // The request code is sent both as the extra and as the request code, so
                // onActivityResult can re-check the favorite status after login.
                if (!MyApplication.isLogin) {//未登录
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("requestCode", Constants.COLLECT_GOODS_BY_NO_LOGIN);
                    startActivityForResult(intent, Constants.COLLECT_GOODS_BY_NO_LOGIN);
                    return;
                }
                // A tap before the status check returns finds null and does nothing; "0" means
                // add, and anything else is the id to remove.
                if (favoriteId != null) {
                    if ("0".equals(favoriteId)) {
                        collcetItem();
                    } else {
                        cancelCollcetItem();
                    }
                }
                break;
            case R.id.tips_layout1://拼团须知点击
                Intent i = new Intent(GoodsMessageActivity.this, WebActivity.class);
                i.putExtra("url", "http://mobile.shop.example/quanzi/group-buying-notice.html");
                startActivity(i);
                break;
            case R.id.tuangou_btn://开团
                // Set before the login check, so it stays "2" even when login interrupts the flow;
                // showWindow and conformOrder read it.
                buy_pipe = "2";
                if (!MyApplication.isLogin) {//未登录
                    Toast.makeText(MyApplication.mContext, "未登录，请登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("whereFrom", "GoodsMessageActivity");
                    startActivity(intent);
                    return;
                }
                // Any earlier spec choice is reused, so once a spec has been chosen, later
                // purchase taps skip the dialog.
                if (selectSpec == null) {//没有选择规格，选择规格
                    showWindow();
                    add2carOrbuy = "buyNow";
                    selectMoreDialog.show();
                    selectMoreDialog.setType("buyNow");
                } else {//根据之前选择的规格弹出确认订单界面
                    conformOrder();
                }
                break;
            case R.id.goods_parameter://规格
                // Opens the dialog for choosing only. add2carOrbuy is not set here, so the
                // resulting SELECT_SPEC event runs whatever action is still pending in it, if any.
                showWindow();
                selectMoreDialog.show();
                selectMoreDialog.setType("seleceSpec");
                break;
            case R.id.goods_commment_text:
                go2AllComment(1);
                break;
            case R.id.show_allcomment://所有评论
                go2AllComment(0);
                break;
            case R.id.rl_go2shop://顶部是进入店铺
                // storeInfo comes with the detail response; until it arrives a toast is shown
                // instead.
                if (storeInfo != null) {
                    //跳转到店铺
                    Intent intent = new Intent(this, StoreActivity.class);
                    intent.putExtra("storeId", storeInfo.store_id);
                    startActivity(intent);
                } else {
                    Toast.makeText(MyApplication.mContext, "未获取到店铺信息,请稍候再试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.kefu_layout:
                if (!MyApplication.isLogin) {//跳转到登录界面
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (storeInfo != null) {
                    // The chat target is the store's IM id paired with the app key from Constants.
                    startActivity(ImKitHolder.getImKit().getChattingActivityIntent(storeInfo.store_im_id, Constants.YUN_WANG_APP_KEY));
                } else {
                    Toast.makeText(MyApplication.mContext, "未获取到店铺信息,请稍候再试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.go2shop_layout://右侧按钮是跳转到店铺
                if (storeInfo != null) {
                    //跳转到店铺
                    Intent intent = new Intent(this, StoreActivity.class);
                    intent.putExtra("storeId", storeInfo.store_id);
                    startActivity(intent);
                } else {
                    Toast.makeText(MyApplication.mContext, "未获取到店铺信息,请稍候再试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_cart_layout://添加到购物车或者原价购买
                if (!MyApplication.isLogin) {//未登录
                    Toast.makeText(MyApplication.mContext, "未登录，请登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("whereFrom", "GoodsMessageActivity");
                    startActivity(intent);
                    return;
                }
                // commonBean.buy_pipe picks the branch: "2" refuses the cart, "1" buys at the
                // original price with buy_pipe "0", and any other value, null included, adds to
                // the cart.
                if ("2".equals(commonBean.buy_pipe)) {//只可以拼团购买
                    Toast.makeText(MyApplication.mContext, "亲~团购商品不支持加入购物车", Toast.LENGTH_SHORT).show();
                } else if ("1".equals(commonBean.buy_pipe)) {//可以原价购买
                    buy_pipe = "0";//原价购买普通
                    if (selectSpec == null) {//没有选择规格，选择规格
                        showWindow();
                        add2carOrbuy = "buyNow";
                        selectMoreDialog.show();
                        selectMoreDialog.setType("buyNow");
                    } else {//根据之前选择的规格弹出确认订单界面
                        conformOrder();
                    }
                } else {//加入购物车操作
                    if (selectSpec == null) {//没有选择规格，选择规格
                        showWindow();
                        add2carOrbuy = "addCar";
                        selectMoreDialog.show();
                        selectMoreDialog.setType("addCar");
                    } else {
                        addGoods2Cart();
                    }
                }
                break;
            case R.id.buy_now_layout://拼团购买或者普通购买
                if (!MyApplication.isLogin) {//未登录
                    Toast.makeText(MyApplication.mContext, "未登录，请登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("whereFrom", "GoodsMessageActivity");
                    startActivity(intent);
                    return;
                }
                // Any commonBean.buy_pipe other than "0", null included, switches to group buying;
                // for "0" the field keeps whatever an earlier tap left in it.
                if (!"0".equals(commonBean.buy_pipe)) {//支持拼团时按拼团购买，否则是普通购买
                    buy_pipe = "2";
                }
                if (selectSpec == null) {//没有选择规格，选择规格
                    showWindow();
                    add2carOrbuy = "buyNow";
                    selectMoreDialog.show();
                    selectMoreDialog.setType("buyNow");
                } else {//根据之前选择的规格弹出确认订单界面
                    conformOrder();
                }
                break;
            case R.id.right_img:
            case R.id.right_option_layout://更多选项
                // The menu and the share popup are each built once and reused; the listener below
                // runs for whatever item index the menu reports.
                if (moreInfoPopWindow == null) {
                    moreInfoPopWindow = new MoreInfoPopWindow(this, R.layout.window_goodsmessage_more_info, new OnPupwindowItemChoicedListener() {
                        @Override
                        public void onPopupwindowItemClick(int index) {
                            if (sharePopupwindow == null) {
                                sharePopupwindow = new SharePopupwindow(GoodsMessageActivity.this, R.layout.share_popupwindow_layout);
                            }
                            // Index 2 sets link-share content using the first goods image, so at
                            // least one image must exist; index 3 switches the share popup to
                            // pass-phrase mode. For any index the share popup is then shown at the
                            // bottom.
                            if (index == 2) {
                                sharePopupwindow.setShareContent(share_url,
                                        commonBean.getName(), commonBean.getImages().get(0), share_discription);
                            } else if (index == 3) {//口令分享
                                sharePopupwindow.setKouLing(true, new SharePopupwindow.Go2paste() {
                                    @Override
                                    public void paste(final String packageName) {
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(GoodsMessageActivity.this);
                                        builder.setTitle("已为您生成果果铺口令");
                                        final ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        String str = "";
                                        // Only the goods query text is Base64-encoded. If encoding
                                        // throws, the share text is still built, with an empty
                                        // code part.
                                        String inside_url = "?type=goods&id=" + goodsId;
                                        try {
                                            str = Base64Helper.encode(inside_url);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        final String tempStr = "【" + commonBean.getName() + "】" + share_url + "点击链接再选择浏览器打开或者复制这条信息###" + str + "###在果果铺app中打开";
                                        builder.setMessage(tempStr);
                                        builder.setNegativeButton("不分享了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("去粘贴", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                MyApplication.newKouLing = false;
                                                ClipData clip = ClipData.newPlainText("text", tempStr);
                                                cm.setPrimaryClip(clip);
                                                // The text is copied first, then the app the share
                                                // popup chose is launched by its package name.
                                                startThirdApp(packageName);
                                            }
                                        });
                                        builder.create().show();
                                    }
                                });
                            }
                            sharePopupwindow.showAtLocation(goodsMessageAllRelativelayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    });
                }
                // Places the popup just under the tapped view: x is the view's left edge on screen
                // and y its top plus its height. A view at (960, 60) that is 120 px tall puts the
                // popup at (960, 180).
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                moreInfoPopWindow.showAtLocation(titleLayout, Gravity.NO_GRAVITY, location[0], location[1] + v.getHeight());
                break;
            case R.id.iv_go2car:
                if (!MyApplication.isLogin) {//未登录  跳转到登录页面
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, ShopCarActivity.class));
                break;
        }
    }

    /**
     * Opens AllCommentActivity for this goods, passing i through unchanged as the "index" extra.
     */
    private void go2AllComment(int i) {
        Intent intent = new Intent(this, AllCommentActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("index", i);
        startActivity(intent);
    }

    /**
     * Colours typeTexts[num] with the chosen colour and the others with the plain one; a num
     * outside 0 to 2 leaves every label plain.
     */
    private void changeEffect(int num) {
        for (int i = 0; i < typeTexts.length; i++) {
            if (i == num) {
                typeTexts[i].setTextColor(getResources().getColor(R.color.bottom_chose_txt));
            } else {
                typeTexts[i].setTextColor(getResources().getColor(R.color.bottom_not_chose_txt));
            }
        }
    }

    /**
     * Inflates one page per image URL in commonBean.images, appends it to viewList and returns
     * that same list; nothing is cleared first. Each page's click opens BigImageActivity with
     * images_origin and the page's own index, copied into x because the listener can only capture
     * a final value.
     */
    private List<View> getViewList() {
        //轮播图列表
        if (commonBean.getImages() != null) {
            int size = commonBean.getImages().size();
            for (int i = 0; i < size; i++) {
                View view = inflater.inflate(R.layout.goods_image_viewpager_layout, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.goods_image);
                final int x = i;//控制轮播图片点击
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GoodsMessageActivity.this, BigImageActivity.class);
                        intent.putExtra("TAG_IMGS", commonBean.images_origin);
                        intent.putExtra("TAG_INDEX", x);
                        startActivity(intent);
                    }
                });
                GlideImageLoader.loadCircleImage(this, commonBean.getImages().get(i), imageView, R.mipmap.goods_detail_unload);
                viewList.add(view);
            }
        }
        return viewList;
    }

    /**
     * Adds five star images to starLayout from a score. num is the whole part; a fraction above
     * 0.5 rounds num up, and a fraction of 0.5 or less adds one half star after the solid ones.
     * For 3.3: num 3, remainder about 0.3, giving 3 solid, 1 half and 1 empty. For 3.7: num
     * becomes 4, giving 4 solid and 1 empty. Scores of 5 or more give five solid stars, and 0
     * gives five empty ones.
     */
    private void setStar(LinearLayout starLayout, float score) {
        int num = (int) (score / 1);
        float remain = score % 1;
        boolean needHalfStar = false;
        if (remain > 0 && remain <= 0.5) {
            needHalfStar = true;
        } else if (remain > 0.5) {
            num = num + 1;
        }
        for (int i = 0; i < 5; i++) {
            ImageView starImg = new ImageView(this);
            if (num > i) {
                starImg.setImageResource(R.mipmap.solid_star);
            } else if (needHalfStar) {
                starImg.setImageResource(R.mipmap.half_star);
                needHalfStar = false;
            } else {
                starImg.setImageResource(R.mipmap.empty_star);
            }
            starLayout.addView(starImg);
        }
    }


    /**
     * Fires repeatedly during a swipe. position is the first page currently shown, so the counter
     * shows position plus one, starting at 1.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPageNum.setText((position + 1) + "");
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 以下通过RxBus传递信息
     */

    /**
     * 选择规格信息传递事件
     */
    @Subscribe(tags = {
            @Tag("SELECT_SPEC")
    })
    public void selectSpec(SelectSpec selectSpec) {
        // every open goods screen hears the choice; only the one whose dialog made it takes it
        if (selectMoreDialog == null || selectSpec != selectMoreDialog.getSelectSpec()) {
            return;
        }
        // Stored before the specId check, so even a choice without a specId counts as chosen for
        // later taps.
        this.selectSpec = selectSpec;
        if (this.selectSpec.specId != null) {//用户选择了规格
            if (this.selectSpec.specName != null) {
                // Drops the last character of specName before showing it, so "Red,XL," becomes
                // "Red,XL"; the name must hold at least one character here. This is the same
                // object the dialog holds, so the dialog sees the shortened name too.
                this.selectSpec.specName = this.selectSpec.specName.substring(0, this.selectSpec.specName.length() - 1);
                choice_message.setText(selectSpec.specName);
            }
            if ("addCar".equals(add2carOrbuy)) {
                addGoods2Cart();
            }
            if ("buyNow".equals(add2carOrbuy)) {
                conformOrder();
            }
            // Cleared so a later spec change from the parameter row does not repeat the cart or
            // purchase action.
            add2carOrbuy = null;
        }
    }

    //数据填充
    private Drawable drawable;

    /**
     * Needs commonBean and storeInfo from the detail response. A null or non-numeric store_avg
     * shows as zero.
     */
    private void fillData() {
        // viewList is this same field, so the assignment keeps the list that getViewList filled.
        viewList = getViewList();
        // The total is the number of image pages, so with no images it reads 0.
        totalPageNum.setText(viewList.size() + "");
        goodsImageViewpager.setAdapter(new GoodsImageViewpagerAdapter(viewList));
        goodsImageViewpager.setOnPageChangeListener(this);
        goodsImageViewpager.setCurrentItem(0);
        goodsIntroduce.setText(commonBean.getName());//商品介绍
        goodsPrice.setText(commonBean.getPrice());//商品价格
        // The group layout appears for any buy_pipe other than null or "0" and reads
        // tuangouInfoBean, which comes from group_info.
        if (commonBean.buy_pipe != null && !"0".equals(commonBean.buy_pipe)) {//拼团type拼团显示立即拼团
            goodsParameter.setVisibility(View.GONE);
            tuangouLayout.setVisibility(View.VISIBLE);
            if (tuangouInfoBean.user_avatar != null) {
                Uri picUri = Uri.parse(tuangouInfoBean.user_avatar);
                tuanZhangHead.setImageURI(picUri);
            }
            tuanZhang.setVisibility(View.VISIBLE);
            tuanZhang.setText(tuangouInfoBean.username);
            // A sale count of exactly "0" shows the start-group texts; any other value shows the
            // join texts with the numbers in red.
            if ("0".equals(tuangouInfoBean.group_sale_num)) {//目前团数为0
                hasNeedNum.setText(tuangouInfoBean.group_surplus + "件成团");
                had_join_num.setText("本商品支持拼团");
                tuangouBtn.setText("立即开团");
            } else {
                hasNeedNum.setText(Html.fromHtml("还差 <font color='#ea3e51'>" + tuangouInfoBean.group_surplus + "</font> 件成团"));
                tuangouBtn.setText("加入拼团");
                had_join_num.setText(Html.fromHtml("已拼 <font color='#ea3e51'>" + tuangouInfoBean.group_sale_num + "</font> 件"));
            }
            if (!"0".equals(tuangouInfoBean.group_sale_num)) {
                deadline.setVisibility(View.VISIBLE);
                // time_surplus is in seconds and the timer works in milliseconds, ticking each
                // second: "3600" gives 3,600,000 ms.
                countDown = new CountDownTextTimer(Long.parseLong(tuangouInfoBean.time_surplus) * 1000, 1000, deadline);
                countDown.start();
            }
            if ("1".equals(commonBean.buy_pipe)) {
                addCartLayout.setText("原价购买");
            }
            if ("2".equals(commonBean.buy_pipe)) {//只有团购
                // For group-only goods, the main price line shows the group price instead of the
                // regular price set above.
                goodsPrice.setText(commonBean.group_price);
            }
            buyNowLayout.setText("立即拼团");
        }

        tv_source.setText(commonBean.getLocation()); //商品产地
        tv_express.setText("快递: " + commonBean.getFreight_fee());
        sales_num.setText("销量 " + commonBean.getSale_num());

        shopName.setText(storeInfo.store_name);//店铺名
        // store_avg arrives as text; trimming before the numeric check lets " 4.5 " parse as 4.5.
        String storeAvg = storeInfo.store_avg == null ? "" : storeInfo.store_avg.trim();
        float storeScore = ValidationUtil.isNumeric(storeAvg) ? Float.parseFloat(storeAvg) : 0f;
        setStar(goodsStoreStarLinear, storeScore);//店铺评分
        // The pattern prints one decimal place with no forced integer digit: 4.26 shows as 4.3,
        // and 0 shows as .0.
        DecimalFormat reference_price = new DecimalFormat("###.0");
        gradeNum.setText(reference_price.format(storeScore) + "");

        if (storeInfo.store_logo != null) {
            Uri picUri = Uri.parse(storeInfo.store_logo);
            goods_store_img.setImageURI(picUri);
        }
        commentAdapter.reFresh(Lists.newArrayList(evaluateList));//评价列表
        fu_wu.setText("服务评分:  " + storeInfo.service_avg);
        wu_liu.setText("物流评分:  " + storeInfo.delivery_avg);
        maio_su.setText("描述评分:  " + storeInfo.description_avg);
        // The counts are written only when statistics came with the response; otherwise the tabs
        // keep their layout text.
        if (evaluateStatics != null) {
            all_comment_text.setText("全部(" + evaluateStatics.totalNum + ")");
            comment_with_pic.setText("有图(" + evaluateStatics.has_img + ")");
            medium_comment_text.setText("中评(" + evaluateStatics.middle + ")");
            goods_commment_text.setText("好评(" + evaluateStatics.good + ")");
            cha_ping_text.setText("差评(" + evaluateStatics.difference + ")");
        }

        deliver_hour.setText(commonBean.deliver_hour + "小时发货");
        // The flags are compared with "1"; any other value, null included, hides the label.
        if ("1".equals(commonBean.nrt_return)) {
            nrt_return.setVisibility(View.VISIBLE);
            nrt_return.setText("7天无理由退货");
        } else {
            nrt_return.setVisibility(View.GONE);
        }

        if ("1".equals(commonBean.assure_lossless)) {
            assure_lossless.setVisibility(View.VISIBLE);
            assure_lossless.setText("包损");
        } else {
            assure_lossless.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    //统一对返回数据进行处理
    @Override
    public void onSuccess(ResponseBean responseBean) {
        // A response that arrives once the activity is finishing is dropped without touching any
        // view.
        if (isFinishing()) {
            return;
        } else {
            WaitForLoadView.dismissLoading();
            // Only code "200" counts as success. For any other code, only a failed detail request
            // is reported, and other flags are dropped silently.
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case GoodsMessageActivity.GET_GOODS_DETAIL://获取商品详情
                        GoodsDetail goodsDetail = (GoodsDetail) responseBean;
                        specBean = goodsDetail.getData().getSpec();
                        commonBean = goodsDetail.getData().getCommon();
                        // These fields are read later by fillData and the click handlers, so all
                        // of them are set before fillData runs.
                        tuangouInfoBean = commonBean.group_info;
                        evaluateStatics = goodsDetail.getData().evaluate_statics;
                        evaluateList = goodsDetail.getData().evaluate_list;
                        storeInfo = goodsDetail.getData().store;
                        share_url = goodsDetail.getData().share_url;
                        share_discription = goodsDetail.getData().share_discription;
                        if (commonBean.getBody() != null) {
                            // Loaded with no base URL, so the WebView treats the page as
                            // about:blank.
                            webview.loadDataWithBaseURL(null, linkCss + commonBean.getBody(), "text/html", "utf-8", null);
                        }
                        fillData();
                        break;
                    case ADD_FAVORITE://收藏成功
                        System.out.print("收藏");
                        // The new favorite_id replaces "0", so the next tap cancels using it; the
                        // post notifies RxBus subscribers of REFRESH_COLLECTTION_NUM.
                        favoriteId = ((CheckIfCollectionBean) responseBean).getData().getFavorite_id();
                        likeButton.setImageResource(R.mipmap.favorite_solid);
                        Toast.makeText(MyApplication.mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                        RxBus.get().post("REFRESH_COLLECTTION_NUM", "REFRESH_COLLECTTION_NUM");
                        break;
                    case CANCEL_FAVORITE:
                        favoriteId = "0";
                        System.out.print("取消收藏");
                        likeButton.setImageResource(R.mipmap.favorite_empty);
                        Toast.makeText(MyApplication.mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        RxBus.get().post("REFRESH_COLLECTTION_NUM", "REFRESH_COLLECTTION_NUM");
                        break;
                    case CHECK_IF_COLLECTION://检测是否已经收藏
                        favoriteId = ((CheckIfCollectionBean) responseBean).getData().getFavorite_id();
                        if ("0".equals(favoriteId)) {//未收藏
                            likeButton.setImageResource(R.mipmap.favorite_empty);
                        } else {
                            likeButton.setImageResource(R.mipmap.favorite_solid);
                        }
                        break;
                    case GET_CART_NUM://购物车数量查询
                        cartNumInfo = ((CartNumBean) responseBean).getData();
                        // The sum arrives as text. Above zero shows the badge with that text, for
                        // example "3" shows 3, and zero hides it.
                        if (Integer.valueOf(cartNumInfo.getSum()) > 0) {
                            goodsNumLayout.setVisibility(View.VISIBLE);
                            goodsNumInCart.setText(cartNumInfo.getSum());
                        } else {
                            goodsNumLayout.setVisibility(View.GONE);
                        }
                        break;
                    case ADD_TO_CART://添加
                        // The flying image starts from the add-to-cart label and lands on the cart
                        // icon over one second, and the success toast appears when it lands.
                        RxBus.get().post("REFRESH_CART_NUM", "REFRESH_CART_NUM");
                        //复杂动画
                        AddToCart(addCartLayout, shopCar, this, goodsMessageAllRelativelayout, 1);
                        break;
                }
            } else {
                switch (responseBean.flagId) {
                    case GET_GOODS_DETAIL:
                        showDetailFailed(responseBean.msg);
                        break;
                }
            }
        }
    }

    /**
     * Dismisses the loading view for every failed request, but only a failed detail request is
     * reported to the user, and only while the activity is not finishing.
     */
    @Override
    public void onError(ResponseBean responseBean) {
        WaitForLoadView.dismissLoading();
        switch (responseBean.flagId) {
            case GET_GOODS_DETAIL:
                if (isFinishing()) {
                    break;
                }
                showDetailFailed("数据获取失败,请稍后再试");
                break;
        }
    }

    /**
     * Without the detail the page can't be filled, so confirming the message closes the screen.
     */
    private void showDetailFailed(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    //用于网络请求flagId
    public static final String GET_GOODS_DETAIL = "com.ralderix.duoroukeappGET_GOODS_DETAIL";
    //购物车操作

    private static final String ADD_TO_CART = "com.ralderix.duoroukeappADD_TO_CART";
    //收藏操作
    private static final String ADD_FAVORITE = "com.ralderix.duoroukeappADD_FAVORITE";
    /**
     * Each flag is a distinct string, so every response lands in its own case in onSuccess and
     * onError.
     */
    private static final String CANCEL_FAVORITE = "com.ralderix.duoroukeappCANCEL_FAVORITE";
    private static final String CHECK_IF_COLLECTION = "com.ralderix.duoroukeappCHECK_IF_COLLECTION";//用来检测是否已经收藏

    //直接判定type的操作
    private static final String GET_CART_NUM = "com.ralderix.duoroukeappGET_CART_NUM";

    /**
     * Handles a login that happens on another screen after onCreate: while favoriteId is still
     * null, the status is requested again on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.isLogin && favoriteId == null) {
            checkIfCollection();
        }
    }

    /**
     * Requests the cart total with only the common params and the signature; no loading view is
     * shown, and onSuccess handles the reply under GET_CART_NUM.
     */
    private void getCartNum() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        HashMap<String, String> params2 = RequestParams.getSecondaryParams();
        params2.putAll(params);
        params.put("sign", SignUtils.getSign(params2));
        netWorkApi.getCartNum2(this, params, GET_CART_NUM);
    }

    /**
     * 购物车列表更新的时候，商品详情界面也要进行刷新
     */
    @Subscribe(tags = {@Tag("REFRESH_CART_NUM")})
    public void reFreshCartNum(String msg) {
        // The message text is ignored. Any REFRESH_CART_NUM post, including this screen's own
        // after a successful add, triggers a new count request.
        getCartNum();
    }

    /**
     * 收藏商品
     */
    private void collcetItem() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("item_id", goodsId);
        // type is "1" in all three favorite requests (add, cancel and check).
        params.put("type", "1");
        HashMap<String, String> params2 = RequestParams.getSecondaryParams();
        params2.putAll(params);
        params.put("sign", SignUtils.getSign(params2));
        netWorkApi.collectItem2(this, params, ADD_FAVORITE);//商品收藏
        WaitForLoadView.showLoading(GoodsMessageActivity.this, "客官别急,正在收藏~", true);
    }

    /**
     * 取消收藏商品
     */
    private void cancelCollcetItem() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        // Cancelling sends the stored favorite id, not the goods id, so it relies on an earlier
        // add or status check.
        params.put("favorite_id", favoriteId);
        params.put("type", "1");
        HashMap<String, String> params2 = RequestParams.getSecondaryParams();
        params2.putAll(params);
        params.put("sign", SignUtils.getSign(params2));
        netWorkApi.cancelCollectItem2(this, params, CANCEL_FAVORITE);
        WaitForLoadView.showLoading(GoodsMessageActivity.this, "客官别急,正在提交中~", true);
    }

    private void addGoods2Cart() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        // Reads selectSpec, which must already hold the chosen spec; the quantity is sent as text.
        params.put("spec_id", selectSpec.specId);
        params.put("num", selectSpec.num + "");
        HashMap<String, String> params2 = RequestParams.getSecondaryParams();
        params2.putAll(params);
        params.put("sign", SignUtils.getSign(params2));
        netWorkApi.addCart2(this, params, ADD_TO_CART);
        WaitForLoadView.showLoading(GoodsMessageActivity.this, "正在添加,请稍后", true);
    }

    /**
     * The order screen receives the chosen spec as the serialized "buyGoods" extra, plus buy_pipe
     * only when it is "2"; for ordinary buying that extra is absent.
     */
    private void conformOrder() {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        if ("2".equals(buy_pipe)) {//拼团购买
            intent.putExtra("buy_pipe", buy_pipe);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("buyGoods", selectSpec);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 检测是否已收藏商品
     */
    private void checkIfCollection() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("item_id", goodsId);
        params.put("type", "1");
        HashMap<String, String> params2 = RequestParams.getSecondaryParams();
        params2.putAll(params);
        params.put("sign", SignUtils.getSign(params2));
        netWorkApi.checkIfCollection2(this, params, CHECK_IF_COLLECTION);
    }

    /**
     * Flies a circular copy of the first goods image from startView to endView inside
     * anim_mask_layout, then removes it and shows a toast. Horizontal motion is uniform at vx;
     * vertical motion starts at speed -|vx| and accelerates by k, chosen so the path ends on
     * endView. With duration 1, startView at (100, 1850) 200 wide and endView at (50, 1800) 60
     * wide: vx = -50 + 30 - 100 = -120, Y = -50, k = (-50 + 120) * 2 = 140. At fraction 1 the
     * offset is x = -120 and y = 70 - 120 = -50.
     */
    public void AddToCart(final View startView, final View endView, Context context,
                          final RelativeLayout anim_mask_layout, int duration) {
        //endView 购物车图标
        //1. 动态创建元素
        final SimpleDraweeView iv = new SimpleDraweeView(context);
        if (commonBean.getImages() != null && commonBean.getImages().size() > 0) {
            ImageLoader.loadImage(iv, commonBean.getImages().get(0));
            iv.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        }
        //2.为动画层设置LayoutParams,使用RelativeLayout.LayoutParams是因为父容器是RelativeLayout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(startView.getWidth(), startView.getHeight());
        //3.为新元素添加layoutParams
        int[] location = new int[2];
        // All three positions are in window coordinates, so their differences are in the layer's
        // own frame.
        anim_mask_layout.getLocationInWindow(location);//获取动画层位置 x y location[0]  location[1]
        int[] startLocation = new int[2];
        startView.getLocationInWindow(startLocation);//获取开始元素位置
        int[] endLocation = new int[2];
        endView.getLocationInWindow(endLocation);//终点元素位置
        //减去layout的原始padding,才是当前view的相对位置
        params.leftMargin = startLocation[0] - location[0] - anim_mask_layout.getPaddingLeft();
        params.topMargin = startLocation[1] - location[1] - anim_mask_layout.getPaddingTop();
        anim_mask_layout.addView(iv, params);
        //初速度分水平和垂直方向两个
        float vx = (endLocation[0] - startLocation[0] + endView.getWidth() / 2 - startView.getWidth() / 2) / duration;
        int Y = endLocation[1] - startLocation[1];
        float k;//竖直方向是初速度为负值的匀加速运动
        if (vx > 0) {
            k = (Y + duration * vx) / duration / duration * 2;
        } else {
            k = (Y - duration * vx) / duration / duration * 2;
        }
        //4.计算中间动画的插值坐标 k是竖直加速度,vx为水平速度
        final float finalK = k;
        final float finalVx = vx;
        final int finalDuration = duration;
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(1000 * duration);
        valueAnimator.setObjectValues(new PointF(0, 0));
        // The evaluator ignores startValue and endValue and derives the point from fraction alone.
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                //重写进行插值计算方法
                PointF pointF = new PointF();
                pointF.x = finalVx * fraction * finalDuration;
                if (finalVx > 0) {
                    pointF.y = finalK * (finalDuration * fraction) * (finalDuration * fraction) / 2 - finalVx * fraction * finalDuration;
                } else {
                    pointF.y = finalK * (finalDuration * fraction) * (finalDuration * fraction) / 2 + finalVx * fraction * finalDuration;
                }
                return pointF;
            }
        });
        //5. 开始动画
        valueAnimator.start();
        //6.1获取动画执行过程中的pointF
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF p = (PointF) valueAnimator.getAnimatedValue();
                // The translation is relative to the margins set above, so (0, 0) is startView's
                // spot.
                iv.setTranslationX(p.x);
                iv.setTranslationY(p.y);
            }
        });
        //6.2设置动画终点之后的操作
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {//动画结束移除view
                // Removing the copy keeps the layer from gathering one extra view per add.
                anim_mask_layout.removeView(iv);
                Toast.makeText(MyApplication.mContext, "添加购物车成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Unregistering from RxBus stops SELECT_SPEC and REFRESH_CART_NUM events from reaching this
     * screen once it is gone. unbind nulls the bound views, and the timer is cancelled so it stops
     * writing to deadline. The share API instance tied to this activity is released first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        RxBus.get().unregister(this);
        ButterKnife.unbind(this);
        if (countDown != null)
            countDown.cancel();
    }

    /**
     * 参数控制加入购物车、立即购买、选择规格三种弹出框
     */
    private void showWindow() {
        // The dialog is created once, from specBean as it stands then, and its OperatorType
        // callback can change add2carOrbuy. The buy pipe is refreshed on every call: "2" for group
        // buying, "0" otherwise.
        if (selectMoreDialog == null) {
            selectMoreDialog = new SelectMoreDialog(this, specBean);
            selectMoreDialog.setOperatorType(new SelectMoreDialog.OperatorType() {
                @Override
                public void setType(String type) {
                    add2carOrbuy = type;
                }
            });
        }
        if ("2".equals(buy_pipe)) {
            selectMoreDialog.setBuyPipe(buy_pipe);
        } else {
            selectMoreDialog.setBuyPipe("0");
        }
    }

    /**
     * Starts the launch activity of the package the share popup picked for pasting.
     */
    private void startThirdApp(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(intent);
    }

    /**
     * Created in fillData only when group sales are under way and null otherwise, which onDestroy
     * checks.
     */
    private CountDownTextTimer countDown;

    /**
     * Filled from group_info in the detail response; fillData reads it whenever buy_pipe is set
     * and not "0".
     */
    private GoodsDetail.TuangouInfoBean tuangouInfoBean;
}
