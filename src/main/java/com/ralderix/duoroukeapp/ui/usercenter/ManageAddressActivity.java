/*
 * Shows the user's shipping addresses and lets them add, edit or delete one, pick a default, or
 * choose one for another screen. initview builds the list adapter and sends the list request.
 * Server replies come back through onSuccess and onError, keyed by the flag string passed with
 * each request, while add and edit results return through onActivityResult. addressList is the
 * activity's working list, and the adapter is handed copies of it rather than the list itself, so
 * each change must reach both. The whereFrom extra decides whether choosing an address posts it on
 * RxBus and closes the screen.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.usercenter.AddressListviewAdapter;
import com.ralderix.duoroukeapp.beans.AddressBean.ShippingAddressBean;
import com.ralderix.duoroukeapp.interfaces.OnEditAddressListener;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.ValueHolder;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.google.common.collect.Lists;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理收货地址
 */
public class ManageAddressActivity extends BaseActivity {

    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.tv_empty_add)
    TextView tvEmptyEdd;
    @Bind(R.id.address_listview)
    ListView addressListview;
    @Bind(R.id.rl_address_empty)
    RelativeLayout rlEmptyAddress;
    @Bind(R.id.rl_addAddress)
    RelativeLayout rlAddAddRess;


    private ShippingAddressBean shippingAddressBean;    //收货地址实体类
    /**
     * Adapter row positions are used as indexes into this list, so its order must match the
     * adapter's copy; each GET_ADDRESS reply replaces it with the reply's own list.
     */
    private List<ShippingAddressBean.DataBean> addressList = new ArrayList<>(); //收货地址集合
    private AddressListviewAdapter adapter; //适配器
    private ApiClient netWorkApi;   //网络请求的方法

    /**
     * The last address chosen through the adapter's select callback, which is also the object
     * posted on RxBus.
     */
    private ShippingAddressBean.DataBean curSelectAddress;

    /**
     * Stays -1 until a delete is confirmed; onSuccess removes this index when the DELETE_ADDRESS
     * reply arrives.
     */
    private int deletePositon = -1;     //删除的地址的position
    /**
     * Stays -1 until a default is requested; onSuccess marks this index when the
     * SET_DEFAULT_ADDRESS reply arrives.
     */
    private int defaultAddressPositon = -1;    //设置默认收货地址的position

    /**
     * "SettingActivity" hides the check items, while GoodsMessageActivity and
     * TransationOilCardActivity make a selection return the address and close the screen; null
     * matches none of these.
     */
    private String whereFrom;   //该页面的来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
        ButterKnife.bind(this);
        // Registering lets addAddressSuccess receive ADD_ADDRESS_SUCCESS posts; onDestroy undoes
        // it.
        RxBus.get().register(this);
        // initview must run after ButterKnife.bind because it writes to the bound views.
        initview();
    }


    /**
     * 处理回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 123 is the request code used for every EditAddressActivity launch here; any other
        // request or result code leaves the list untouched.
        if (requestCode == 123 && resultCode == 321) {
            // flagNum echoes the value put into the launch intent: 1 for a new address and 2 for
            // an edit. The default 0 matches neither.
            int flagNum = data.getIntExtra("flagNum", 0);
            if (flagNum == 1) {
                //新增收货地址
                ShippingAddressBean.DataBean addressBean = (ShippingAddressBean.DataBean) data.getSerializableExtra("addressBean");
                if (addressBean != null) addressList.add(addressBean);
                // The adapter holds its own copy of the list, so it has to be told about the
                // addition separately.
                adapter.addAddress(addressBean);
            } else if (flagNum == 2) {
                // The row index sent with the edit launch; it must still be a valid index in
                // addressList, or set throws IndexOutOfBoundsException.
                int position = data.getIntExtra("position", 0);
                ShippingAddressBean.DataBean addressBean = (ShippingAddressBean.DataBean) data.getSerializableExtra("addressBean");
                addressList.set(position, addressBean);
                adapter.changeAddress(position, addressBean);
            }

        }
    }

    @Override
    public void onSuccess(ResponseBean outmessage) {
        // Replies that arrive after finish() are ignored, so the views of a closing screen are not
        // touched.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // Any code other than the string "200" is shown to the user through the reply's msg.
            if ("200".equals(outmessage.code)) {
                switch (outmessage.flagId) {
                    case "com.ralderix.duoroukeappGET_ADDRESS":
                        shippingAddressBean = (ShippingAddressBean) outmessage;
                        // addressList now refers to the reply's own list, and the adapter only
                        // ever gets a copy of it.
                        addressList = shippingAddressBean.getData();
                        // An empty list shows the empty-state layout and hides both the list and
                        // the add bar; the adapter is not refreshed in this branch.
                        if (addressList.size() == 0) {
                            rlEmptyAddress.setVisibility(View.VISIBLE);
                            addressListview.setVisibility(View.GONE);
                            rlAddAddRess.setVisibility(View.GONE);
                        } else {
                            rlEmptyAddress.setVisibility(View.GONE);
                            addressListview.setVisibility(View.VISIBLE);
                            rlAddAddRess.setVisibility(View.VISIBLE);
                            adapter.upData(Lists.newArrayList(addressList));
                        }
                        break;
                    case "com.ralderix.duoroukeappDELETE_ADDRESS":
                        if (deletePositon != -1) { //已记录要删除的地址的position
                            addressList.remove(deletePositon);  //删除对应的position的地址
                        }
                        // Deleting the only address, for example the row at position 0 of a
                        // one-row list, leaves size 0 and switches to the empty-state layout.
                        if (addressList.size() == 0) {
                            rlEmptyAddress.setVisibility(View.VISIBLE);
                            addressListview.setVisibility(View.GONE);
                            rlAddAddRess.setVisibility(View.GONE);
                        }
                        adapter.upData(Lists.newArrayList(addressList));
                        Toast.makeText(MyApplication.mContext, "删除地址成功", Toast.LENGTH_SHORT).show();
                        break;
                    case "com.ralderix.duoroukeappSET_DEFAULT_ADDRESS":
                        // When a position was recorded, only that address ends up flagged "1",
                        // because every address is first reset to "0".
                        int size = addressList.size();
                        for (int i = 0; i < size; i++) {    //将所有的地址的设为默认的的字段都设为0
                            addressList.get(i).setIs_default("0");
                        }
                        if (defaultAddressPositon != -1) {
                            addressList.get(defaultAddressPositon).setIs_default("1");  //将指定position的地址设为默认地址
                            adapter.upData(Lists.newArrayList(addressList));
                        }
                        break;
                }
            } else {
                Toast.makeText(MyApplication.mContext, outmessage.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(ResponseBean errorMessage) {
        WaitForLoadView.dismissLoading();
        // Only a failed list request gets a message; other failures just close the loading view.
        switch (errorMessage.flagId) {
            case "com.ralderix.duoroukeappGET_ADDRESS":
                Toast.makeText(this, "获取地址列表失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 初始化
     */
    private void initview() {
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("收货地址管理");
        netWorkApi = ApiClient.getInstance();    //初始化网络请求
        getAddress();   //网络请求获取地址列表
        // The loading view is shown after the request is queued, and onSuccess or onError
        // dismisses it.
        WaitForLoadView.showLoading(this, "获取地址中，请稍等", true);

        whereFrom = getIntent().getStringExtra("whereFrom");    //获取来源
        // The adapter starts from a copy of addressList as it is at this point; later data reaches
        // it through upData, addAddress and changeAddress.
        adapter = new AddressListviewAdapter(this, R.layout.address_listview_item_layout,
                Lists.newArrayList(addressList), new OnEditAddressListener() {
            @Override
            public void onEditCallBack(int position) {  //编辑收货地址
                Intent intent = new Intent(ManageAddressActivity.this, EditAddressActivity.class);
                intent.putExtra("flagNum", 2);
                intent.putExtra("titleString", "编辑");
                intent.putExtra("position", position);
                // The bean travels as a Serializable extra, and onActivityResult reads the edited
                // bean back the same way together with the same position.
                intent.putExtra("addressBean", (Serializable) addressList.get(position));
                startActivityForResult(intent, 123);
            }
        });
        // A null or any other whereFrom also shows the check items.
        if (!"SettingActivity".equals(whereFrom)) {
            adapter.setIsShowCheckItem(true);
        }
        adapter.setEditAddressInterface(new AddressListviewAdapter.EditAddressInterface() {
            /**
             * 设置默认收货地址
             * @param position   默认地址的position
             */
            @Override
            public void setDefaultAddress(int position) {
                // Stored before the request so that onSuccess knows which row to mark.
                defaultAddressPositon = position;

                HashMap<String, String> params = RequestParams.getCommonParams();
                params.put("address_id", addressList.get(position).getAddress_id());
                // The sign covers the secondary parameters merged with params, but only params,
                // with the sign added, is handed to the request call.
                HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
                secondaryParams.putAll(params);
                String sign = SignUtils.createSign(secondaryParams);
                params.put("sign", sign);
                netWorkApi.setDefaultAddress2(ManageAddressActivity.this, params, "com.ralderix.duoroukeappSET_DEFAULT_ADDRESS");
                WaitForLoadView.showLoading(ManageAddressActivity.this, "正在设置默认地址，请稍等", true);
            }

            /**
             * 删除收货地址
             * @param position   需要删除的地址在list集合中的position
             */
            @Override
            public void deleteAdress(final int position) {
                // Only the dialog's positive button sends the delete request; cancelling leaves
                // deletePositon unchanged.
                AlertDialog.Builder builder = new AlertDialog.Builder(ManageAddressActivity.this);
                builder.setTitle("删除地址");
                builder.setMessage("您要删除此条收货地址吗?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Recorded inside the confirm handler, so a dismissed dialog never marks a
                        // row for removal.
                        deletePositon = position;
                        HashMap<String, String> params = RequestParams.getCommonParams();
                        params.put("address_id", addressList.get(position).getAddress_id());
                        HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
                        secondaryParams.putAll(params);
                        String sign = SignUtils.createSign(secondaryParams);
                        params.put("sign", sign);
                        netWorkApi.deleteAddress2(ManageAddressActivity.this, params, "com.ralderix.duoroukeappDELETE_ADDRESS");
                        WaitForLoadView.showLoading(ManageAddressActivity.this, "正在删除地址，请稍等", true);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            @Override
            public void curSelectAdderss(int i) {
                // The chosen address is kept even when whereFrom matches neither caller, and in
                // that case the screen stays open.
                curSelectAddress = addressList.get(i);
                if (whereFrom != null && ("GoodsMessageActivity".equals(whereFrom)
                        || "TransationOilCardActivity".equals(whereFrom))) {
                    // Subscribers to CUR_SELECT_ADDRESS receive the bean before this screen
                    // closes.
                    RxBus.get().post("CUR_SELECT_ADDRESS", curSelectAddress);
                    finish();
                }
            }
        });
        addressListview.setAdapter(adapter);
        // Plain row taps select an address only for GoodsMessageActivity;
        // TransationOilCardActivity relies on the adapter's select callback.
        if ("GoodsMessageActivity".equals(whereFrom)) {
            addressListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    RxBus.get().post("CUR_SELECT_ADDRESS", addressList.get(i));
                    finish();
                }
            });
        }

    }

    /**
     * Handles the four views wired by the view binder. Both add buttons start EditAddressActivity
     * with flagNum 1 and request code 123, the pair onActivityResult checks. option_tv matches no
     * case, so clicking it does nothing here.
     */
    @OnClick({R.id.left_img, R.id.add_address, R.id.tv_empty_add, R.id.option_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.tv_empty_add: //添加地址
                Intent addAddressIntent = new Intent(this, EditAddressActivity.class);
                addAddressIntent.putExtra("flagNum", 1);
                addAddressIntent.putExtra("titleString", "新增");
                startActivityForResult(addAddressIntent, 123);
                break;
            case R.id.add_address:
                Intent addAddressIntent2 = new Intent(this, EditAddressActivity.class);
                addAddressIntent2.putExtra("flagNum", 1);
                addAddressIntent2.putExtra("titleString", "新增");
                startActivityForResult(addAddressIntent2, 123);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reloads the full list from the server, and onSuccess replaces addressList with the reply; no
     * loading view is shown for this reload.
     */
    @Subscribe(tags = {@Tag("ADD_ADDRESS_SUCCESS")})
    public void addAddressSuccess(String adsressID) {
        getAddress();
    }

    private void getAddress() {
        HashMap<String, String> params = RequestParams.getCommonParams();
        // The timestamp is the current time in milliseconds plus ValueHolder.clockOffset. Only
        // the list request adds timestamp and access_token.
        params.put("timestamp", "" + (ValueHolder.clockOffset + System.currentTimeMillis()));
        params.put("access_token", MyApplication.accessToken);
        HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
        secondaryParams.putAll(params);
        // Every key, including timestamp and access_token, must be in params before createSign
        // runs, because the sign is computed over the merged map.
        String sign = SignUtils.createSign(secondaryParams);
        params.put("sign", sign);
        netWorkApi.getAddressList2(ManageAddressActivity.this, params, "com.ralderix.duoroukeappGET_ADDRESS");
    }

    @Override
    protected void onDestroy() {
        // unbind clears the bound view fields, and unregistering stops ADD_ADDRESS_SUCCESS posts
        // from reaching a destroyed activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }
}
