/*
 * Binds refund records into list rows and wires each row's actions. getView inflates or recycles a
 * row, caches its views in a RefundOrderViewHolder, then fills the store name, status tip, image,
 * goods name, spec and amount from the record. It chooses the action button by seller state. State
 * "1" offers cancellation behind a confirm dialog, state "3" requests the service list, and state
 * "2" hides the button. Both actions build a common parameter map, sign it, send it through
 * ApiClient and show a loading view. Tapping the row itself opens the detail screen with that
 * record's og_id.
 */
package com.ralderix.duoroukeapp.adapter.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.usercenter.RefundOrderBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.ui.usercenter.RefundOrderDetailActivity;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefundOrderAdapter extends BaseAdapter {

    private BaseActivity mContext;
    /**
     * Holds the caller's list object, not a copy: the constructor and refreshData keep the
     * reference they are given, so items added by upData also appear in the caller's list. The
     * empty ArrayList here is replaced as soon as the constructor runs.
     */
    private List<RefundOrderBean.DataBean.ListBean> refundList = new ArrayList<>();
    /**
     * Assigned from ApiClient.getInstance inside each button tap rather than in the constructor,
     * so it stays null until the first tap.
     */
    private ApiClient netWorkApi;

    public RefundOrderAdapter(BaseActivity mContext, List<RefundOrderBean.DataBean.ListBean> refundList) {
        this.mContext = mContext;
        this.refundList = refundList;
    }

    /**
     * Clears the list currently held, which empties that object for anyone else holding it. It
     * then adopts the new list by reference and redraws. Passing the list already held would leave
     * it empty.
     */
    public void refreshData(List<RefundOrderBean.DataBean.ListBean> refundList) {
        this.refundList.clear();
        this.refundList = refundList;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of records to the end of the held list and redraws; a null argument throws
     * from addAll.
     */
    public void upData(List<RefundOrderBean.DataBean.ListBean> list) {
        refundList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return refundList.size();
    }

    @Override
    public Object getItem(int i) {
        return refundList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id names a slot in the list rather than a
        // particular refund record.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RefundOrderViewHolder holder;
        // findViewById runs only when a fresh row is inflated. A recycled row reuses the holder
        // stored as its tag. Inflating with the parent and attachToRoot false applies the parent's
        // layout params without adding the row to it.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_refund_order, viewGroup, false);
            holder = new RefundOrderViewHolder();
            holder.storeName = (TextView) view.findViewById(R.id.store_name);
            holder.handleStatus = (TextView) view.findViewById(R.id.handle_status);
            holder.goodsImage = (SimpleDraweeView) view.findViewById(R.id.good_img);
            holder.goodsName = (TextView) view.findViewById(R.id.goods_name);
            holder.specName = (TextView) view.findViewById(R.id.spec_name);
            holder.refundMoney = (TextView) view.findViewById(R.id.refund_money);
            holder.button = (TextView) view.findViewById(R.id.btn);
            holder.buttonLayout = (RelativeLayout) view.findViewById(R.id.btn_layout);
            view.setTag(holder);
        } else {
            holder = (RefundOrderViewHolder) view.getTag();
        }
        // final so the dialog and click listeners below capture this position's record, not
        // whatever the row shows after it is recycled.
        final RefundOrderBean.DataBean.ListBean bean = refundList.get(i);
        holder.storeName.setText(bean.getStore_name());
        holder.handleStatus.setText(bean.getTip());
        // A null image path clears the picture; otherwise a recycled row would keep the previous
        // record's image.
        if (bean.getGoods_image() != null) {
            Uri uri = Uri.parse(bean.getGoods_image());
            holder.goodsImage.setImageURI(uri);

        } else {
            holder.goodsImage.setImageURI((Uri) null);
        }
        holder.goodsName.setText(bean.getGoods_name());
        holder.specName.setText(bean.getSpec_name_str());
        holder.refundMoney.setText("￥"+bean.getRefund_amount());
        // A switch on a String throws NullPointerException when getSeller_state returns null.
        switch (bean.getSeller_state()) {
            case "1":
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.button.setText("取消售后");
                // The listener is set again on every bind so that it refers to the current bean
                // rather than to the record the row showed before.
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("取消售后");
                        builder.setMessage("您确定要取消本次售后吗?");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The sign is computed from the secondary params merged with the
                                // common params, including refund_id. This happens before the
                                // "sign" key is added, so the signature does not cover itself. The
                                // signed commonMap is the map that is sent.
                                netWorkApi = ApiClient.getInstance();
                                HashMap commonMap = RequestParams.getCommonParams();
                                commonMap.put("refund_id",bean.getRefund_id());
                                HashMap signMap = RequestParams.getSecondaryParams();
                                signMap.putAll(commonMap);
                                commonMap.put("sign", SignUtils.getSign(signMap));
                                netWorkApi.cancelRefundOrder2(mContext, commonMap, "com.ralderix.duoroukeappCANCEL_REFUND_ORDE");
                                // The loading view is shown after the request is handed to
                                // ApiClient; the third argument true is passed as given.
                                WaitForLoadView.showLoadingInContext(mContext,"提交中,请稍后",true);
                            }
                        });
                        AlertDialog dialog =  builder.create();
                        dialog.show();
                    }
                });
                break;
            case "2":
                holder.buttonLayout.setVisibility(View.GONE);
                break;
            case "3":
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.button.setText("联系平台客服");
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same signing steps as the cancel request, but without a refund id, so
                        // only the common and secondary params are signed.
                        netWorkApi = ApiClient.getInstance();
                        HashMap commonMap = RequestParams.getCommonParams();
                        HashMap signMap = RequestParams.getSecondaryParams();
                        signMap.putAll(commonMap);
                        commonMap.put("sign", SignUtils.getSign(signMap));
                        netWorkApi.getServiceList2(mContext, commonMap, "com.ralderix.duoroukeappGET_SERVICE_LIST");
                        WaitForLoadView.showLoadingInContext(mContext,"",true);
                    }
                });
                break;
        }
        // The whole row opens the refund detail screen for this record, passing its og_id under
        // the "og_id" key. This is separate from the action button's own listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RefundOrderDetailActivity.class);
                intent.putExtra("og_id", bean.getOg_id());
                mContext.startActivity(intent);
            }
        });
        return view;

    }

    /**
     * Caches a row's child views once per inflated row so rebinding skips findViewById.
     */
    public class RefundOrderViewHolder {

        TextView storeName;
        TextView handleStatus;
        SimpleDraweeView goodsImage;
        TextView goodsName;
        TextView specName;
        TextView refundMoney;
        TextView button;
        RelativeLayout buttonLayout;

    }
}
