/*
 * Shows the shopping cart. It fetches the cart from the server on every resume, lists store groups
 * with their goods, and keeps a select-all icon, a selected-item count and a running total in step
 * with item checkmarks. Each request goes through ApiClient with a signed parameter map and a flag
 * string, and replies come back through onSuccess or onError, which switch on that flag. The
 * adapter reports checkmark, quantity and delete actions through an OnChoicedIconChangeListener;
 * those actions send further requests whose replies update shopInfoList and call setValue. Edit
 * mode swaps the checkout bar for a bulk-delete bar, and checkout packs the selected cart ids for
 * ConfirmOrderActivity.
 */
package com.ralderix.duoroukeapp.ui.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MainActivity;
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
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCarActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.option_tv)
    TextView optionTv;
    @Bind(R.id.have_goods_linear)
    LinearLayout hava_goods_linear;
    @Bind(R.id.no_goods_linear)
    RelativeLayout no_goods_linear;
    @Bind(R.id.shopcar_listview)
    ListView listView;
    @Bind(R.id.all_choice_icon)
    ImageView allChoiceIcon;
    @Bind(R.id.all_choice_linear)
    LinearLayout allChoiceLinear;
    @Bind(R.id.total_pay)
    TextView totalPay;
    @Bind(R.id.extend_tv)
    TextView extendTv;
    @Bind(R.id.choiced_goods_num)
    TextView choicedGoodsNum;
    @Bind(R.id.after_edit_relative)
    RelativeLayout afterEditRelative;
    @Bind(R.id.all_collect)
    TextView allCollect;
    @Bind(R.id.delete_all)
    TextView deleteAll;
    @Bind(R.id.view_btn)
    TextView view_btn;
    @Bind(R.id.edit_linear)
    LinearLayout editLinear;
    @Bind(R.id.bottom_title_layout)
    LinearLayout bottomTitleLayout;
    private boolean isEdit = false; //是否为编辑状态
    private boolean isAllChoice = false; //是否为全选状态
    /**
     * Rebuilt from zero on each setValue call rather than adjusted step by step.
     */
    private float totalPayNum = 0.00f;   //此时最终结算价格
    private int totalGoodsNum = 0;
    /**
     * Two levels: each entry is a store group, and its getList() holds that group's goods. The
     * list is replaced by the server's list on each successful cart fetch.
     */
    private List<GoodsInCart.DataBean.ListBeanX> shopInfoList = new ArrayList<>();
    private ApiClient netWorkApi;      //接口调用对象
    private ShopCarListviewAdapter adapter; //适配器实例
    private GoodsInCart goodsInCart;   //Api返回对象
    /**
     * Rebuilt by checkBuyGoods with one entry per selected goods item.
     */
    private ArrayList<BuyGoodsInfo> buyGoodList = new ArrayList<>(); //勾选的商品数据
    /**
     * True when the last cart fetch returned a null list; select-all and the edit toggle leave the
     * adapter alone while it is set.
     */
    private boolean isNull;        //当前是否为空
    /**
     * Holds the group and child positions of the quantity change in flight, so the
     * CHANGE_GOODS_NUM reply can be written back to the same item.
     */
    private ModifyGoods modifyGoods;
    /**
     * Its cart_id is rebuilt by checkBuyGoods and handed to ConfirmOrderActivity at checkout.
     */
    private SelectSpec selectSpec=new SelectSpec();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);
        initview();    //初始化显示
    }

    private void initview() {
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("购物车");
        optionTv.setText("编辑");
        // Checkout starts greyed and unclickable; setValue enables it once something is selected.
        choicedGoodsNum.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_add2car3_style));
        choicedGoodsNum.setClickable(false);
        initApi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // netWorkApi is set in onCreate before the first resume. Refetching on every resume means
        // the cart is current again after returning from order confirmation or collections.
        if(netWorkApi!=null){
            getGoodsInCart();
        }

    }


    //初始化Api
    private void initApi() {
        netWorkApi = ApiClient.getInstance();
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Replies can arrive after the activity begins finishing. Skipping them then keeps this
        // code away from views that onDestroy's unbind nulls.
        if (!isFinishing()){
            WaitForLoadView.dismissLoading();
            // Only code "200" is handled; any other code on a success reply is dropped without
            // feedback.
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId){
                    case "com.ralderix.duoroukeappGET_GOODS_IN_CART":
                        goodsInCart = (GoodsInCart) responseBean;
                        // A fresh cart starts with nothing selected, so select-all, the checkout
                        // button and the total are reset to match.
                        isAllChoice = false;
                        allChoiceIcon.setImageResource(R.mipmap.gray_circle_icon);
                        choicedGoodsNum.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_add2car3_style));
                        choicedGoodsNum.setClickable(false);
                        choicedGoodsNum.setText("去结算(0)");
                        totalPay.setText("￥0.0");
                        // A null goods list means an empty cart: the empty panel shows and the
                        // edit button is removed.
                        if (goodsInCart.getData().getList()==null){
                            isNull=true;
                            hava_goods_linear.setVisibility(View.INVISIBLE);
                            no_goods_linear.setVisibility(View.VISIBLE);
                            optionTv.setVisibility(View.GONE);
                        }else{
                            isNull=false;
                            optionTv.setVisibility(View.VISIBLE);
                            hava_goods_linear.setVisibility(View.VISIBLE);
                            no_goods_linear.setVisibility(View.INVISIBLE);
                            shopInfoList=goodsInCart.getData().getList();
                            bottomTitleLayout.setVisibility(View.VISIBLE);
                        }
                        // The adapter is built once, on the first cart reply. Later replies only
                        // reset its data, so the listener and edit flag set here stay in place.
                        if (adapter==null){
                            adapter=new ShopCarListviewAdapter(this, R.layout.shopcar_listview_item_layout, shopInfoList, new OnChoicedIconChangeListener() {
                                @Override
                                public void onItemChoicedIconChange(boolean isChoiced) {
                                    // The adapter reports whether every child row is checked after
                                    // a toggle, which keeps the select-all icon and flag in step.
                                    if (isChoiced) {    //子条目全被勾选
                                        allChoiceIcon.setImageResource(R.mipmap.red_circle_icon);
                                        isAllChoice = true;
                                    } else {
                                        allChoiceIcon.setImageResource(R.mipmap.gray_circle_icon);
                                        isAllChoice = false;
                                    }
                                }

                                @Override
                                public void callBack() {
                                    // Called after any checkmark change so the count and total are
                                    // recomputed.
                                    setValue();
                                }

                                @Override
                                public void onDeleteSingle(final int itemPosition,final int childPosition) {
                                    AlertDialog.Builder builder=new AlertDialog.Builder(ShopCarActivity.this);
                                    builder.setTitle("删除购物车");
                                    builder.setMessage("确定要删除商品吗?");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            HashMap<String, String> params = RequestParams.getCommonParams();
                                            // itemPosition indexes the store group and
                                            // childPosition the goods item within it. Both are
                                            // final, so the dialog's later tap uses the positions
                                            // from the time of the row action.
                                            params.put("cart_id",shopInfoList.get(itemPosition).getList().get(childPosition).getCart_id());
                                            HashMap<String, String> params2 = RequestParams.getSecondaryParams();
                                            params2.putAll(params);
                                            // params2 copies params before "sign" is added, so the
                                            // signature covers the common and secondary
                                            // parameters. Only the common map plus the sign is
                                            // sent.
                                            params.put("sign", SignUtils.getSign(params2));
                                            netWorkApi.deleteGoodsInCart2(ShopCarActivity.this,params, "com.ralderix.duoroukeappDROP_SHOPCART_GOODS");
                                            // The loading view is dismissed in onSuccess or
                                            // onError when the reply arrives.
                                            WaitForLoadView.showLoading(ShopCarActivity.this, "删除中,请稍等", true);
                                        }
                                    });
                                    builder.create().show();
                                }

                                @Override
                                public void onChangeGoodsNum(int itemPosition,int childPosition,int num) {
                                    // Stock comes as a string and is parsed here. For example,
                                    // stock "3" with num 4 shows the low-stock toast and sends
                                    // nothing, while num 3 goes on to the request. A non-numeric
                                    // stock string throws NumberFormatException.
                                    if (Integer.parseInt(shopInfoList.get(itemPosition).getList().get(childPosition).getSpec_goods_stock())<num){
                                        Toast.makeText(MyApplication.mContext,"库存不够啦，亲~",Toast.LENGTH_SHORT).show();
                                    }else{
                                        // Positions are saved before the request so the reply
                                        // handler knows which row to update.
                                        modifyGoods=new ModifyGoods();
                                        modifyGoods.itemPosition=itemPosition;
                                        modifyGoods.childPosition=childPosition;
                                        HashMap<String, String> params = RequestParams.getCommonParams();
                                        params.put("cart_id", shopInfoList.get(itemPosition).getList().get(childPosition).getCart_id());
                                        params.put("num",num+"");
                                        HashMap<String, String> params2 = RequestParams.getSecondaryParams();
                                        params2.putAll(params);
                                        params.put("sign", SignUtils.getSign(params2));
                                        netWorkApi.updateCart(ShopCarActivity.this,params, "com.ralderix.duoroukeappCHANGE_GOODS_NUM");
                                        WaitForLoadView.showLoading(ShopCarActivity.this, "数据提交中,请稍等", true);
                                    }
                                }

                                // Store-level collect actions from the adapter do nothing on this
                                // screen.
                                @Override
                                public void onCollect(int storeId) {

                                }
                            });
                            adapter.setEditFlag(false);
                            listView.setAdapter(adapter);
                        }else{
                            adapter.resetData(shopInfoList);
                        }
                        break;
                    case "com.ralderix.duoroukeappCHANGE_GOODS_NUM":   //更改商品数量
                        ReturnModifyGoods returnModifyGoods= (ReturnModifyGoods) responseBean;
                        // The server's stock and count are written into the local item instead of
                        // refetching the cart, then setValue recomputes the totals from the
                        // updated count.
                        shopInfoList.get(modifyGoods.itemPosition).getList().get(modifyGoods.childPosition).setSpec_goods_stock(returnModifyGoods.getData().getSpec_goods_stock());
                        // Parsing and re-stringifying normalizes the count, for example "05"
                        // becomes "5", and fails on a non-numeric value.
                        int goods_num=Integer.parseInt(returnModifyGoods.getData().getGoods_num());
                        shopInfoList.get(modifyGoods.itemPosition).getList().get(modifyGoods.childPosition).setGoods_num(goods_num+"");
                        adapter.resetData(shopInfoList);
                        setValue();
                        break;
                    case "com.ralderix.duoroukeappDROP_SHOPCART_GOODS":  //删除购物车商品
                        // After a delete, an RxBus event tells other screens to refresh their cart
                        // count, and the whole cart is refetched. That refetch also clears all
                        // selections.
                        RxBus.get().post("REFRESH_CART_NUM","REFRESH_CART_NUM");
                        getGoodsInCart();
                        break;
                }
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        // Every failure ends the loading view, but only a failed cart fetch shows a toast; failed
        // quantity or delete requests just stop the spinner.
        WaitForLoadView.dismissLoading();
        switch (responseBean.flagId) {
            case "com.ralderix.duoroukeappGET_GOODS_IN_CART":
                Toast.makeText(MyApplication.mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                break;

        }
    }

    //事件响应的抽取,入口
    @OnClick({R.id.left_img, R.id.option_tv, R.id.all_choice_linear, R.id.delete_all,R.id.collect,R.id.choiced_goods_num,R.id.all_collect,R.id.view_btn})
    public void onClick(View v) {
        // A single handler serves every bound tap target and picks its action by view id.
        switch (v.getId()) {
            case R.id.left_img:  //返回箭头
                finish();
                break;
            case R.id.all_choice_linear:   //全选按钮
                changeChoiceStyle();
                break;
            case R.id.choiced_goods_num:   //去结算按钮
                if (shopInfoList.size()!=0){
                    checkBuyGoods();       //收集选中的商品
                    Intent intent=new Intent(ShopCarActivity.this,ConfirmOrderActivity.class);
                    Bundle bundle=new Bundle();
                    // Drops the trailing "_" that checkBuyGoods appends, for example "12_15_"
                    // becomes "12_15". This needs at least one selected item; setValue guarantees
                    // it by leaving this button unclickable while the count and total are both
                    // zero.
                    selectSpec.cart_id=selectSpec.cart_id.substring(0,selectSpec.cart_id.length()-1);
                    bundle.putSerializable("buyGoods",selectSpec);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.delete_all:   //批量删除按钮
                if (shopInfoList.size()!=0){
                    // Selected ids are joined with commas for delete, for example "12,15," trimmed
                    // to "12,15", whereas checkout joins with underscores.
                    String cartIds="";
                    for (int i = 0; i < shopInfoList.size(); i++) {
                        List<GoodsInCart.DataBean.ListBeanX.ListBean> sublist=shopInfoList.get(i).getList();
                        for (int j=0;j<sublist.size();j++){
                            GoodsInCart.DataBean.ListBeanX.ListBean goods=sublist.get(j);
                            if (goods.isChoiced){
                                cartIds+=goods.getCart_id()+",";
                            }
                        }
                    }
                    // An empty string means no goods are checked, so nothing is asked or sent.
                    if ("".equals(cartIds))
                    {
                        Toast.makeText(MyApplication.mContext,"请选择需要删除的商品",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        cartIds=cartIds.substring(0,cartIds.length()-1);
                        // Copied into a final local so the dialog's listener can use it later.
                        final String finalCartIds = cartIds;
                        AlertDialog.Builder builder=new AlertDialog.Builder(this);
                        builder.setTitle("删除购物车");
                        builder.setMessage("确定要删除商品吗?");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                HashMap<String, String> params = RequestParams.getCommonParams();
                                params.put("cart_id", finalCartIds);
                                HashMap<String, String> params2 = RequestParams.getSecondaryParams();
                                params2.putAll(params);
                                params.put("sign", SignUtils.getSign(params2));
                                netWorkApi.deleteGoodsInCart2(ShopCarActivity.this,params, "com.ralderix.duoroukeappDROP_SHOPCART_GOODS");
                                WaitForLoadView.showLoading(ShopCarActivity.this, "删除中,请稍等", true);
                            }
                        });
                        builder.create().show();
                    }
                }
                break;
            case R.id.view_btn:
                // Opens the main screen and closes the cart, so back does not return here.
                startActivity(new Intent(ShopCarActivity.this,MainActivity.class));
                finish();
                break;
            case R.id.collect:
                Intent intent2=new Intent(ShopCarActivity.this,CollectActivity.class);
                // The "goods" type extra is passed to CollectActivity.
                intent2.putExtra("type","goods");
                startActivity(intent2);
                break;
            case R.id.option_tv:   //编辑按钮
                changeEditStyle();
                break;
        }
    }

    /**
     * 编辑按钮对应操作
     */
    private void changeEditStyle() {
        // Leaving edit mode restores the checkout bar; entering it shows the bulk-delete bar.
        if (isEdit) {
            optionTv.setText("编辑");
            isEdit = false;
            afterEditRelative.setVisibility(View.VISIBLE);
            editLinear.setVisibility(View.INVISIBLE);
        } else {
            optionTv.setText("完成");
            isEdit = true;
            afterEditRelative.setVisibility(View.INVISIBLE);
            editLinear.setVisibility(View.VISIBLE);
            // On entering edit mode with everything selected, the count and total are recomputed
            // from the current checkmarks.
            if (isAllChoice) {
                setValue();
            }
        }
        // The adapter is told the mode only when a non-empty cart has loaded, so the rows can
        // redraw for it.
        if (!isNull && adapter != null){
            adapter.setEditFlag(isEdit);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 全选按钮对应操作
     */
    private void changeChoiceStyle() {
        // Does nothing while the cart is empty or before the first fetch has created the adapter.
        if (!isNull && adapter != null){
            if (isAllChoice) {
                isAllChoice = false;
                allChoiceIcon.setImageResource(R.mipmap.gray_circle_icon);
                shopInfoList = changeChoiceStatu(shopInfoList, false);
            } else {
                isAllChoice = true;
                allChoiceIcon.setImageResource(R.mipmap.red_circle_icon);
                shopInfoList = changeChoiceStatu(shopInfoList, true);
            }
            // The totals are recomputed from the new flags before the adapter redraws the rows.
            setValue();
            adapter.resetData(shopInfoList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换全选与非全选所有子项勾选状态
     * @param array     数据源
     * @param isChoiced 全选的对应状态
     * @return    返回修改后的数据源
     */
    private List<GoodsInCart.DataBean.ListBeanX> changeChoiceStatu(List<GoodsInCart.DataBean.ListBeanX> array, boolean isChoiced) {
        // Sets the flag on every group and every child in place and returns the same list
        // instance.
        for (int i = 0; i < array.size(); i++) {
            GoodsInCart.DataBean.ListBeanX item = array.get(i);
            item.isChoiced = isChoiced;
            List<GoodsInCart.DataBean.ListBeanX.ListBean> subArray = item.getList();
            for (int j = 0; j < subArray.size(); j++) {
                GoodsInCart.DataBean.ListBeanX.ListBean subItem = subArray.get(j);
                subItem.isChoiced = isChoiced;
            }
        }
        return array;
    }

    /**
     * 自动设置最终结算总额及商品个数
     */
    private void setValue() {
        // Sums price times count over checked children only. For example, "9.90"×"2" plus "5"×"1"
        // gives a total of 24.80 and a count of 3.
        totalPayNum = 0.00f;
        totalGoodsNum = 0;
        for (int i = 0; i < shopInfoList.size(); i++) {
            List<GoodsInCart.DataBean.ListBeanX.ListBean> item = shopInfoList.get(i).getList();
            for (int j = 0; j < item.size(); j++) {
                GoodsInCart.DataBean.ListBeanX.ListBean subItem = item.get(j);
                if (subItem.isChoiced == true) {
                    totalGoodsNum += Integer.valueOf(subItem.getGoods_num());
                    totalPayNum += (Float.valueOf(subItem.getGoods_price()))*Integer.valueOf(subItem.getGoods_num());
                }
            }
        }
        // Checkout is enabled only when something is selected; with nothing checked, both sums
        // stay at their reset value of zero.
        if (totalPayNum==0.00f&&totalGoodsNum==0){
            choicedGoodsNum.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_add2car3_style));
            choicedGoodsNum.setClickable(false);
        }else{
            choicedGoodsNum.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_add2car_style));
            choicedGoodsNum.setClickable(true);
        }
        choicedGoodsNum.setText("去结算(" + totalGoodsNum + ")");
        // The total is shown with two decimals, using the default locale's number format.
        String formateNum = String.format("%.2f", totalPayNum);
        totalPay.setText("￥" + formateNum);
    }

    /**
     * 收集选中的商品信息,并将其cart_id以下划线拼接,供下个页面使用
     */
    private void checkBuyGoods() {
        int len=shopInfoList.size();
        selectSpec.cart_id="";
        buyGoodList.clear();
        for (int i = 0; i < len; i++) {
            // Groups with a null goods list are skipped.
            if (shopInfoList.get(i).getList()!=null){
                int subLen=shopInfoList.get(i).getList().size();
                List<GoodsInCart.DataBean.ListBeanX.ListBean> subList=shopInfoList.get(i).getList();
                for (int j=0;j<subLen;j++){
                    if (subList.get(j).isChoiced){
                        BuyGoodsInfo goodsInfo=new BuyGoodsInfo();
                        goodsInfo.store_id=subList.get(j).getStore_id();
                        goodsInfo.goods_id=subList.get(j).getGoods_id();
                        goodsInfo.spec_id=subList.get(j).getSpec_id();
                        goodsInfo.quantity=subList.get(j).getGoods_num()+"";
                        buyGoodList.add(goodsInfo);
                        // Each selected id is followed by "_", so the string ends with a separator
                        // that the checkout tap trims.
                        selectSpec.cart_id+=subList.get(j).getCart_id()+"_";
                    }
                }
            }
        }
    }

    private void getGoodsInCart(){
        HashMap<String, String> params = RequestParams.getCommonParams();
        HashMap<String, String> params2 = RequestParams.getSecondaryParams();
        params2.putAll(params);
        // The sign is computed from the merged map before the request goes out, as in the other
        // requests.
        params.put("sign", SignUtils.getSign(params2));
        netWorkApi.getGoodsInCart2(ShopCarActivity.this,params, "com.ralderix.duoroukeappGET_GOODS_IN_CART");
        // An RxBus refresh event is posted at the start of each cart fetch, before the reply
        // arrives.
        RxBus.get().post("REFRESH_GOODS_NUM","REFRESH_GOODS_NUM");
        WaitForLoadView.showLoading(ShopCarActivity.this, "数据刷新中,请稍等", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound fields, which is why onSuccess checks isFinishing before touching
        // views.
        ButterKnife.unbind(ShopCarActivity.this);
    }
}
