/*
 * A cart screen that loads the user's cart from the server, lists stores and their goods in a
 * ListView, and lets the user select goods, change quantities, delete goods and check out.
 * Requests go through ApiClient with this fragment as the HttpCallBack, and onSuccess switches on
 * response.flagId to reload the list, apply a quantity change, or reload after a delete. Selection
 * is held in isChoiced flags on the store and goods beans inside shopInfoList; the adapter,
 * select-all and setValue all read and write those flags, and setValue recomputes the count and
 * total from them. At checkout, checkBuyGoods collects the selected goods into selectSpec before
 * ConfirmOrderActivity starts. The cart reloads on resume and whenever the fragment is shown
 * again, once initApi has set netWorkApi.
 */
package com.ralderix.duoroukeapp.ui.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.cart.ShopCarListviewAdapter;
import com.ralderix.duoroukeapp.beans.cart.BuyGoodsInfo;
import com.ralderix.duoroukeapp.beans.cart.GoodsInCart;
import com.ralderix.duoroukeapp.beans.cart.ModifyGoods;
import com.ralderix.duoroukeapp.beans.cart.ReturnModifyGoods;
import com.ralderix.duoroukeapp.beans.goodsmessage.SelectSpec;
import com.ralderix.duoroukeapp.interfaces.OnChoicedIconChangeListener;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.ConfirmOrderActivity;
import com.ralderix.duoroukeapp.ui.usercenter.CollectActivity;
import com.ralderix.duoroukeapp.utils.HttpCallBack;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.hwangjr.rxbus.RxBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车Fragment
 */
public class ShopCarFragment extends Fragment implements HttpCallBack {
    @Bind(R.id.title_tv)                TextView titleTv;
    @Bind(R.id.option_tv)               TextView optionTv;
    @Bind(R.id.have_goods_linear)       LinearLayout hava_goods_linear;
    @Bind(R.id.no_goods_linear)         RelativeLayout no_goods_linear;
    @Bind(R.id.shopcar_listview)        ListView listView;
    @Bind(R.id.all_choice_icon)         ImageView allChoiceIcon;
    @Bind(R.id.all_choice_linear)       LinearLayout allChoiceLinear;
    @Bind(R.id.total_pay)               TextView totalPay;
    @Bind(R.id.extend_tv)               TextView extendTv;
    @Bind(R.id.choiced_goods_num)       TextView choicedGoodsNum;
    @Bind(R.id.after_edit_relative)     RelativeLayout afterEditRelative;
    @Bind(R.id.all_collect)             TextView allCollect;
    @Bind(R.id.view_btn)                TextView view_btn;          //浏览按钮
    @Bind(R.id.delete_all)              TextView deleteAll;
    @Bind(R.id.edit_linear)             LinearLayout editLinear;
    @Bind(R.id.head_title_layout) RelativeLayout titleLayout;           //Title
    @Bind(R.id.bottom_title_layout) LinearLayout bottomTitleLayout;

    /**
     * Created on the first successful cart load and reused after that, with new data passed in
     * through resetData.
     */
    private ShopCarListviewAdapter adapter;
    private GoodsInCart goodsInCart;
    private ApiClient netWorkApi;

    /**
     * True when the last load returned no list; while it is true, the edit and select-all toggles
     * leave the adapter alone.
     */
    private boolean isNull = false;//购物车是否为空
    /**
     * False means normal mode, with the total and checkout bar showing; true shows the edit bar
     * instead.
     */
    private boolean isEdit = false;
    private boolean isAllChoice = false;//全选标识
    /**
     * These two totals are recomputed from zero in setValue, counting selected goods only.
     */
    private float totalPayNum = 0;
    private int totalGoodsNum = 0;
    /**
     * One entry per store, each holding its goods. The adapter gets the same list, so the
     * isChoiced flags on these beans are shared by both.
     */
    private List<GoodsInCart.DataBean.ListBeanX> shopInfoList = new ArrayList<>();
    private ArrayList<BuyGoodsInfo> buyGoodList = new ArrayList<>();
    /**
     * Reused across checkouts; checkBuyGoods rewrites cart_id each time before the object is
     * passed to ConfirmOrderActivity as "buyGoods".
     */
    private SelectSpec selectSpec = new SelectSpec();
    private ModifyGoods modifyGoods;     //修改商品数量的操作

    /**
     * Shared instance handed out by getInstance and cleared in onDestroyView.
     */
    private static ShopCarFragment shopCarFragment;

    /**
     * Returns the same fragment until onDestroyView sets the static field to null, after which the
     * next call builds a new one.
     */
    public static Fragment getInstance() {
        if (shopCarFragment == null) {
            shopCarFragment = new ShopCarFragment();
        }
        return shopCarFragment;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopcar_layout, container, false);
        // Binding must come before initview, because initview writes text and drawables into the
        // bound views.
        ButterKnife.bind(this, view);
        initview();
        return view;
    }

    /**
     * Reloads the cart each time the page resumes; the null check skips the reload until initApi
     * has set netWorkApi in onCreateView.
     */
    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShopCarFragment"); //统计页面
        if (netWorkApi != null) {
            getGoodsInCart();
        }
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopCarFragment");
    }

    private void initview() {
        titleTv.setText("购物车");
        optionTv.setText("编辑");
        // The checkout button starts with the tv_add2car3_style background and does not take
        // clicks; setValue switches it once goods are selected.
        choicedGoodsNum.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.tv_add2car3_style));
        choicedGoodsNum.setClickable(false);
        initApi();
    }

    private void initApi() {
        netWorkApi = ApiClient.getInstance();
        // The RxBus event uses the same string as both value and tag.
        RxBus.get().post("REFRESH_GOODS_NUM", "REFRESH_GOODS_NUM"); //通知刷新商品数量
    }

    @Override public void onSuccess(ResponseBean response) {
        // Every request shows the loading dialog, so it is closed first for every response; codes
        // other than "200" do nothing after this.
        WaitForLoadView.dismissLoading();
        String code = response.code;
        if ("200".equals(code)) {
            switch (response.flagId) {
                case "com.ralderix.duoroukeappGET_GOODS_IN_CART":
                    goodsInCart = (GoodsInCart) response;
                    // Every reload resets the select-all icon, the checkout button and the total to
                    // zero, because totals are only recomputed in setValue after the user selects
                    // something.
                    isAllChoice = false;
                    allChoiceIcon.setImageResource(R.mipmap.gray_circle_icon);
                    choicedGoodsNum.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_add2car3_style));
                    choicedGoodsNum.setClickable(false);
                    choicedGoodsNum.setText("去结算(0)");
                    totalPay.setText("￥0.0");
                    // A null list means an empty cart. An empty but non-null list takes the else
                    // branch and shows the goods layout.
                    if (goodsInCart.getData().getList() == null) {
                        //说明购物车为空
                        isNull = true;
                        hava_goods_linear.setVisibility(View.INVISIBLE);
                        no_goods_linear.setVisibility(View.VISIBLE);
                        optionTv.setVisibility(View.GONE);
                    } else {
                        isNull = false;
                        optionTv.setVisibility(View.VISIBLE);
                        hava_goods_linear.setVisibility(View.VISIBLE);
                        no_goods_linear.setVisibility(View.INVISIBLE);
                        // shopInfoList now points at the bean list inside the response, so
                        // isChoiced flags set later are written onto those response beans.
                        shopInfoList = goodsInCart.getData().getList();
                        bottomTitleLayout.setVisibility(View.VISIBLE);
                    }
                    // The adapter and its callbacks are built only once, and later loads just hand
                    // the new list to resetData.
                    if (adapter == null) {
                        adapter = new ShopCarListviewAdapter(getActivity(), R.layout.shopcar_listview_item_layout, shopInfoList, new OnChoicedIconChangeListener() {
                            // The adapter reports whether every item is selected; mirroring that
                            // in isAllChoice makes the next select-all tap toggle the right way.
                            @Override public void onItemChoicedIconChange(boolean isAllIconChoiced) {
                                if (isAllIconChoiced) {
                                    allChoiceIcon.setImageResource(R.mipmap.red_circle_icon);
                                    isAllChoice = true;
                                } else {
                                    allChoiceIcon.setImageResource(R.mipmap.gray_circle_icon);
                                    isAllChoice = false;
                                }
                            }

                            @Override public void callBack() {
                                setValue();//选择监听后统计数值
                            }

                            // itemPosition picks the store and childPosition picks the goods
                            // inside it. The cart_id is read only when the user confirms, and a
                            // successful delete lands in the DROP_SHOPCART_GOODS case, which
                            // reloads the cart.
                            @Override public void onDeleteSingle(final int itemPosition, final int childPosition) {
                                //删除单个商品
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("删除购物车");
                                builder.setMessage("确定要删除商品吗?");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                                        HashMap<String, String> goodsInCartMap = RequestParams.getCommonParams();
                                        String cartIds = shopInfoList.get(itemPosition).getList().get(childPosition).getCart_id();
                                        goodsInCartMap.put("cart_id", cartIds);
                                        HashMap<String, String> secondaryParamsMap = RequestParams.getSecondaryParams();
                                        secondaryParamsMap.putAll(goodsInCartMap);
                                        // The sign is computed over the common and secondary
                                        // parameters together, but only the common parameters and
                                        // the sign go into the request map.
                                        goodsInCartMap.put("sign", SignUtils.getSign(secondaryParamsMap));
                                        netWorkApi.deleteGoodsInCart2(ShopCarFragment.this, goodsInCartMap, "com.ralderix.duoroukeappDROP_SHOPCART_GOODS");
                                        WaitForLoadView.showLoading(getActivity(), "删除中,请稍等", true);
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }

                            // newNum is checked against the locally held stock. With stock "5", a
                            // newNum of 6 shows a toast and sends nothing, while 5 sends the
                            // update.
                            @Override public void onChangeGoodsNum(int itemPosition, int childPosition, int newNum) {
                                //判断库存是否足够
                                String stock = shopInfoList.get(itemPosition).getList().get(childPosition).getSpec_goods_stock();
                                int goodsstock = Integer.parseInt(stock);
                                if (goodsstock < newNum) {
                                    Toast.makeText(MyApplication.mContext, "库存不够啦，亲~", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The positions are kept in a field because the
                                    // CHANGE_GOODS_NUM response carries only stock and count, and
                                    // onSuccess needs them to find the bean it updates.
                                    modifyGoods = new ModifyGoods();
                                    modifyGoods.itemPosition = itemPosition;//第一级位置
                                    modifyGoods.childPosition = childPosition;//第二级位置
                                    HashMap<String, String> changeGoods = RequestParams.getCommonParams();
                                    String cartId = shopInfoList.get(itemPosition).getList().get(childPosition).getCart_id();
                                    changeGoods.put("cart_id", cartId);
                                    changeGoods.put("num", "" + newNum);
                                    HashMap<String, String> secondaryParamsMap = RequestParams.getSecondaryParams();
                                    secondaryParamsMap.putAll(changeGoods);
                                    changeGoods.put("sign", SignUtils.getSign(secondaryParamsMap));
                                    netWorkApi.updateCart(ShopCarFragment.this, changeGoods, "com.ralderix.duoroukeappCHANGE_GOODS_NUM");
                                    WaitForLoadView.showLoading(getActivity(), "数据提交中,请稍等", true);
                                }
                            }

                            @Override public void onCollect(int storeId) {

                            }
                        });
                        // false starts the list in normal mode, matching the starting value of
                        // isEdit.
                        adapter.setEditFlag(false);//初始(完成状态)
                        listView.setAdapter(adapter);
                    } else {
                        adapter.resetData(shopInfoList);
                    }
                    break;
                // Writes the server's stock and count back into the bean at the saved positions,
                // redraws the list and recounts the totals, because quantity feeds the price sum.
                case "com.ralderix.duoroukeappCHANGE_GOODS_NUM":
                    ReturnModifyGoods modifyGoodsResult = (ReturnModifyGoods) response;
                    String resultStock = modifyGoodsResult.getData().getSpec_goods_stock();
                    shopInfoList.get(modifyGoods.itemPosition).getList().get(modifyGoods.childPosition).setSpec_goods_stock(resultStock);
                    String restultNum = modifyGoodsResult.getData().getGoods_num();
                    // Parsing and re-stringing stores the count in plain integer form; for example
                    // "03" becomes "3".
                    int num = Integer.parseInt(restultNum);
                    shopInfoList.get(modifyGoods.itemPosition).getList().get(modifyGoods.childPosition).setGoods_num("" + num);
                    adapter.resetData(shopInfoList);
                    setValue();
                    break;
                // After REFRESH_CART_NUM is posted, the reload goes through the GET_GOODS_IN_CART
                // case, which resets the selection icon and the totals.
                case "com.ralderix.duoroukeappDROP_SHOPCART_GOODS": //删除成功后刷新购物车数据
                    RxBus.get().post("REFRESH_CART_NUM", "REFRESH_CART_NUM");
                    getGoodsInCart();
                    break;
            }
        }
    }

    @Override public void onError(ResponseBean response) {
        WaitForLoadView.dismissLoading();
        // Only a failed cart load shows a toast; a failed quantity change or delete just closes
        // the loading dialog.
        switch (response.flagId) {
            case "com.ralderix.duoroukeappGET_GOODS_IN_CART":
                Toast.makeText(MyApplication.mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static field makes getInstance build a new fragment next time, and unbind
        // nulls every bound view field.
        shopCarFragment = null;
        ButterKnife.unbind(this);
    }

    /**
     * The generated binder routes all of these ids to this one method; each case matches on getId.
     */
    @OnClick({R.id.option_tv, R.id.all_collect, R.id.delete_all, R.id.all_choice_linear, R.id.choiced_goods_num, R.id.view_btn, R.id.collect}) public void onClick(
            View view) {
        switch (view.getId()) {
            case R.id.option_tv: //编辑/完成
                changeEditStyle();
                break;
            case R.id.all_choice_linear: //全选
                changeChoiceStyle();
                break;
            case R.id.choiced_goods_num: //结算
                // checkBuyGoods ends every cart id with "_", and the substring drops the last one:
                // ids 12 and 15 give "12_15_" and then "12_15". setValue makes the button
                // clickable only when goods are selected.
                if (shopInfoList.size() != 0) {
                    checkBuyGoods();
                    Intent toConfirmOrderIntent = new Intent(getActivity(), ConfirmOrderActivity.class);
                    Bundle bundle = new Bundle();
                    String cartId = selectSpec.cart_id.substring(0, selectSpec.cart_id.length() - 1);
                    selectSpec.cart_id = cartId;
                    bundle.putSerializable("buyGoods", selectSpec);
                    toConfirmOrderIntent.putExtras(bundle);
                    startActivity(toConfirmOrderIntent);
                }
                break;
            case R.id.collect: //收藏
                Intent intent = new Intent(getActivity(), CollectActivity.class);
                intent.putExtra("type", "goods");
                startActivity(intent);
                break;
            case R.id.view_btn: //浏览按钮
                // The same string is used as both value and tag; whichever subscriber receives it
                // switches to the home page.
                RxBus.get().post("ENTRY_FIRST_FRAGMENT", "ENTRY_FIRST_FRAGMENT"); //通知进入首页
                break;
            case R.id.delete_all://删除全部
                //删除所有选中商品
                if (shopInfoList.size() != 0) {
                    // Collects the cart ids of selected goods across all stores, each followed by
                    // a comma; for example "7,9," is cut to "7,9". Deleting joins ids with commas,
                    // while checkout uses "_".
                    String tempCartIds = "";
                    for (int i = 0; i < shopInfoList.size(); i++) {
                        List<GoodsInCart.DataBean.ListBeanX.ListBean> listBeen = shopInfoList.get(i).getList();
                        for (int j = 0; j < listBeen.size(); j++) {
                            GoodsInCart.DataBean.ListBeanX.ListBean tempGoodsInfo = listBeen.get(j);
                            if (tempGoodsInfo.isChoiced) {
                                tempCartIds = tempCartIds + tempGoodsInfo.getCart_id() + ",";
                            }
                        }
                    }
                    // An empty string means nothing is selected, so a toast is shown instead of
                    // the confirm dialog.
                    if (!"".equals(tempCartIds)) {
                        final String cartIds = tempCartIds.substring(0, tempCartIds.length() - 1);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("删除购物车");
                        builder.setMessage("确定要删除商品吗?");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                                HashMap<String, String> goodsInCartMap = RequestParams.getCommonParams();
                                goodsInCartMap.put("cart_id", cartIds);
                                HashMap<String, String> secondaryParamsMap = RequestParams.getSecondaryParams();
                                secondaryParamsMap.putAll(goodsInCartMap);
                                goodsInCartMap.put("sign", SignUtils.getSign(secondaryParamsMap));
                                netWorkApi.deleteGoodsInCart2(ShopCarFragment.this, goodsInCartMap, "com.ralderix.duoroukeappDROP_SHOPCART_GOODS");
                                WaitForLoadView.showLoading(getActivity(), "删除中,请稍等", true);
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        Toast.makeText(MyApplication.mContext, "请选择需要删除的商品", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * In edit mode afterEditRelative, which holds the totals and checkout, is hidden and
     * editLinear is shown; normal mode reverses this. The button text always names the mode a tap
     * switches to.
     */
    private void changeEditStyle() {
        //决定构建界面的方式，编辑时将不会显示总计num和去结算的view。
        if (isEdit) { //完成
            optionTv.setText("编辑");
            isEdit = false;
            afterEditRelative.setVisibility(View.VISIBLE);
            editLinear.setVisibility(View.INVISIBLE);
        } else { //编辑
            optionTv.setText("完成");
            isEdit = true;
            afterEditRelative.setVisibility(View.INVISIBLE);
            editLinear.setVisibility(View.VISIBLE);
        }
        // The adapter is only told about the mode when there is a list to redraw.
        if (!isNull && adapter != null) {
            adapter.setEditFlag(isEdit);
            adapter.notifyDataSetChanged();
        }
    }

    private void changeChoiceStyle() {
        //决定全选按钮状态的改变
        if (!isNull && adapter != null) {
            if (isAllChoice) {
                //全选 → 反选
                isAllChoice = false;
                allChoiceIcon.setImageResource(R.mipmap.gray_circle_icon);
                // Sets every store and goods flag to the new state; setValue then recounts from
                // those flags before the list is redrawn.
                shopInfoList = changeChoiceStatu(shopInfoList, false);
            } else {
                //反选 → 全选
                isAllChoice = true;
                allChoiceIcon.setImageResource(R.mipmap.red_circle_icon);
                shopInfoList = changeChoiceStatu(shopInfoList, true);
            }
            setValue();
            adapter.resetData(shopInfoList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes the beans in place and returns the same list object, so the caller's assignment
     * keeps the same reference the adapter holds.
     */
    private List<GoodsInCart.DataBean.ListBeanX> changeChoiceStatu(List<GoodsInCart.DataBean.ListBeanX> shopInfoList, boolean isChoiced) {
        for (int i = 0; i < shopInfoList.size(); i++) {
            GoodsInCart.DataBean.ListBeanX tempShopInfo = shopInfoList.get(i);
            tempShopInfo.isChoiced = isChoiced;
            List<GoodsInCart.DataBean.ListBeanX.ListBean> tempListBean = tempShopInfo.getList();
            for (int j = 0; j < tempListBean.size(); j++) {
                GoodsInCart.DataBean.ListBeanX.ListBean tempChildShopinfo = tempListBean.get(j);
                tempChildShopinfo.isChoiced = isChoiced;
            }
        }
        return shopInfoList;
    }

    /* 点击监听所触发的数值改变 */
    private void setValue() {
        // Both counters restart at zero and only selected goods add to them. Example: price "12.5"
        // with count "2", plus price "3" with count "1", gives a count of 3 and a total of 28.0,
        // shown as ￥28.00.
        totalPayNum = 0;
        totalGoodsNum = 0;
        for (int i = 0; i < shopInfoList.size(); i++) {
            List<GoodsInCart.DataBean.ListBeanX.ListBean> listBeen = shopInfoList.get(i).getList();
            for (int j = 0; j < listBeen.size(); j++) {
                GoodsInCart.DataBean.ListBeanX.ListBean tempGoodsInfo = listBeen.get(j);
                if (tempGoodsInfo.isChoiced) {
                    //商品数量累加
                    totalGoodsNum = totalGoodsNum + Integer.valueOf(tempGoodsInfo.getGoods_num());
                    //价格求和
                    totalPayNum += Float.valueOf(tempGoodsInfo.getGoods_price()) * Integer.valueOf(tempGoodsInfo.getGoods_num());
                }
            }
        }
        //按钮是否可点击设置
        if (totalPayNum == 0.0f && totalGoodsNum == 0) {
            // The button stays disabled only when both the total and the count are zero; one
            // selected item priced 0 still enables it, because its count is 1.
            choicedGoodsNum.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_add2car3_style));
            choicedGoodsNum.setClickable(false);
        } else {
            choicedGoodsNum.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_add2car_style));
            choicedGoodsNum.setClickable(true);
        }
        choicedGoodsNum.setText("去结算(" + totalGoodsNum + ")");
        // String.format with %.2f formats the total with the device's default locale.
        String totalMyPay = String.format("%.2f", totalPayNum);
        totalPay.setText("￥" + totalMyPay);
    }

    /**
     * Rebuilds the purchase data from the current selection flags. Both cart_id and buyGoodList
     * are cleared first so earlier checkouts leave no entries behind, and stores whose list is
     * null are skipped.
     */
    private void checkBuyGoods() {
        //数据提交(结算时)
        int deepIndex = shopInfoList.size();//级数
        selectSpec.cart_id = "";
        buyGoodList.clear();
        for (int i = 0; i < deepIndex; i++) {
            if (shopInfoList.get(i).getList() != null) {
                int itemNum = shopInfoList.get(i).getList().size();
                List<GoodsInCart.DataBean.ListBeanX.ListBean> list = shopInfoList.get(i).getList();
                for (int j = 0; j < itemNum; j++) {
                    if (list.get(j).isChoiced) {
                        //购买哪些商品
                        BuyGoodsInfo return_BuyGoods = new BuyGoodsInfo();
                        String storeId = list.get(j).getStore_id();
                        return_BuyGoods.store_id = storeId;
                        String good_id = list.get(j).getGoods_id();
                        return_BuyGoods.goods_id = good_id;
                        String spec_id = list.get(j).getSpec_id();
                        return_BuyGoods.spec_id = spec_id;
                        String quantity = list.get(j).getGoods_num();
                        return_BuyGoods.quantity = "" + quantity;
                        buyGoodList.add(return_BuyGoods);
                        // Each selected goods item adds its cart id and a "_" separator, and
                        // onClick trims the last separator.
                        selectSpec.cart_id = selectSpec.cart_id + list.get(j).getCart_id() + "_";
                    }
                }
            }
        }
    }

    private void getGoodsInCart() {
        //获取购物车中的商品
        HashMap<String, String> goodsInCartMap = RequestParams.getCommonParams();
        HashMap<String, String> secondaryParamsMap = RequestParams.getSecondaryParams();
        secondaryParamsMap.putAll(goodsInCartMap);
        goodsInCartMap.put("sign", SignUtils.getSign(secondaryParamsMap));
        netWorkApi.getGoodsInCart2(this, goodsInCartMap, "com.ralderix.duoroukeappGET_GOODS_IN_CART");
        RxBus.get().post("REFRESH_GOODS_NUM", "REFRESH_GOODS_NUM");//通知刷新商品数量
        // The loading dialog opened here is closed in onSuccess or onError.
        WaitForLoadView.showLoading(getActivity(), "数据刷新中,请稍等", true);
    }

    /**
     * Runs when the fragment is shown or hidden without a resume. On show, it clears the collected
     * purchase list and reloads the cart in the same way as onResume.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        //Fragment切换时的方法（优化Fragment状态，使其视图得到刷新）
        if (!hidden) {
            buyGoodList.clear();//清空购物信息，准备重新收集被选中的商品信息
            if (netWorkApi != null) {
                getGoodsInCart();
            }
        }
    }

}
