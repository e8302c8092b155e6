/*
 * Shows a paged order list filtered by a status tab, and lets the user pay, cancel, delete, review
 * or confirm receipt for each order. Each request is built from common params, signed with
 * SignUtils and sent through ApiClient with a flag string. onSuccess and onError switch on that
 * flag, so sender and switch must use the exact same text. The fields status, page and allPage are
 * shared by the tab listener, the pull-to-refresh callbacks, the handler and the RxBus subscriber.
 * initOrder rebuilds every row on each load, and indexItem and consigneeOederPosition carry a row
 * position from a click to the later response or activity result.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.usercenter.OrderListAdapter;
import com.ralderix.duoroukeapp.beans.OptionsPickerBean;
import com.ralderix.duoroukeapp.beans.usercenter.OrderBean;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.customview.OptionsPickerView;
import com.ralderix.duoroukeapp.duoroukepay.PayActivity;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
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

public class OrderActivity extends BaseActivity {


    /**
     * Request code for startActivityForResult on CommentActivity; onActivityResult matches on it
     * before removing a row.
     */
    private final int COMMENT_REQUSET_CODE = 0X01;
    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.all_order_layout)
    LinearLayout allOrderLayout;
    @Bind(R.id.no_status_description)
    TextView noStatusDescription;
    @Bind(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Tab position from the "index" extra, 0 when absent. It is read only during initView, to pick
     * the starting tab and status.
     */
    private int index;
    @Bind(R.id.refresh_group)
    PullableLayout pullableLayout;
    /**
     * Total page count parsed from the latest first-page response that had rows; onLoadMore
     * compares page against it.
     */
    private int allPage;
    /**
     * 1-based number of the last requested page. Refresh, tab change, cancel, delete and the RxBus
     * event reset it to 1. onLoadMore raises it, and onError lowers it again after a failed
     * load-more.
     */
    private int page;
    private LayoutInflater mInflater;
    /**
     * Stays null until onResume fetches the ApiClient instance, so every request method here
     * depends on onResume having run first.
     */
    private ApiClient netWorkApi = null;
    private int OK = 256;
    private OrderBean orderBean;
    /**
     * Orders currently on screen, in display order. After initOrder, list position i matches child
     * i of allOrderLayout.
     */
    private List<OrderBean.DataBean.ListBean> orderList = new ArrayList<>();
    /**
     * Both positions start at -1 and are set from a row's loop index just before that row's
     * confirm or comment action.
     */
    private int indexItem = -1;
    private int consigneeOederPosition = -1;
    private String cancelReasonId;
    /**
     * Status filter sent with every list request. It is "0" for the first tab and is rewritten
     * whenever the tab changes.
     */
    private String status = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding must come before initView, because initView reads titleTv, tablayout and the
        // other bound views.
        ButterKnife.bind(this);
        // Registers the @Subscribe method refreshActivity; onDestroy unregisters it.
        RxBus.get().register(this);
        mInflater = LayoutInflater.from(this);
        initView();
    }

    @Override
    public void onResume() {
        // Every return to the screen, including the first start after onCreate, reloads page 1 for
        // the current status, so the list reflects changes made on other screens.
        super.onResume();
        netWorkApi = ApiClient.getInstance();
        page = 1;
        getOrder(status, page, "com.ralderix.duoroukeappGET_ORDER_LIST");
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Responses can arrive after the user has left; once the activity is finishing, no view is
        // touched.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // Only the code "200" is treated as success. Any other code shows the server's msg as
            // a toast and changes nothing else.
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case "com.ralderix.duoroukeappGET_ORDER_LIST":
                        // Closes the pull-to-refresh header with 0 on success; onError closes it
                        // with 1 instead.
                        pullableLayout.refreshFinish(0);
                        orderBean = (OrderBean) responseBean;
                        orderList = orderBean.getData().getList();
                        // A null or empty first page hides the pullable layout and shows the
                        // empty-state view. allPage keeps its old value in that case.
                        if (null != orderList && orderList.size() > 0) {
                            pullableLayout.setVisibility(View.VISIBLE);
                            noOrderLayout.setVisibility(View.GONE);
                            // total_page arrives as a string and is parsed with Integer.valueOf,
                            // which throws NumberFormatException on non-numeric text.
                            allPage = Integer.valueOf(orderBean.getData().getTotal_page());
                            initOrder(orderList);
                        } else {
                            pullableLayout.setVisibility(View.GONE);
                            noOrderLayout.setVisibility(View.VISIBLE);
                            noStatusDescription.setText("暂无相关订单,亲~");
                        }
                        break;
                    case "com.ralderix.duoroukeappGET_MORE_ORDER_LIST":
                        pullableLayout.loadmoreFinish(0);
                        orderBean = (OrderBean) responseBean;
                        // The next page is appended to orderList, and then every row is rebuilt
                        // from the combined list rather than only the new rows.
                        orderList.addAll(orderBean.getData().getList());
                        initOrder(orderList);
                        break;
                    case "com.ralderix.duoroukeappCANCEL_ORDER":
                        // After a cancel, the list is not edited in place: it scrolls to the top
                        // and reloads page 1 so every row shows its new state.
                        scrollview.scrollTo(0, 0);
                        page = 1;
                        getOrder(status, page, "com.ralderix.duoroukeappGET_ORDER_LIST");
                        break;
                    case "com.ralderix.duoroukeappDELETE_ORDER":
                        scrollview.scrollTo(0, 0);
                        page = 1;
                        getOrder(status, page, "com.ralderix.duoroukeappGET_ORDER_LIST");
                        Toast.makeText(MyApplication.mContext, "删除订单成功~", Toast.LENGTH_SHORT).show();
                        break;
                    // consigneeOederPosition was set in the confirm dialog before the request. The
                    // response uses it to open CommentActivity with that order's goods, copied
                    // into an ArrayList for the bundle, plus the order id.
                    case "com.ralderix.duoroukeappCOMFIRM_RECEIVING":
                        Intent intent = new Intent(OrderActivity.this, CommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderInfo", Lists.newArrayList(orderList.get(consigneeOederPosition).getGoods()));
                        intent.putExtra("orderId", orderList.get(consigneeOederPosition).getOrder_id());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, COMMENT_REQUSET_CODE);
                        break;
                }
            } else
                Toast.makeText(MyApplication.mContext, responseBean.msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onError(ResponseBean responseBean) {
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // A failed load-more lowers page again, so the next pull asks for the same page. For
            // example, if page 2 fails, page returns to 1 and the next onLoadMore requests 2
            // again.
            if ("com.ralderix.duoroukeappGET_MORE_ORDER_LIST".equals(responseBean.flagId)) {
                pullableLayout.loadmoreFinish(1);
                page--;
            } else if ("com.ralderix.duoroukeappGET_ORDER_LIST".equals(responseBean.flagId)) {
                pullableLayout.refreshFinish(1);
            }
            // Every failed flag, including cancel, delete and confirm, ends with the same toast.
            Toast.makeText(MyApplication.mContext, "网络请求失败,请稍后重试~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only COMMENT_REQUSET_CODE is handled. When CommentActivity returns RESULT_OK, the row at
        // indexItem is removed directly without a new request; if that leaves no rows, the
        // empty-state view is shown.
        switch (requestCode) {
            case COMMENT_REQUSET_CODE:
                if (resultCode == RESULT_OK) {
                    allOrderLayout.removeViewAt(indexItem);
                    if (allOrderLayout.getChildCount() == 0) {
                        pullableLayout.setVisibility(View.GONE);
                        noOrderLayout.setVisibility(View.VISIBLE);
                        noStatusDescription.setText("暂无相关订单,亲~");
                    }
                }
                break;
            default:
                break;
        }
    }

    // reloads the list shortly after a tab switch
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getOrder(status, page, "com.ralderix.duoroukeappGET_ORDER_LIST");
        }
    };

    private void initView() {
        titleTv.setText("我的订单");
        backImage.setImageResource(R.mipmap.back_icon);
        // index must lie between 0 and 5, because initTab calls select on getTabAt(index).
        index = getIntent().getIntExtra("index", 0);
        // initTab selects the starting tab before setAction attaches the tab listener, so that
        // selection sends no request; onResume performs the first load.
        initTab();
        setAction();
        // Maps tab position to server status. It must stay identical to the switch in
        // onTabSelected: for example, index 1 gives status "6" in both places.
        switch (index) {
            case 0:
                status = "0";
                break;
            case 1:
                status = "6";
                break;
            case 2:
                status = "1";
                break;
            case 3:
                status = "3";
                break;
            case 4:
                status = "4";
                break;
            case 5:
                status = "5";
                break;
        }
    }

    /**
     * Adds six tabs in a fixed order, and positions 0 to 5 are what both status switches map.
     * Scrollable mode lets the six labels scroll instead of being squeezed to the screen width.
     */
    private void initTab() {
        TabLayout.Tab all = tablayout.newTab();
        all.setText("全部");
        TabLayout.Tab group = tablayout.newTab();
        group.setText("待成团");
        TabLayout.Tab payment = tablayout.newTab();
        payment.setText("待付款");
        TabLayout.Tab delivery = tablayout.newTab();
        delivery.setText("待发货");
        TabLayout.Tab consignee = tablayout.newTab();
        consignee.setText("待收货");
        TabLayout.Tab comment = tablayout.newTab();
        comment.setText("待评价");
        tablayout.addTab(all);
        tablayout.addTab(group);
        tablayout.addTab(payment);
        tablayout.addTab(delivery);
        tablayout.addTab(consignee);
        tablayout.addTab(comment);
        tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.red_color1));
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tablayout.setTabTextColors(getResources().getColor(R.color.hint_txt_corlor), getResources().getColor(R.color.red_color1));
        tablayout.getTabAt(index).select();//select the tab requested by the caller
    }

    private void setAction() {
        pullableLayout.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullableLayout pullableLayout) {
                // Refresh restarts at page 1 under the GET_ORDER_LIST flag, so onSuccess replaces
                // the list rather than appending to it.
                page = 1;
                getOrder(status, page, "com.ralderix.duoroukeappGET_ORDER_LIST");
            }

            @Override
            public void onLoadMore(PullableLayout pullableLayout) {
                // page is incremented before the check. A further request is sent only while the
                // new page is not past allPage; otherwise load-more is closed with code 6 and
                // nothing is sent.
                page++;
                // For example, with allPage 3 and page at 3, page becomes 4 and loading stops with
                // code 6; with page at 2 it becomes 3 and page 3 is requested.
                if (allPage < page)
                    pullableLayout.loadmoreFinish(6);
                else
                    getOrder(status, page, "com.ralderix.duoroukeappGET_MORE_ORDER_LIST");
            }
        });
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // page goes back to 1 and status is set from the tab position. The request itself
                // is not sent here but by the handler 200 ms later, using the status set now.
                page = 1;
                switch (tab.getPosition()) {
                    case 0:
                        status = "0";
                        break;
                    case 1:
                        status = "6";
                        break;
                    case 2:
                        status = "1";
                        break;
                    case 3:
                        status = "3";
                        break;
                    case 4:
                        status = "4";
                        break;
                    case 5:
                        status = "5";
                        break;
                }
                handler.sendEmptyMessageDelayed(0, 200);
                // Scrolls to the top so the new status's list is seen from its first row.
                scrollview.scrollTo(0, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Rebuilds allOrderLayout from data, one inflated row per order, in list order. order_state
     * decides which of btn1 and btn2 appear and what they do; a state outside "1" to "5" leaves
     * the status bar hidden. Each row's goods go into its own MyListView through an
     * OrderListAdapter.
     */
    private void initOrder(final List<OrderBean.DataBean.ListBean> data) {
        allOrderLayout.removeAllViews();
        int len = data.size();
        for (int i = 0; i < len; i++) {
            View view = mInflater.inflate(R.layout.item_order_layout, null);
            TextView storeName = (TextView) view.findViewById(R.id.store_name);
            TextView orderStatus = (TextView) view.findViewById(R.id.order_status);
            RelativeLayout orderStatusLayout = (RelativeLayout) view.findViewById(R.id.order_status_layout);
            RelativeLayout storeInfoLayout = (RelativeLayout) view.findViewById(R.id.store_info_layout);
            TextView orderMoen = (TextView) view.findViewById(R.id.order_money);
            TextView goodsNum = (TextView) view.findViewById(R.id.goods_num);

            // This local shadows the orderBean field, so each row's listeners capture their own
            // order rather than the last response.
            final OrderBean.DataBean.ListBean orderBean = data.get(i);
            goodsNum.setText("共" + orderBean.getGoods().size() + "件商品");
            orderMoen.setText("合计 \uffe5" + orderBean.getOrder_amount());
            // Hidden by default, and shown again only by the cases "1" to "5" below.
            orderStatusLayout.setVisibility(View.GONE);
            storeName.setText(orderBean.getStore_name());
            storeInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderActivity.this, StoreActivity.class);
                    intent.putExtra("storeId", orderBean.getStore_id());
                    startActivity(intent);
                }
            });
            switch (orderBean.getOrder_state()) {
                // State "1": btn1 opens PayActivity with the order sn and amount, and btn2 opens
                // the cancel-reason picker for this order.
                case "1":
                    orderStatus.setText("等待买家付款");
                    orderStatusLayout.setVisibility(View.VISIBLE);
                    TextView confirmPay = (TextView) view.findViewById(R.id.btn1);
                    TextView cancel = (TextView) view.findViewById(R.id.btn2);
                    confirmPay.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                    confirmPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderActivity.this, PayActivity.class);
                            intent.putExtra("orderSn", orderBean.getOrder_sn());
                            intent.putExtra("payNum", orderBean.getOrder_amount());
                            startActivity(intent);
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooseCancelReason(orderBean);
                        }
                    });
                    break;
                // State "2": only btn1 is shown, relabelled as delete. It asks for confirmation,
                // then sends a signed deleteOrder2 whose success reloads page 1.
                case "2":
                    orderStatus.setText("买家已取消");
                    orderStatusLayout.setVisibility(View.VISIBLE);
                    TextView deleteOrder = (TextView) view.findViewById(R.id.btn1);
                    deleteOrder.setText("删除订单");
                    deleteOrder.setVisibility(View.VISIBLE);
                    deleteOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(OrderActivity.this);
                            builder.setTitle("删除订单");
                            builder.setMessage("确认要删除本订单吗,亲?");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HashMap<String, String> params = RequestParams.getCommonParams();
                                    params.put("order_id", orderBean.getOrder_id());
                                    final HashMap<String, String> primaryParams = RequestParams.getSecondaryParams();
                                    primaryParams.putAll(params);
                                    String sign = SignUtils.getSign(primaryParams);
                                    params.put("sign", sign);
                                    netWorkApi.deleteOrder2(OrderActivity.this, params, "com.ralderix.duoroukeappDELETE_ORDER");
                                    WaitForLoadView.showLoading(OrderActivity.this, "删除订单中,请稍等", true);
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    });
                    break;
                // State "3": btn1 is restyled and opens OrderDetailActivity with the order id as a
                // Serializable extra; no request is sent from this screen.
                case "3":
                    orderStatus.setText("待发货");
                    orderStatusLayout.setVisibility(View.VISIBLE);
                    TextView refund = (TextView) view.findViewById(R.id.btn1);
                    refund.setBackgroundResource(R.drawable.tv_add2car3_style);
                    refund.setVisibility(View.VISIBLE);
                    refund.setText("申请退款");
                    refund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderId", orderBean.getOrder_id());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    break;
                // State "4": the names run opposite to the labels. confirmConsignee is btn2 and
                // opens WuLiuActivity with the shipping code and express id, while EQlogistics is
                // btn1 and confirms receipt after a dialog.
                case "4":
                    orderStatus.setText("卖家已发货");
                    orderStatusLayout.setVisibility(View.VISIBLE);
                    TextView confirmConsignee = (TextView) view.findViewById(R.id.btn2);
                    TextView EQlogistics = (TextView) view.findViewById(R.id.btn1);
                    confirmConsignee.setVisibility(View.VISIBLE);
                    EQlogistics.setVisibility(View.VISIBLE);
                    confirmConsignee.setText("查看物流");
                    EQlogistics.setText("确认收货");
                    confirmConsignee.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderActivity.this, WuLiuActivity.class);
                            intent.putExtra("shipping_code", orderBean.getShipping_code());
                            intent.putExtra("shipping_express_id",orderBean.getShipping_express_id());
                            startActivity(intent);
                        }
                    });
                    // Copies the loop index into a final local so the dialog listener can capture
                    // it.
                    final int finalI = i;
                    EQlogistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(OrderActivity.this);
                            builder.setTitle("确认收货");
                            builder.setMessage("亲，请确认收到的货物是否完好无损,确认收货后无法采取相应的售后哦!");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both positions are set before the request: onSuccess reads
                                    // consigneeOederPosition to build the comment screen's intent,
                                    // and onActivityResult reads indexItem to remove the row.
                                    consigneeOederPosition = finalI;
                                    indexItem = finalI;
                                    HashMap<String, String> params = RequestParams.getCommonParams();
                                    params.put("order_id", orderBean.getOrder_id());
                                    final HashMap<String, String> primaryParams = RequestParams.getSecondaryParams();
                                    primaryParams.putAll(params);
                                    String sign = SignUtils.getSign(primaryParams);
                                    params.put("sign", sign);
                                    netWorkApi.confirmReceiving2(OrderActivity.this, params, "com.ralderix.duoroukeappCOMFIRM_RECEIVING");
                                    WaitForLoadView.showLoading(OrderActivity.this, "数据提交中,请稍等~", true);
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    });
                    break;
                case "5":
                    // State "5" depends on evaluation_state: "1" shows a delete button, and any
                    // other value shows a button that opens CommentActivity.
                    if ("1".equals(orderBean.getEvaluation_state())) {
                        orderStatus.setText("已完成");
                        orderStatusLayout.setVisibility(View.VISIBLE);
                        TextView deleteOrder2 = (TextView) view.findViewById(R.id.btn1);
                        deleteOrder2.setText("删除订单");
                        deleteOrder2.setVisibility(View.VISIBLE);
                        deleteOrder2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(OrderActivity.this);
                                builder.setTitle("删除订单");
                                builder.setMessage("你要删除本订单吗,亲?");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        HashMap<String, String> params = RequestParams.getCommonParams();
                                        params.put("order_id", orderBean.getOrder_id());
                                        final HashMap<String, String> primaryParams = RequestParams.getSecondaryParams();
                                        primaryParams.putAll(params);
                                        String sign = SignUtils.getSign(primaryParams);
                                        params.put("sign", sign);
                                        netWorkApi.deleteOrder2(OrderActivity.this, params, "com.ralderix.duoroukeappDELETE_ORDER");
                                        WaitForLoadView.showLoading(OrderActivity.this, "删除订单中,请稍等", true);
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        });
                    } else {
                        orderStatus.setText("待评价");
                        orderStatusLayout.setVisibility(View.VISIBLE);
                        TextView comment = (TextView) view.findViewById(R.id.btn1);
                        comment.setText("评价");
                        comment.setVisibility(View.VISIBLE);
                        final int orderIndex = i;
                        comment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OrderActivity.this, CommentActivity.class);
                                Bundle bundle = new Bundle();
                                // data is read when the button is clicked, not when the row is
                                // built, so this uses whatever list object was passed to
                                // initOrder.
                                bundle.putSerializable("orderInfo", Lists.newArrayList(data.get(orderIndex).getGoods()));
                                intent.putExtra("orderId", data.get(orderIndex).getOrder_id());
                                // Marks this row for removal when CommentActivity later returns
                                // RESULT_OK.
                                indexItem = orderIndex;
                                intent.putExtras(bundle);
                                startActivityForResult(intent, COMMENT_REQUSET_CODE);
                            }
                        });
                    }
                    break;
            }


            MyListView goodsList = (MyListView) view.findViewById(R.id.goods_list);
            // The adapter receives a new ArrayList of this order's goods, plus the order state so
            // it can vary the goods rows by state.
            OrderListAdapter adapter = new OrderListAdapter(this, Lists.newArrayList(data.get(i).getGoods()));
            adapter.setStatus(orderBean.getOrder_state());
            goodsList.setAdapter(adapter);
            // Rows are added in loop order, which keeps child indexes equal to list positions.
            allOrderLayout.addView(view);
        }
    }

    @OnClick(R.id.left_img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }

    /**
     * Requests one page of orders for a status. The response comes back through onSuccess or
     * onError tagged with the given flag, which decides whether the list is replaced or appended.
     */
    private void getOrder(String status, int page, String tag) {
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("status", status);
        params.put("page", page + "");
        // The sign covers the secondary params merged with the request params. Only params with
        // the sign added is passed to the API.
        final HashMap<String, String> primaryParams = RequestParams.getSecondaryParams();
        primaryParams.putAll(params);
        String sign = SignUtils.getSign(primaryParams);
        params.put("sign", sign);
        netWorkApi.getOrder2(this, params, tag);
        // The loading view is dismissed in onSuccess and in onError.
        WaitForLoadView.showLoading(this, "加载中,请稍等~", true);
    }

    /**
     * RxBus delivers "REFRESH_ORDER_ACTIVITY" events here while the activity is registered. The
     * pay argument is not used; the handler reloads page 1 for the current status.
     */
    @Subscribe(
            tags = {
                    @Tag("REFRESH_ORDER_ACTIVITY")
            }
    )
    public void refreshActivity(String pay) {
        page = 1;
        getOrder(status, page, "com.ralderix.duoroukeappGET_ORDER_LIST");
    }

    /**
     * Builds a single-column picker of five cancel reasons for one order. Choosing a reason sends
     * the cancel request straight away, without a further confirmation.
     */
    private void chooseCancelReason(final OrderBean.DataBean.ListBean orderBean) {
        OptionsPickerView optionPickerView = new OptionsPickerView(this);
        final ArrayList<OptionsPickerBean> options1Items = new ArrayList<>();
        // ids and reasons are parallel arrays; the chosen id is sent as reason_id. The loop bound of
        // 5 must equal both array lengths.
        String[] ids = new String[]{"1", "2", "3", "4", "5"};
        String[] reasons = new String[]{"我不想买了", "信息填写错误，重新拍", "卖家缺货", "同城见面交易", "其他原因"};
        for (int i = 0; i < 5; i++) {
            OptionsPickerBean optionsPickerBean = new OptionsPickerBean();
            optionsPickerBean.region_id = ids[i];
            optionsPickerBean.region_name = reasons[i];
            options1Items.add(optionsPickerBean);
        }
        optionPickerView.setPickerData(options1Items);
        optionPickerView.setTitleText("取消原因");
        optionPickerView.setCyclic(false, false, false);
        optionPickerView.setCyclic(true);
        // The picker opens on the first reason, id "1".
        optionPickerView.setCurrentIndex(0, 0, 0);
        optionPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                OptionsPickerBean opt1 = options1Items.get(options1);
                // cancelReasonId is a field, and cancelOrder reads it, so it must be set before the
                // call.
                cancelReasonId = opt1.region_id;
                cancelOrder(orderBean);
            }
        });
        optionPickerView.show();
    }

    /**
     * Sends the signed cancel request with this order's id and the reason id stored by the picker.
     * Success reloads page 1 under the CANCEL_ORDER flag.
     */
    private void cancelOrder(OrderBean.DataBean.ListBean orderBean) {
        HashMap<String, String> params = RequestParams.getCommonParams();
        params.put("order_id", orderBean.getOrder_id());
        params.put("reason_id", cancelReasonId);
        final HashMap<String, String> primaryParams = RequestParams.getSecondaryParams();
        primaryParams.putAll(params);
        String sign = SignUtils.getSign(primaryParams);
        params.put("sign", sign);
        netWorkApi.cancelOrder2(this, params, "com.ralderix.duoroukeappCANCEL_ORDER");
        WaitForLoadView.showLoading(this, "加载中,请稍等~", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields through the ViewBinder, and unregistering stops further
        // RxBus deliveries to this destroyed activity.
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }
}
