/*
 * Bottom sheet dialog for choosing one in-stock combination of a product's spec values, plus a
 * quantity, then handing the choice on. Each spec key gets a row of value chips, backed by a
 * SpecValueAdapter whose state list is that row's entry in selectList (0 unselected, 1 selected, 2
 * disabled). A tap updates the row's states and changeSpecsGroupList. Once every row has a value,
 * the matching combination sets the price, stock, picture and selectSpec. getSetting then
 * disables, in every row, the values that no in-stock combination allows with the other rows'
 * choices. The confirm buttons post selectSpec on RxBus under "SELECT_SPEC" and report the action
 * through OperatorType.
 */
package com.ralderix.duoroukeapp.customview.specdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.goodsmessage.GoodsDetail;
import com.ralderix.duoroukeapp.beans.goodsmessage.SelectSpec;
import com.ralderix.duoroukeapp.ui.goodsdetail.BigImageActivity;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择多个属性弹出框
 */
public class SelectMoreDialog extends Dialog implements View.OnClickListener {
    private LinearLayout ln_add_view;
    private ImageView iv_dismiss_dialog, iv_minus_counts, iv_plus_counts;
    private SimpleDraweeView iv_goods_pic;
    private TextView tv_goods_price, tv_sure, tv_counts, repertory, add2car;
    private Context context;
    private int w;
    private int h;
    /**
     * Current chosen value for each spec key, in specKeyList order; "未选" marks a row with nothing
     * chosen.
     */
    private List<String> changeSpecsGroupList;//被选中
    /**
     * Value lists of only those combinations whose stock is above zero, used by getSetting to
     * decide which values stay enabled.
     */
    private List<List<String>> allSpecsGroupList;//有库存的规格组合
    private List<String> selectSpecsGroupList;
    private GoodsDetail.DataBean.SpecBean specBeanInfos;
    private List<GoodsDetail.DataBean.SpecBean.SpecNamesBean> specKeyList = new ArrayList<>();
    private List<GoodsDetail.DataBean.SpecBean.SpecValuesBean> specsGroupList = new ArrayList<>();
    private ArrayList<String> image = new ArrayList<>();
    private SelectSpec selectSpec = new SelectSpec();
    private ArrayList<SpecValueAdapter> adapterList;
    private String type;
    private OperatorType operatorType;
    private String pic_url;
    private int counts = 1;//商品选择的数量
    private int repertory_counts;//商品库存
    /**
     * One state list per spec key and one entry per value. Each inner list is shared by reference
     * with that row's adapter, so edits here show after notifyDataChanged.
     */
    private ArrayList<List<Integer>> selectList;
    private String buy_pipe;

    public interface OperatorType {
        void setType(String type);
    }

    /**
     * Before onCreate the price view is null, so the value is only stored and initView applies it
     * later. A value of "2" shows group_price; anything else shows the normal price.
     */
    public void setBuyPipe(String buy_pipe) {
        this.buy_pipe = buy_pipe;
        if (tv_goods_price != null) {
            if (this.buy_pipe != null && "2".equals(this.buy_pipe)) {
                tv_goods_price.setText(specsGroupList.get(0).group_price);
            } else {
                tv_goods_price.setText(specsGroupList.get(0).getPrice());
            }
        }

    }

    public void setOperatorType(OperatorType operatorType) {
        this.operatorType = operatorType;
    }

    public SelectSpec getSelectSpec() {
        return selectSpec;
    }


    /**
     * Only has_spec "1" loads the key and combination lists; otherwise both stay empty and the
     * dialog shows no chip rows.
     */
    public SelectMoreDialog(Context context, GoodsDetail.DataBean.SpecBean specBeanInfos) {
        super(context, R.style.SizeDialog);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.specBeanInfos = specBeanInfos;
        if ("1".equals(specBeanInfos.getHas_spec())) {
            //说明是多规格
            specKeyList = specBeanInfos.getSpec_names();
            specsGroupList = specBeanInfos.getSpec_values();
        }
        getWindow().setGravity(Gravity.BOTTOM);
        w = context.getResources().getDisplayMetrics().widthPixels;
        // Height is 900/1280 of the screen height; for example, a 1920 px tall screen gives
        // 900*1920/1280 = 1350 px.
        h = 900 * context.getResources().getDisplayMetrics().heightPixels / 1280;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_more);
        initView();
        initEvent();
        // The window size is set after setContentView, and the dialog sits at the bottom with full
        // screen width.
        getWindow().setLayout(w, h);

    }

    /**
     * add2car and tv_sure are bound in initView, so this can only be called after the dialog has
     * been created.
     */
    public void setType(String type) {
        this.type = type;
        if ("seleceSpec".equals(this.type)) {
            add2car.setVisibility(View.VISIBLE);
            tv_sure.setText("立即购买");
        } else {
            add2car.setVisibility(View.GONE);
            tv_sure.setText("确定");
        }
    }

    private void initView() {
        ln_add_view = (LinearLayout) findViewById(R.id.ln_add_view);
        iv_dismiss_dialog = (ImageView) findViewById(R.id.iv_dismiss_dialog);
        iv_goods_pic = (SimpleDraweeView) findViewById(R.id.iv_goods_pic);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        iv_minus_counts = (ImageView) findViewById(R.id.iv_minus_counts);
        tv_counts = (TextView) findViewById(R.id.tv_counts);
        repertory = (TextView) findViewById(R.id.repertory_counts);
        add2car = (TextView) findViewById(R.id.add2car);
        iv_plus_counts = (ImageView) findViewById(R.id.iv_plus_counts);
        // The starting quantity comes from the layout's text in tv_counts, so that text must parse
        // as an integer.
        counts = Integer.parseInt(tv_counts.getText().toString());
        iv_goods_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("TAG_IMGS", image);
                context.startActivity(intent);
            }
        });

        //设置第一次默认显示的数据
        if (specsGroupList.size() > 0) {
            selectSpecsGroupList = specsGroupList.get(0).getGoods_spec();
            selectSpec.specId = specsGroupList.get(0).getSpec_id();
            selectSpec.num = 1;
            StringBuilder builder = new StringBuilder();
            for (String s : selectSpecsGroupList) {
                builder.append(s).append(",");
            }
            selectSpec.specName = builder.toString();
            repertory_counts = Integer.parseInt(specsGroupList.get(0).getRepertory());
            if (null != buy_pipe && "2".equals(buy_pipe)) {
                tv_goods_price.setText(specsGroupList.get(0).group_price);
            } else {
                tv_goods_price.setText(specsGroupList.get(0).getPrice());
            }
            repertory.setText(" 库存: " + repertory_counts);
        }
        //处理单规格的情况
        if ("2".equals(specBeanInfos.getHas_spec())) {
            tv_goods_price.setText(specBeanInfos.getPrice());
            repertory.setText("库存: " + specBeanInfos.getRepertory());
            repertory_counts = Integer.parseInt(specBeanInfos.getRepertory());
            selectSpec.specId = specBeanInfos.getSpec_id();
            selectSpec.num = 1;
        }
        addView();
    }

    private void addView() {
        adapterList = new ArrayList<>();
        if (specsGroupList.size() > 0) {
            selectSpecsGroupList = specsGroupList.get(0).getGoods_spec();
            changeSpecsGroupList = new ArrayList<>();
            changeSpecsGroupList.addAll(selectSpecsGroupList);
            // Uses the combination's own picture when it has one, otherwise the spec-level
            // picture. image holds the matching full-size URL for BigImageActivity.
            if (null != specsGroupList.get(0).spec_img && !"".equals(specsGroupList.get(0).spec_img)) {
                Uri uri = Uri.parse(specsGroupList.get(0).spec_img);
                iv_goods_pic.setImageURI(uri);
                image.clear();
                image.add(specsGroupList.get(0).spec_img_origin);

            } else {
                Uri uri = Uri.parse(specBeanInfos.getSpec_image());
                iv_goods_pic.setImageURI(uri);
                image.clear();
                image.add(specBeanInfos.spec_image_origin);
            }
        }

        allSpecsGroupList = new ArrayList<>();
        for (GoodsDetail.DataBean.SpecBean.SpecValuesBean valuesBean : specsGroupList) {
            // Combinations with zero stock are left out here, so their values end up disabled by
            // getSetting.
            if (Integer.parseInt(valuesBean.getRepertory()) > 0) {
                List<String> goods_spec = valuesBean.getGoods_spec();
                allSpecsGroupList.add(goods_spec);
            }
        }


        selectList = new ArrayList<>();
        // Marks as selected (1) the value in each row that equals the first combination's value at
        // the same index. This relies on each combination listing its values in specKeyList order.
        for (int i = 0; i < specKeyList.size(); i++) {
            List<Integer> integers = new ArrayList<>();
            List<String> values = specKeyList.get(i).getValue();
            for (int j = 0; j < values.size(); j++) {
                if (values.get(j).equals(selectSpecsGroupList.get(i))) {
                    integers.add(j, 1);
                } else {
                    integers.add(j, 0);
                }
            }
            selectList.add(i, integers);
        }
        int count = specKeyList.size();
        if (count > 0) {
            ln_add_view.setVisibility(View.VISIBLE);
        } else {
            ln_add_view.setVisibility(View.GONE);
        }
        for (int i = 0; i < count; i++) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_specs_key, null);
            TextView tv_spec_key = (TextView) rootView.findViewById(R.id.tv_spec_key);
            final CustomListView custom_list_view = (CustomListView) rootView.findViewById(R.id.custom_list_view);
            custom_list_view.setDividerHeight(DisplayUtils.dpToPx(context, 5));
            GoodsDetail.DataBean.SpecBean.SpecNamesBean namesBean = specKeyList.get(i);
            // States are recomputed before the adapter is built, so unavailable values show as
            // disabled from the start.
            getSetting(i, namesBean);
            tv_spec_key.setText(namesBean.getName());
            final SpecValueAdapter valueAdapter = new SpecValueAdapter(context, namesBean.getValue(), selectList.get(i));
            final int index = i;
            adapterList.add(valueAdapter);
            custom_list_view.setAdapter(valueAdapter);
            valueAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GoodsDetail.DataBean.SpecBean.SpecNamesBean namesBean = specKeyList.get(index);
                    // A tap on a disabled value changes nothing in this row. Otherwise the tapped
                    // value turns on if it was off, and any selected value turns off, so tapping
                    // the current choice clears the row.
                    if (selectList.get(index).get(position) != 2) {
                        for (int i = 0; i < selectList.get(index).size(); i++) {
                            switch (selectList.get(index).get(i)) {
                                case 0:
                                    //将未选中的置为选中
                                    if (i == position) {
                                        selectList.get(index).set(i, 1);
                                    }
                                    break;
                                case 1:
                                    //将选中的置为未选中
                                    selectList.get(index).set(i, 0);
                                    break;
                                default:
                                    break;
                            }

                        }
                    }


                    List<String> aloneString = namesBean.getValue();

                    // At most one value per row is 1, so this writes that value, or "未选" when the
                    // row was just cleared.
                    if (selectList.get(index).contains(1)) {
                        for (int i = 0; i < selectList.get(index).size(); i++) {
                            if (selectList.get(index).get(i) == 1) {
                                changeSpecsGroupList.set(index, aloneString.get(i));
                            }
                        }
                    } else {
                        changeSpecsGroupList.set(index, "未选");
                    }

                    // Price, stock and picture change only once every row has a choice. The
                    // quantity goes back to 1, and the plus icon starts light when stock is
                    // exactly 1.
                    if (!changeSpecsGroupList.contains("未选")) {
                        StringBuilder builder = new StringBuilder();
                        for (String s : changeSpecsGroupList) {
                            builder.append(s).append(",");
                        }
                        String s = builder.toString();
                        for (GoodsDetail.DataBean.SpecBean.SpecValuesBean valuesBean : specsGroupList) {
                            StringBuilder sb = new StringBuilder();
                            List<String> goods_spec = valuesBean.getGoods_spec();
                            for (String s1 : goods_spec) {
                                sb.append(s1).append(",");
                            }
                            // A combination matches when its comma-joined text equals the
                            // selected text.
                            if (s.equals(sb.toString())) {
                                if (null != valuesBean.spec_img && !"".equals(valuesBean.spec_img)) {
                                    image.clear();
                                    image.add(valuesBean.spec_img_origin);
                                    Uri uri = Uri.parse(valuesBean.spec_img);
                                    iv_goods_pic.setImageURI(uri);
                                } else {
                                    Uri uri = Uri.parse(specBeanInfos.getSpec_image());
                                    iv_goods_pic.setImageURI(uri);
                                    image.clear();
                                    image.add(specBeanInfos.spec_image_origin);
                                }
                                if (null != buy_pipe && "2".equals(buy_pipe)) {
                                    tv_goods_price.setText(valuesBean.group_price);
                                } else {
                                    tv_goods_price.setText(valuesBean.getPrice());
                                }

                                repertory.setText("库存: " + valuesBean.getRepertory());
                                selectSpec.specId = valuesBean.getSpec_id();
                                selectSpec.specName = s;
                                repertory_counts = Integer.parseInt(valuesBean.getRepertory());
                                //加减按钮还原
                                counts = 1;
                                selectSpec.num = counts;
                                tv_counts.setText(counts + "");
                                iv_minus_counts.setImageResource(R.mipmap.icon_minus_light);
                                if (repertory_counts == 1) {
                                    iv_plus_counts.setImageResource(R.mipmap.icon_plus_light);
                                } else {
                                    iv_plus_counts.setImageResource(R.mipmap.icon_plus_deep);
                                }


                            }
                        }
                    }
                    // Selecting here can change which values the other rows allow, so every row's
                    // states are recomputed and redrawn, not just the tapped one.
                    for (int i = 0; i < specKeyList.size(); i++) {
                        GoodsDetail.DataBean.SpecBean.SpecNamesBean namesBean1 = specKeyList.get(i);
                        getSetting(i, namesBean1);
                        adapterList.get(i).notifyDataChanged();
                    }
                }
            });
            ln_add_view.addView(rootView);
        }
    }


    /**
     * 自定义view中--重设自定义view选中的状态
     *
     * @param index      第几个父菜单
     * @param namesBean  具体某个内容
     */

    private void getSetting(int index, GoodsDetail.DataBean.SpecBean.SpecNamesBean namesBean) {
        List<String> aloneString = new ArrayList<String>();
        List<List<String>> list = new ArrayList<List<String>>();
        list.addAll(allSpecsGroupList);
        List<List<String>> remove_list = new ArrayList<List<String>>();
        for (int i = 0; i < list.size(); i++) {
            List<String> group = list.get(i);
            for (int j = 0; j < changeSpecsGroupList.size(); j++) {
                if (j != index) {
                    if (!changeSpecsGroupList.get(j).equals(group.get(j))) {
                        if (!changeSpecsGroupList.get(j).equals("未选")) {
                            // A combination can be added more than once when several rows
                            // conflict; removeAll below drops every copy.
                            remove_list.add(list.get(i));
                        }
                    }
                }
            }
        }

        Log.e("young", "remove_list===" + remove_list.toString());
        list.removeAll(remove_list);
        Log.e("young", "list===" + list.toString());
        for (int i = 0; i < list.size(); i++) {
            List<String> strings = list.get(i);
            aloneString.add(strings.get(index));
        }
        Log.e("young", "aloneString===" + aloneString.toString());
        for (int i = 0; i < namesBean.getValue().size(); i++) {
            if (!aloneString.contains(namesBean.getValue().get(i))) {
                //被排除了
                selectList.get(index).set(i, 2);
            } else {
                //没有被排除,看此时集合中的状态
                switch (selectList.get(index).get(i)) {
                    case 0:
                        selectList.get(index).set(i, 0);
                        break;
                    case 1:
                        selectList.get(index).set(i, 1);
                        break;
                    case 2:
                        //原来被排除了,现在没有被排除(说明已经进行了恢复)
                        selectList.get(index).set(i, 0);
                        break;
                    default:
                        break;
                }
            }
        }


    }

    private void initEvent() {
        iv_dismiss_dialog.setOnClickListener(this);
        iv_minus_counts.setOnClickListener(this);
        iv_plus_counts.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        add2car.setOnClickListener(this);
    }

    /**
     * The confirm buttons need operatorType to have been set with setOperatorType, since it is
     * called without a check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss_dialog:
                dismiss();
                break;
            case R.id.iv_minus_counts:
                MinusCounts();
                break;
            case R.id.iv_plus_counts:
                PlusCounts();
                break;
            case R.id.add2car:
                //回传数据并退出dialog
                if ("1".equals(specBeanInfos.getHas_spec()) && changeSpecsGroupList.contains("未选")) {
                    Toast.makeText(context, "请选择商品属性", Toast.LENGTH_SHORT).show();
                } else {
                    if ("0".equals(specBeanInfos.getRepertory()) || repertory_counts == 0) {
                        Toast.makeText(context, "没库存啦,请重新选择,亲", Toast.LENGTH_SHORT).show();
                    } else {
                        operatorType.setType("addCar");
                        RxBus.get().post("SELECT_SPEC", selectSpec);
                        dismiss();
                    }
                }
                break;
            case R.id.tv_sure:
                if ("1".equals(specBeanInfos.getHas_spec()) && changeSpecsGroupList.contains("未选")) {
                    Toast.makeText(context, "请选择商品属性", Toast.LENGTH_SHORT).show();
                } else {
                    if ("0".equals(specBeanInfos.getRepertory()) || repertory_counts == 0) {
                        Toast.makeText(context, "没库存啦,请重新选择,亲", Toast.LENGTH_SHORT).show();
                    } else {
                        // tv_sure reports "addCar" only when type is "addCar"; every other type
                        // reports "buyNow".
                        if ("addCar".equals(type)) {
                            operatorType.setType("addCar");
                        } else {
                            operatorType.setType("buyNow");
                        }
                        RxBus.get().post("SELECT_SPEC", selectSpec);
                        dismiss();
                    }
                }
                break;
        }
    }

    //数量的加减--需要有库存的限制
    private void MinusCounts() {
        // The quantity never goes below 1. When leaving the stock maximum, the plus icon goes back
        // to deep, and reaching 1 turns the minus icon light.
        if (counts == 1) {
            counts = 1;
            selectSpec.num = counts;
        } else {
            if (counts == repertory_counts) {
                iv_plus_counts.setImageResource(R.mipmap.icon_plus_deep);
            }
            counts = counts - 1;
            selectSpec.num = counts;
            tv_counts.setText(counts + "");
            if (counts == 1) {
                iv_minus_counts.setImageResource(R.mipmap.icon_minus_light);
            }
        }
    }

    //数量的加减--需要有库存的限制
    private void PlusCounts() {
        // Caps the quantity at the current stock. For example, with a stock of 3, taps go 1→2
        // (minus turns deep), then 2→3 (plus turns light), and the next tap only shows the toast.
        if (repertory_counts <= counts) {
            iv_plus_counts.setImageResource(R.mipmap.icon_plus_light);
            Toast.makeText(context, "存货不够啦,亲~", Toast.LENGTH_SHORT).show();
        } else {
            if (counts == 1) {
                counts = 1;
                selectSpec.num = counts;
                iv_minus_counts.setImageResource(R.mipmap.icon_minus_deep);
            }
            counts = counts + 1;
            selectSpec.num = counts;
            tv_counts.setText(counts + "");
            if (counts == repertory_counts) {
                iv_plus_counts.setImageResource(R.mipmap.icon_plus_light);
            }
        }
    }
}
