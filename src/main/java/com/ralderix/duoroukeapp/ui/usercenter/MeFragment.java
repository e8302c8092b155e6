/*
 * Shows the user-centre screen. After the layout is inflated and bound, initView fills in the
 * avatar, nickname, balance, store label, order tab widths and badge counts for a logged-in user;
 * for a logged-out user it only hides the nickname. Each data request builds common parameters,
 * signs them and hands this fragment to ApiClient as the HttpCallBack along with a flag string;
 * onSuccess switches on that flag to update the matching views, and onError shows a toast. onClick
 * routes taps to other activities or web pages, many of them gated on MyApplication.isLogin. RxBus
 * events re-run the matching refresh, and the page-tracking calls in onResume and onPause bracket
 * each visible period.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.WebActivity;
import com.ralderix.duoroukeapp.beans.CommonBean;
import com.ralderix.duoroukeapp.beans.usercenter.AuthenBeans;
import com.ralderix.duoroukeapp.beans.usercenter.CollectInfo;
import com.ralderix.duoroukeapp.beans.usercenter.OpenStoreInfoBean;
import com.ralderix.duoroukeapp.beans.usercenter.OrderStatusNumBean;
import com.ralderix.duoroukeapp.beans.usercenter.YuEBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.ui.home.SystemMessageActivity;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.utils.HttpCallBack;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * The class implements HttpCallBack so that every ApiClient call below can pass this as the
 * callback. All replies arrive in onSuccess or onError and are told apart only by flagId.
 */
public class MeFragment extends Fragment implements HttpCallBack {

    /**
     * Cached instance for getInstance. onDestroy clears it only when the destroyed fragment is
     * this cached one, so the next getInstance builds a fresh fragment.
     */
    private static MeFragment meFragment;

    private View rootView;

    /**
     * The view fields are assigned by MeFragment$$ViewBinder from these ids and nulled through
     * ButterKnife.unbind in onDestroy. They must stay non-private and keep these types for the
     * binder's casts to succeed.
     */
    @Bind(R.id.head_image)
    SimpleDraweeView head_logo;
    @Bind(R.id.address_layout)
    RelativeLayout address_layout;
    @Bind(R.id.my_order_layout)
    RelativeLayout allOrderLayout;
    @Bind(R.id.wait_pay_frame)
    FrameLayout wait_pay_frame;
    @Bind(R.id.wait_pay_num)
    TextView wait_pay_num;
    @Bind(R.id.wait_send_frame)
    FrameLayout wait_send_frame;
    @Bind(R.id.wait_send_num)
    TextView wait_send_num;
    @Bind(R.id.wait_get_frame)
    FrameLayout wait_get_frame;
    @Bind(R.id.wait_get_num)
    TextView wait_get_num;
    @Bind(R.id.reimburse_frame)
    FrameLayout reimburse_frame;
    @Bind(R.id.reimburse_num)
    TextView reimburse_num;
    @Bind(R.id.wait_comment_frame)
    FrameLayout wait_comment_frame;
    @Bind(R.id.wait_comment_num)
    TextView wait_comment_num;
    @Bind(R.id.nick_name)
    TextView nick_name;
    @Bind(R.id.join_us_text)
    TextView join_us_text;
    @Bind(R.id.message)
    ImageView message;
    @Bind(R.id.unread_message)
    TextView unread_message;
    @Bind(R.id.yu_e_num)
    TextView yuEnum;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.system_message_layout)
    RelativeLayout systemMessageLayout;
    @Bind(R.id.collect_goods)
    RelativeLayout collectGoods;
    @Bind(R.id.collect_stores)
    RelativeLayout collectStores;

    @Bind(R.id.order_layout)
    LinearLayout orderLayout;
    @Bind(R.id.tuangou_layout)
    LinearLayout tuangou_layout;
    @Bind(R.id.wair_for_pay_layout)
    LinearLayout wair_for_pay_layout;
    @Bind(R.id.wait_for_deliver_layout)
    LinearLayout wait_for_deliver_layout;
    @Bind(R.id.wait_for_receiving_layout)
    LinearLayout wait_for_receiving_layout;
    @Bind(R.id.wait_for_comment_layout)
    LinearLayout wait_for_comment_layout;
    @Bind(R.id.reimburse_layout)
    LinearLayout reimburse_layout;
    @Bind(R.id.tuangou_num)
    TextView tuangou_num;
    @Bind(R.id.tuangou_frame)
    FrameLayout tuangou_frame;

    private AuthenBeans authenBeans;

    /**
     * Holds the last order-count data received. Each count is a numeric string that onSuccess
     * parses.
     */
    private OrderStatusNumBean.DataBean orderStatus;


    /**
     * Unread system-message count, kept as the string the server sent.
     */
    private String messageNum;


    /**
     * Both come from the GET_YU_E reply; amount is written to yuEnum, and score is kept here.
     */
    private String score;
    private String amount;

    /**
     * Returns the cached fragment, creating it on the first call or after onDestroy has cleared
     * the cache.
     */
    public static Fragment getInstance() {
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        return meFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MeFragment");
        // Order counts are requested on every resume, so the badges follow order changes made
        // while the fragment was paused. Unlike the call in initView, this one runs without a
        // login check.
        getOrderStatus();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering in onCreate rather than onCreateView makes the subscription span the
        // fragment's whole life, not just its view's life; the matching unregister is in
        // onDestroy.
        RxBus.get().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before initView, because initView reads the bound fields.
        ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }


    /**
     * Runs for every reply. The loading indicator is dismissed first, whether or not one was
     * shown, and any reply whose code is not "200" is then dropped without a message. flagId is
     * the last argument given to the ApiClient call, so each case string must match the one used
     * in its request method exactly.
     */
    @Override
    public void onSuccess(ResponseBean bean) {
        WaitForLoadView.dismissLoading();
        if ("200".equals(bean.code)) {
            switch (bean.flagId) {
                case "com.ralderix.duoroukeappGET_COLLECT_INFO":
                    CollectInfo collectInfo = (CollectInfo) bean;
                    collectInfo.getData();

                    break;
                case "com.ralderix.duoroukeappGET_YU_E":
                    // The casts rely on each flag belonging to one request type; GET_YU_E comes
                    // only from getBalance in getYuE.
                    score = ((YuEBean) bean).getData().getScore();
                    amount = ((YuEBean) bean).getData().getAmount();
                    yuEnum.setText(amount);
                    break;
                case "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_NUM":
                    messageNum = ((CommonBean) bean).getData().getTnum();
                    // A null or empty tnum leaves the badge as it was. For example, "12" gives 12
                    // > 9, so the layout is shown with "9+"; "3" shows "3"; "0" hides the layout.
                    // A non-numeric string makes Integer.valueOf throw NumberFormatException.
                    if (messageNum != null && !"".equals(messageNum)) {
                        int num = Integer.valueOf(messageNum);
                        if (num > 0) {
                            systemMessageLayout.setVisibility(View.VISIBLE);
                            if (num > 9) {
                                unread_message.setText("9+");
                            } else {
                                unread_message.setText("" + num);
                            }
                        } else {
                            systemMessageLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "com.ralderix.duoroukeappGET_ORDER_STATUS_NUM":
                    orderStatus = ((OrderStatusNumBean) bean).getData();

                    // All six counts follow the same rule: the string is parsed, a positive value
                    // shows its frame and writes the original string, and zero or less hides the
                    // frame. There is no 9+ cap here, so "15" shows as "15". The mapping is group
                    // to tuangou, pay to wait_pay, paid to wait_send, delivered to wait_get,
                    // received to wait_comment, and refund to reimburse.
                    if (Integer.valueOf(orderStatus.waiting_group_count) > 0) {
                        tuangou_frame.setVisibility(View.VISIBLE);
                        tuangou_num.setText(orderStatus.waiting_group_count);
                    } else {
                        tuangou_frame.setVisibility(View.GONE);
                    }

                    if (Integer.valueOf(orderStatus.getWaiting_pay_count()) > 0) {
                        wait_pay_frame.setVisibility(View.VISIBLE);
                        wait_pay_num.setText(orderStatus.getWaiting_pay_count());
                    } else {
                        wait_pay_frame.setVisibility(View.GONE);
                    }

                    // The paid count feeds the wait_send badge, and each later status in the chain
                    // shifts one badge along in the same way.
                    if (Integer.valueOf(orderStatus.getWaiting_paid_count()) > 0) {
                        wait_send_frame.setVisibility(View.VISIBLE);
                        wait_send_num.setText(orderStatus.getWaiting_paid_count());
                    } else {
                        wait_send_frame.setVisibility(View.GONE);
                    }

                    if (Integer.valueOf(orderStatus.getWaiting_delivered_count()) > 0) {
                        wait_get_frame.setVisibility(View.VISIBLE);
                        wait_get_num.setText(orderStatus.getWaiting_delivered_count());
                    } else {
                        wait_get_frame.setVisibility(View.GONE);
                    }

                    if (Integer.valueOf(orderStatus.getWaiting_received_count()) > 0) {
                        wait_comment_frame.setVisibility(View.VISIBLE);
                        wait_comment_num.setText(orderStatus.getWaiting_received_count());
                    } else {
                        wait_comment_frame.setVisibility(View.GONE);
                    }

                    if (Integer.valueOf(orderStatus.waiting_refund_count) > 0) {
                        reimburse_frame.setVisibility(View.VISIBLE);
                        reimburse_num.setText(orderStatus.waiting_refund_count);
                    } else {
                        reimburse_frame.setVisibility(View.GONE);
                    }

                    break;

                case "com.ralderix.duoroukeappCHECK_IF_FREE_FORE_OPEN_STORE":

                    OpenStoreInfoBean openStoreInfoBean = (OpenStoreInfoBean) bean;
                    OpenStoreInfoBean.DataBean openStoreData = openStoreInfoBean.getData();
                    String is_open = openStoreData.getIs_open();
                    // Only "0" opens the native OpenStoreActivity. Any other value, null included,
                    // opens WebActivity on the url the server returned.
                    if ("0".equals(is_open)) {
                        startActivity(new Intent(getActivity(), OpenStoreActivity.class));
                    } else {
                        //跳转到 webview 界面
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", openStoreData.getUrl());
                        startActivity(intent);

                    }
                    break;
            }
        }
    }

    @Override
    public void onError(ResponseBean bean) {
        // Dismisses the indicator that checkIfFreeForOpenStore may have shown, then toasts a
        // generic failure. The toast uses the application context, so it does not depend on the
        // fragment being attached.
        WaitForLoadView.dismissLoading();
        Toast.makeText(MyApplication.mContext, "数据获取失败,请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden){
    }

    /**
     * Called from onCreateView and again on LOGIN_SUCCESS and REFRESH_USER_INFO, so every step
     * runs again on each event. When logged out, only the nickname is hidden and nothing else is
     * reset.
     */
    private void initView() {

        if (!MyApplication.isLogin) {
            nick_name.setVisibility(View.GONE);
        } else {
            // Because onResume also calls getOrderStatus, a logged-in first display sends two
            // order-count requests.
            getOrderStatus();
            // The avatar is set only for a non-null user_face; otherwise the view keeps what it
            // showed before.
            if (MyApplication.userInfo.getUser_face() != null) {
                Uri uri = Uri.parse(MyApplication.userInfo.getUser_face());
                head_logo.setImageURI(uri);
            }
            nick_name.setText(MyApplication.userInfo.getNickname());
            nick_name.setVisibility(View.VISIBLE);
            getYuE();
            // A store_id that is neither "" nor "0" marks a store owner. The join_layout case in
            // onClick uses the same test to open StoreActivity, so the label and the tap agree.
            if (!"".equals(MyApplication.userInfo.store_id) && !"0".equals(MyApplication.userInfo.store_id)) {
                join_us_text.setText("我的店铺");
            } else {
                join_us_text.setText("申请开店");
            }
            // The unit is the screen width divided by 5.5; the container gets 5.5 units and each
            // of the six tabs gets one. For example, a width of 1080 gives 196.36, so each tab is
            // 196 and the container is (int)(5.5 × 196.36) = 1080, while the six tabs together
            // need 1176.
            double screenWidth = DisplayUtils.getScreenWidth(getActivity()) / 5.5;
            ViewGroup.LayoutParams layoutParams = orderLayout.getLayoutParams();
            layoutParams.width = (int) (5.5 * screenWidth);
            tuangou_layout.getLayoutParams().width = (int) screenWidth;
            wair_for_pay_layout.getLayoutParams().width = (int) screenWidth;
            wait_for_deliver_layout.getLayoutParams().width = (int) screenWidth;
            wait_for_receiving_layout.getLayoutParams().width = (int) screenWidth;
            wait_for_comment_layout.getLayoutParams().width = (int) screenWidth;
            reimburse_layout.getLayoutParams().width = (int) screenWidth;
            getSystemMessageNum();
        }
    }

    /**
     * Every request method here uses the same signing steps. The common map is copied into the
     * secondary map, overriding equal keys, and the signature is computed over that merged map;
     * only the common map plus sign is sent. sign is added after getSign, so it is not part of its
     * own input.
     */
    private void getOrderStatus() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        HashMap<String, String> params02 = RequestParams.getSecondaryParams();
        params02.putAll(params);
        String sign = SignUtils.getSign(params02);
        params.put("sign", sign);

        ApiClient.getInstance().getOrderStatusNum2(this, params, "com.ralderix.duoroukeappGET_ORDER_STATUS_NUM");
    }

    /**
     * The reply arrives under GET_COLLECT_INFO. This request is triggered only by the
     * REFRESH_COLLECTTION_NUM event, not by initView.
     */
    private void getCollectInfo() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        HashMap<String, String> params02 = RequestParams.getSecondaryParams();
        params02.putAll(params);
        String sign = SignUtils.getSign(params02);
        params.put("sign", sign);

        ApiClient.getInstance().getCollectTotal2(this, params, "com.ralderix.duoroukeappGET_COLLECT_INFO");
    }

    /**
     * onSuccess writes the reply's amount to yuEnum and stores score.
     */
    private void getYuE() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        HashMap<String, String> params02 = RequestParams.getSecondaryParams();
        params02.putAll(params);
        String sign = SignUtils.getSign(params02);
        params.put("sign", sign);

        ApiClient.getInstance().getBalance(this, params, "com.ralderix.duoroukeappGET_YU_E");
    }

    /**
     * Receives taps from every listed id through the binder's debounced listeners and branches on
     * the view id. Many user-specific targets check MyApplication.isLogin first and show a toast
     * instead. The setting, account, message, article collection, certification, help, feedback,
     * about and seller pages open without that check.
     */
    @OnClick({R.id.address_layout, R.id.my_order_layout, R.id.head_image, R.id.account, R.id.collect_goods, R.id.collect_stores,
            R.id.tuangou_layout, R.id.wair_for_pay_layout, R.id.wait_for_deliver_layout, R.id.wait_for_receiving_layout,
            R.id.wait_for_comment_layout, R.id.reimburse_layout, R.id.setting_layout, R.id.account_security_layout,
            R.id.about_us_layout, R.id.notification_text, R.id.message_layout, R.id.join_layout, R.id.help_layout,
            R.id.collect_article, R.id.certification_layout, R.id.fabu_shangping, R.id.seller_guide_layout, R.id.feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_layout:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.account:
                // The balance page opens in WebActivity, which, like every WebActivity launch
                // here, gets its address in the "url" extra.
                Intent intentToWeb = new Intent(getActivity(), WebActivity.class);
                intentToWeb.putExtra("url", "http://mobile.shopapp.example/quanzi/user-balance.html");
                startActivity(intentToWeb);
                break;
            // Both ids fall through to the same SystemMessageActivity launch.
            case R.id.notification_text:
            case R.id.message_layout:
                Intent intentToMessage = new Intent(getActivity(), SystemMessageActivity.class);
                startActivity(intentToMessage);
                break;
            case R.id.head_image:
                if (MyApplication.isLogin) {
                    Intent intent1 = new Intent(getActivity(), UserMessageActivity.class);
                    startActivity(intent1);

                } else {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.collect_goods:
                if (!MyApplication.isLogin) {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(getActivity(), CollectActivity.class);
                    intent2.putExtra("type", "goods");
                    startActivity(intent2);
                }
                break;
            case R.id.collect_stores:
                if (!MyApplication.isLogin) {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent3 = new Intent(getActivity(), CollectActivity.class);
                    intent3.putExtra("type", "store");
                    startActivity(intent3);
                }
                break;
            case R.id.collect_article:
                Intent articleCollect = new Intent(getActivity(), WebActivity.class);
                // The page address is built by appending MyApplication.userInfo.user_id.
                articleCollect.putExtra("url", "http://mobile.shopapp.example/quanzi/author-detail.html?user_id=" + MyApplication.userInfo.user_id);
                startActivity(articleCollect);
                break;
            case R.id.my_order_layout:
                if (!MyApplication.isLogin) {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    // OrderActivity gets its starting tab as the int extra "index": 0 from
                    // my_order_layout, 1 from tuangou_layout, 2 from wair_for_pay_layout, 3 from
                    // wait_for_deliver_layout, 4 from wait_for_receiving_layout and 5 from
                    // wait_for_comment_layout. reimburse_layout opens RefundOrderActivity instead.
                    Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                    intent3.putExtra("index", 0);
                    startActivity(intent3);
                }
                break;
            case R.id.tuangou_layout:
                if (!MyApplication.isLogin) {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                    intent3.putExtra("index", 1);
                    startActivity(intent3);
                }
                break;
            case R.id.wair_for_pay_layout:
                if (!MyApplication.isLogin) {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent4 = new Intent(getActivity(), OrderActivity.class);
                    intent4.putExtra("index", 2);
                    startActivity(intent4);
                }
                break;
            case R.id.wait_for_deliver_layout:
                if (!MyApplication.isLogin) {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent5 = new Intent(getActivity(), OrderActivity.class);
                    intent5.putExtra("index", 3);
                    startActivity(intent5);
                }

                break;
            case R.id.wait_for_receiving_layout:
                if (!MyApplication.isLogin) {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent5 = new Intent(getActivity(), OrderActivity.class);
                    intent5.putExtra("index", 4);
                    startActivity(intent5);
                }
                break;
            case R.id.wait_for_comment_layout:
                if (!MyApplication.isLogin) {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent6 = new Intent(getActivity(), OrderActivity.class);
                    intent6.putExtra("index", 5);
                    startActivity(intent6);
                }
                break;
            case R.id.reimburse_layout:
                if (!MyApplication.isLogin) {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent7 = new Intent(getActivity(), RefundOrderActivity.class);
                    startActivity(intent7);
                }
                break;

            case R.id.join_layout:
                // There are three outcomes. A logged-out user gets a toast. A store_id other than
                // "" and "0" opens StoreActivity with that id as "storeId". Otherwise
                // checkIfFreeForOpenStore asks the server, and onSuccess chooses OpenStoreActivity
                // or a web page.
                if (!MyApplication.isLogin) {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else if (!"".equals(MyApplication.userInfo.store_id) && !"0".equals(MyApplication.userInfo.store_id)) {
                    Intent intent_store = new Intent(getActivity(), StoreActivity.class);
                    intent_store.putExtra("storeId", MyApplication.userInfo.store_id);
                    startActivity(intent_store);
                } else {
                    checkIfFreeForOpenStore();
                }
                break;
            case R.id.fabu_shangping:
                Intent intent_fabushangpin = new Intent(getActivity(), WebActivity.class);
                intent_fabushangpin.putExtra("url", "http://mobile.shopapp.example//help/selleradmin");
                startActivity(intent_fabushangpin);
                break;
            case R.id.seller_guide_layout:
                Intent intent_seller_guide = new Intent(getActivity(), WebActivity.class);
                intent_seller_guide.putExtra("url", "http://mobile.shopapp.example//help/sellestudy");
                startActivity(intent_seller_guide);
                break;
            case R.id.account_security_layout:
                if (MyApplication.isLogin) {
                    Intent intent_security = new Intent(getActivity(), AccountSecurityActivity.class);
                    startActivity(intent_security);
                } else {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.certification_layout:
                Intent intent_certification = new Intent(getActivity(), AuthenInfoActivity.class);
                startActivity(intent_certification);
                break;
            case R.id.address_layout:
                if (MyApplication.isLogin) {
                    Intent intent_manage_address = new Intent(getActivity(), ManageAddressActivity.class);
                    startActivity(intent_manage_address);
                } else {
                    Toast.makeText(MyApplication.mContext, "未登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.help_layout:
                Intent intent_help = new Intent(getActivity(), WebActivity.class);
                intent_help.putExtra("url", "http://mobile.shopapp.example/help/");
                startActivity(intent_help);
                break;
            case R.id.feedback:
                Intent intent_feedback = new Intent(getActivity(), WebActivity.class);
                intent_feedback.putExtra("url", "http://mobile.shopapp.example//quanzi/app-feedback.html");
                startActivity(intent_feedback);
                break;
            case R.id.about_us_layout:
                Intent intent_about = new Intent(getActivity(), WebActivity.class);
                intent_about.putExtra("url", "http://mobile.shopapp.example/about");
                startActivity(intent_about);
                break;
        }
    }

    /**
     * The reply updates the unread badge. This also runs again on REFRESH_SYSTEM_MESSAGE_NUM.
     */
    private void getSystemMessageNum() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        HashMap<String, String> params02 = RequestParams.getSecondaryParams();
        params02.putAll(params);
        String sign = SignUtils.getSign(params02);
        params.put("sign", sign);

        ApiClient.getInstance().getSystemMessageNum2(this, params, "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_NUM");

    }

    private void checkIfFreeForOpenStore() {

        HashMap<String, String> params = RequestParams.getCommonParams();
        HashMap<String, String> params02 = RequestParams.getSecondaryParams();
        params02.putAll(params);
        String sign = SignUtils.getSign(params02);
        params.put("sign", sign);

        ApiClient.getInstance().checkIfFreeOpenStore2(this, params, "com.ralderix.duoroukeappCHECK_IF_FREE_FORE_OPEN_STORE");
        // This is the only request here that shows the loading indicator. It is shown after the
        // request is queued, and onSuccess or onError dismisses it.
        WaitForLoadView.showLoading(getActivity(), "数据获取中,请稍等", true);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the page period started in onResume; both calls must use the same page name.
        MobclickAgent.onPageEnd("MeFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        // Tear-down runs in this order: RxBus delivery stops, the view fields are nulled through
        // the binder's unbind, and then the cached instance is dropped if it is this one.
        super.onDestroy();
        RxBus.get().unregister(this);
        ButterKnife.unbind(this);
        if (meFragment == this) {
            meFragment = null;
        }

    }

    @Subscribe(
            tags = {
                    @Tag("LOGIN_SUCCESS")
            }
    )
    public void loginSuccess(String text) {
        // The String payload is not read; the tag alone selects the action, which rebuilds the
        // logged-in view state.
        initView();
    }

    @Subscribe(
            tags = {
                    @Tag("REFRESH_ORDER_STATUS")
            }
    )
    public void refreshOrderStatus(String text) {
        // Re-requests the order counts; onSuccess then updates the badges.
        getOrderStatus();
    }

    @Subscribe(
            tags = {
                    @Tag("REFRESH_USER_INFO")
            }
    )
    public void refreshUserInfo(String text) {
        initView();
    }

    @Subscribe(
            tags = {
                    @Tag("REFRESH_COLLECTTION_NUM")
            }
    )
    public void reFreshCollection(String text) {

        // Requests collection totals, which are handled in the GET_COLLECT_INFO case.
        getCollectInfo();
    }

    @Subscribe(
            tags = {
                    @Tag("REFRESH_SYSTEM_MESSAGE_NUM")
            }
    )
    public void reFreshSystemMessage(String text) {

        // Re-requests the unread count so the badge in systemMessageLayout is recomputed.
        getSystemMessageNum();
    }

    @Subscribe(
            tags = {
                    @Tag("APPLAY_OPEN_STORE")
            }
    )
    public void reStoreStatus(String text) {

        // Switches the label to the store-owner text directly, with no request and no check of
        // store_id. A later initView recomputes the label from userInfo.store_id.
        join_us_text.setText("我的店铺");
    }
}
