/*
 * Lets the user fill in a shipping address, either creating a new one or editing one passed in,
 * and submits it to the server. onCreate reads the title and the flagNum mode from the starting
 * Intent (1 adds; 2 edits and also reads an address bean), then initview fills the fields and
 * builds a three-level region picker from the region.json asset through parseJson. Picker choices
 * write the shared city_id and area_id fields, which the save click sends with the form text, a
 * timestamp, the access token and a signature through ApiClient. The reply reaches onSuccess or
 * onError, which dismiss the loading view; on success an ADD_ADDRESS_SUCCESS RxBus event is posted
 * and the screen closes.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.AddressBean.ShippingAddressBean;
import com.ralderix.duoroukeapp.beans.OptionsPickerBean;
import com.ralderix.duoroukeapp.customview.OptionsPickerView;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.ralderix.duoroukeapp.utils.ValueHolder;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.AssetTextReader;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.ValidationUtil;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改地址详情页面
 *  flagNum：1代表新增，2代表编辑
 */

public class EditAddressActivity extends BaseActivity {

    /**
     * These bound views are assigned by the generated ViewBinder when ButterKnife.bind runs and
     * are nulled again in onDestroy.
     */
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.user_name_edit)
    EditText userNameEdit;
    @Bind(R.id.user_phone_num_edit)
    EditText userPhoneNumEdit;
    @Bind(R.id.probably_address_tv)
    TextView probablyAddressTv;
    @Bind(R.id.detail_address_edit)
    EditText detailAddressEdit;
    @Bind(R.id.defalult_img)
    ImageView defalultImg;
    @Bind(R.id.default_relative)
    RelativeLayout defaultRelative;
    @Bind(R.id.option_tv)
    TextView optionTv;

    /**
     * Toggled by the default_relative click and sent as is_default "1" or "0".
     */
    private boolean isdefault = false;

    /**
     * Set only when flagNum is 2; initview uses a non-null value to decide whether to prefill the
     * form.
     */
    private ShippingAddressBean.DataBean addressBean;

    /**
     * The three region lists run in parallel: cityList.get(i) holds the cities of province i, and
     * districtList.get(i).get(j) holds the districts of city j in province i.
     */
    private ArrayList<OptionsPickerBean> provinceBeanList = new ArrayList<>();                        //省级列表
    private ArrayList<List<OptionsPickerBean>> cityList = new ArrayList<>();                         //地级列表
    private ArrayList<List<List<OptionsPickerBean>>> districtList = new ArrayList<>();               //县级列表
    /**
     * Scratch references that parseJson reassigns for each province or city while it builds the
     * lists above.
     */
    private ArrayList<List<OptionsPickerBean>> districts;                                            //暂存县级列表
    private ArrayList<OptionsPickerBean> district;                                                                       //暂存单个地级下的县级列表
    private ArrayList<OptionsPickerBean> cities;                                                                       //暂存地级列表
    private OptionsPickerView optionsPickerView;
    /**
     * Filled from the edited bean or from the picker; a null city_id is left out of the save
     * request.
     */
    private String city_id,area_id;
    private Intent intent;
    private String titleString;
    /**
     * Defaults to 0 when the extra is absent, and then addressBean stays null.
     */
    private int flagNum;

    private ApiClient netWorkApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it,
        // and initview runs last because it reads flagNum and addressBean.
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        intent = getIntent();
        titleString = intent.getStringExtra("titleString");
        this.flagNum=intent.getIntExtra("flagNum",0);                                                   //接收填单判断标记
        if (flagNum==1){
            // 新增
        }else if (flagNum==2){
            // 编辑
            addressBean = (ShippingAddressBean.DataBean) intent.getSerializableExtra("addressBean");    //接收数据实体类
        }
        initview();
    }


    /**
     * 请求成功返回数据
     */
    @Override
    public void onSuccess(ResponseBean value) {
        // Skips the toast and event once the screen is already closing.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // The server code is compared as the string "200"; any other code shows the server's
            // msg and leaves the form open.
            if ("200".equals(value.code)){
                // flagId is the tag passed with the request in the save click, so it tells an add
                // reply from an edit reply.
                switch (value.flagId){
                    case "com.ralderix.duoroukeappADD_ADRESS_FLAG":
                        //新增
                        Toast.makeText(MyApplication.mContext,"新增地址成功",Toast.LENGTH_SHORT).show();
                        // Both cases post the same tag and payload, so a listener sees one event
                        // for either an added or an edited address.
                        RxBus.get().post("ADD_ADDRESS_SUCCESS","ADD_ADDRESS_SUCCESS");
                        finish();
                        break;
                    case "com.ralderix.duoroukeappEDIT_ADRESS_FLAG":
                        //编辑
                        Toast.makeText(MyApplication.mContext,"修改增地址成功",Toast.LENGTH_SHORT).show();
                        RxBus.get().post("ADD_ADDRESS_SUCCESS","ADD_ADDRESS_SUCCESS");
                        finish();
                        break;
                }
            }else {
                Toast.makeText(MyApplication.mContext,value.msg,Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 请求失败
     * @param errInfo
     */
    @Override
    public void onError(ResponseBean errInfo) {
        // Any failure closes the screen as well, so the entered data is not kept.
        WaitForLoadView.dismissLoading();
        Toast.makeText(MyApplication.mContext,"数据提交失败",Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 初始化View
     */

    private void initview() {
        // 初始化左上角标题
        leftImg.setImageResource(R.mipmap.back_icon);
        // titleString is the prefix supplied by the starting Intent, put before the word for
        // address.
        titleTv.setText(titleString+"地址");
        optionTv.setText("保存");
        optionTv.setVisibility(View.VISIBLE);
        optionTv.setTextColor(Color.parseColor("#007aff"));
        // The size is given in dip units, so it scales with screen density.
        optionTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        // 初始化城市选择器，并读取本地json文件在实体化档案中
        createOptionPickView();

        // 如果有Bean实体对象，即为编辑，进行赋值
        if (addressBean!=null){
            //设置用户名
            userNameEdit.setText(addressBean.getConsignee_name());
            // Focus goes to the name field, and the cursor is placed after its prefilled text.
            userNameEdit.requestFocus();                 //获得输入焦点
            userNameEdit.setSelection(userNameEdit.getText().length());
            //设置手机号码
            userPhoneNumEdit.setText(addressBean.getMob_phone());
            //设置地区信息
            probablyAddressTv.setText(addressBean.getArea_info());
            //设置详细地址
            detailAddressEdit.setText(addressBean.getAddress());
            // The stored ids are carried over so a save works without opening the picker again.
            city_id = addressBean.getCity_id();
            area_id = addressBean.getArea_id() ;
            //设置默认地址
            if ("1".equals(addressBean.getIs_default())){
                //默认
                isdefault = true;
                // Only an is_default of "1" changes anything; otherwise isdefault stays false and
                // the image keeps its layout value.
                defalultImg.setImageResource(R.mipmap.open_icon);
            }
        }
        // 初始化接口调用类
        netWorkApi=ApiClient.getInstance();
    }

    /**
     * 按钮事件
     */
    @OnClick({R.id.left_img, R.id.probably_address_ll, R.id.default_relative, R.id.option_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                // 返回
                finish();
                break;
            case R.id.probably_address_ll:
                hideInput();
                optionsPickerView.show();
                break;
            case R.id.default_relative:
                //点击设为默认需要做相应的改变
                if (isdefault){
                    isdefault = false;
                    defalultImg.setImageResource(R.mipmap.close_icon);
                }else {
                    isdefault = true;
                    defalultImg.setImageResource(R.mipmap.open_icon);
                }
                break;
            case R.id.option_tv:
                //判断各个数据是否为空
                if ("".equals(userNameEdit.getText().toString())){
                    Toast.makeText(this,"请填写您的姓名",Toast.LENGTH_SHORT).show();
                    break;
                }else if (!ValidationUtil.matchesRegex(Constants.CORRECT_NUM,userPhoneNumEdit.getText().toString())){
                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    break;
                }else if ("".equals(probablyAddressTv.getText().toString())){
                    Toast.makeText(this,"请填写您所在的地区信息",Toast.LENGTH_SHORT).show();
                    break;
                }else if ("".equals(detailAddressEdit.getText().toString())){
                    Toast.makeText(this,"请填写您的详细地址",Toast.LENGTH_SHORT).show();
                    break;
                }
                HashMap<String, String> params = RequestParams.getCommonParams();
                params.put("address",detailAddressEdit.getText().toString());
                // area_id comes from the picker or the edited bean, the same two sources that fill
                // probablyAddressTv.
                params.put("area_id",area_id);
                if (city_id != null){
                    params.put("city_id",city_id);
                }
                params.put("area_info",probablyAddressTv.getText().toString());
                params.put("consignee_name",userNameEdit.getText().toString());
                params.put("mob_phone",userPhoneNumEdit.getText().toString());
                if (isdefault){
                    params.put("is_default","1");
                }else {
                    params.put("is_default","0");
                }
                // The value is sent as the decimal string of ValueHolder.clockOffset plus the
                // local clock in milliseconds.
                params.put("timestamp", "" + (ValueHolder.clockOffset + System.currentTimeMillis()));
                params.put("access_token", MyApplication.accessToken);
                if (flagNum == 2){
                    //编辑需要地址id
                    params.put("address_id",addressBean.getAddress_id());
                }
                // The signature is computed over the secondary params merged with all request
                // params; sign is added only afterwards, so it is not part of its own input, and
                // the secondary params are used only for signing and are not sent.
                HashMap<String, String> secondParam = RequestParams.getSecondaryParams();
                secondParam.putAll(params);
                String sign = SignUtils.sign(secondParam);
                params.put("sign",sign);
                // These flag strings must match the case labels in onSuccess, or the reply is
                // ignored.
                if (flagNum == 1){
                    //新增填单
                    netWorkApi.addAddress2(this,params,"com.ralderix.duoroukeappADD_ADRESS_FLAG");

                }else if (flagNum ==2){
                    //编辑填单
                    netWorkApi.editAddress2(this,params,"com.ralderix.duoroukeappEDIT_ADRESS_FLAG");
                }
                // The loading view is dismissed in onSuccess and onError.
                WaitForLoadView.showLoading(this, "数据提交中,请稍等", true);
                break;
        }
    }

    /**
     * 初始化城市选择器
     */
    private void createOptionPickView()
    {
        // parseJson fills the three region lists before setPickerData receives them.
        optionsPickerView = new OptionsPickerView(this);
        //选项选择器
        String jsonString= AssetTextReader.readAssetAsString(this,"region.json");
        parseJson(jsonString);
        //三级联动效果
        optionsPickerView.setPickerData(provinceBeanList, cityList, districtList, true);
        //设置标题
        optionsPickerView.setTitleText("选择城市");
        //设置是否循环滚动
        optionsPickerView.setCyclic(false, false, false);
        //设置默认选中的三级项目
        optionsPickerView.setCurrentIndex(0, 0, 0);
        // The three indices select province, city and district positions in the parallel lists.
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                //设置城市名称
                String tx = null;
                // Three cases: with cities and districts, picking (0,1,2) shows "province city
                // district", with city_id from the city and area_id from the district. With a city
                // that has no districts, the text is "province city", city_id is the province id
                // and area_id is the city id. With no cities, only the province name is shown.
                if (cityList.get(options1).size()>0) {
                    if (districtList.get(options1).get(option2).size() > 0) {
                        tx = provinceBeanList.get(options1).region_name
                                + " " + cityList.get(options1).get(option2).region_name
                                + " " + districtList.get(options1).get(option2).get(options3).region_name;
                        city_id = cityList.get(options1).get(option2).region_id;
                        area_id = districtList.get(options1).get(option2).get(options3).region_id;

                    }else {
                        tx = provinceBeanList.get(options1).region_name
                                + " " + cityList.get(options1).get(option2).region_name;
                        city_id = provinceBeanList.get(options1).region_id;
                        area_id = cityList.get(options1).get(option2).region_id;
                    }
                }else {
                    tx = provinceBeanList.get(options1).region_name;
                    // city_id is cleared here, so it is left out of the request.
                    city_id = null;
                    area_id = provinceBeanList.get(options1).region_id;
                }
                probablyAddressTv.setText(tx);
            }
        });

    }

    /**
     * 解析JSON文件，封装在Bean中
     * @param json
     */
    public void parseJson(String json){
        // The JSON is an array of provinces, each with region_name, region_id and a sub array of
        // cities, which in turn hold sub arrays of districts. A JSONException stops parsing at
        // that point, and the entries already added stay in the lists.
        try {
            JSONArray jsonArray=new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);//获取每一个JsonObject对象
                OptionsPickerBean bean = new OptionsPickerBean();
                bean.region_name = jsonObject.getString("region_name");
                bean.region_id = jsonObject.getString("region_id");
                provinceBeanList.add(bean);
                JSONArray citySub = jsonObject.optJSONArray("sub");
                // New lists are made for each province so no two provinces share a list object.
                cities = new ArrayList<>();
                districts = new ArrayList<List<OptionsPickerBean>>();
                for (int j = 0; j < citySub.length(); j++) {
                    JSONObject cityObj = citySub.optJSONObject(j);
                    OptionsPickerBean options = new OptionsPickerBean();
                    options.region_name = cityObj.optString("region_name");
                    options.region_id = cityObj.optString("region_id");
                    cities.add(options);
                    // A new district list is made for each city for the same reason.
                    district = new ArrayList<OptionsPickerBean>();
                    JSONArray districtSub = cityObj.optJSONArray("sub");
                    for(int k = 0;k <districtSub.length(); k++){
                        OptionsPickerBean value = new OptionsPickerBean();
                        JSONObject districtSubObj = districtSub.optJSONObject(k);
                        value.region_name= districtSubObj.getString("region_name");
                        value.region_id= districtSubObj.getString("region_id");
                        district.add(value);
                    }
                    districts.add(district);
                }
                // Both lists are appended once per province, right after the province itself, so
                // index i stays aligned across all three lists.
                districtList.add(districts);
                cityList.add(cities);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The bound view fields are cleared after the base class teardown.
        super.onDestroy();
        //解绑
        ButterKnife.unbind(this);
    }

}
