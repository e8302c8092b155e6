/*
 * Backs a ListView of shipping addresses. The constructor copies the given list into the adapter's
 * own list, and getView binds each entry into a recycled row whose child views are cached in an
 * AddressHolder. The public mutators change that list and then call notifyDataSetChanged so the
 * ListView redraws. Row taps are passed outward by position: edit goes to the
 * OnEditAddressListener given to the constructor, while set-default and delete go to the
 * EditAddressInterface. That interface has to be set with setEditAddressInterface before rows can
 * be tapped.
 */
package com.ralderix.duoroukeapp.adapter.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.AddressBean.ShippingAddressBean;
import com.ralderix.duoroukeapp.interfaces.OnEditAddressListener;

import java.util.ArrayList;
import java.util.List;

public class AddressListviewAdapter extends BaseAdapter{


    /**
     * 地址集合
     */
    private List<ShippingAddressBean.DataBean> addressBeanList = new ArrayList<>();
    private Context context;


    /**
     * 创建视图的工作交给LayoutInflater
     */
    private LayoutInflater inflater;

    /**
     * Row layout inflated in getView; it must contain every id that AddressHolder looks up, with
     * matching view types.
     */
    private int layoutId;

    private OnEditAddressListener onEditAddressListener;
    /**
     * Read only in getView, before the choiced and default checks that set the same icon
     * afterwards.
     */
    private boolean isShowCheckItem;
    /**
     * Receives set-default and delete taps. The click handlers in getView call it without a null
     * check.
     */
    private EditAddressInterface editAddressInterface;
    public void setEditAddressInterface(EditAddressInterface editAddressInterface) {
        this.editAddressInterface = editAddressInterface;
    }

    public void setIsShowCheckItem(boolean isShowCheckItem) {
        this.isShowCheckItem = isShowCheckItem;
    }
    /**
     * Row callbacks keyed by list position. getView calls setDefaultAddress and deleteAdress.
     */
    public interface EditAddressInterface{
        void setDefaultAddress(int position);
        void deleteAdress(int position);
        void curSelectAdderss(int position);
    }

    /**
     * 刷新数据
     * @param addressBeanList
     */
    public void upData(List<ShippingAddressBean.DataBean> addressBeanList){
        // This clears the list held right now, which is either the constructor's copy or the list
        // passed to the previous upData call. The reference then switches to the new list, which
        // is used directly without copying.
        this.addressBeanList.clear();
        this.addressBeanList = addressBeanList;
        notifyDataSetChanged();
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(int position) {
        // Leaves at most one entry default: the one at position gets true and every other entry
        // gets false. A position outside 0..size-1 clears the flag on all entries.
        for (int i = 0; i < addressBeanList.size(); i++) {
            if (i == position) {
                addressBeanList.get(i).setDefault(true);
            } else {
                addressBeanList.get(i).setDefault(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除收货地址
     * @param position
     */
    private void deleteAddress(int position){
        // Removes by index, so every later row shifts up one place. List.remove throws
        // IndexOutOfBoundsException for a bad position.
        addressBeanList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 添加收货地址到末尾
     * @param dataBean
     */
    public void addAddress(ShippingAddressBean.DataBean dataBean){
        // A null bean is skipped, but the list is still redrawn.
        if (dataBean != null){
            addressBeanList.add(dataBean);
        }
        notifyDataSetChanged();
    }

    /**
     * 返回修改后的地址
     * @param position
     * @param dataBean
     */
    public void changeAddress(int position,ShippingAddressBean.DataBean dataBean){
        // Example with three entries, position 1 and a default dataBean: entry 1 takes the six
        // copied fields, and entries 0 and 2 lose both choiced and default. With a non-default
        // dataBean, entries 0 and 2 keep their default flag. Selection is therefore always single,
        // while default only moves when the edited address claims it.
        for (int i = 0; i < addressBeanList.size(); i++) {
            ShippingAddressBean.DataBean tempDadta = addressBeanList.get(i);
            if (i == position){
                // Fields are copied into the bean already in the list, so that object keeps its
                // identity for anyone holding it.
                tempDadta.setChoiced(dataBean.isChoiced());
                tempDadta.setDefault(dataBean.isDefault());
                tempDadta.setConsignee_name(dataBean.getConsignee_name());
                tempDadta.setMob_phone(dataBean.getMob_phone());
                tempDadta.setAddress(dataBean.getAddress());
                tempDadta.setArea_info(dataBean.getArea_info());
            }else {
                tempDadta.setChoiced(false);
                if (dataBean.isDefault()){
                    tempDadta.setDefault(false);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 设置数据
     * @param context
     * @param layoutId                  子项布局文件
     * @param addressBeanList           数据源
     */
    public AddressListviewAdapter(Context context, int layoutId, List<ShippingAddressBean.DataBean> addressBeanList, OnEditAddressListener onEditAddressListener) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutId = layoutId;
        // Copies rather than keeps the caller's list, so changes made to that list later are not
        // seen until upData.
        this.addressBeanList.addAll(addressBeanList);
        this.onEditAddressListener = onEditAddressListener;

    }

    @Override
    public int getCount() {
        return addressBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when an entry is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ShippingAddressBean.DataBean addressBean = (ShippingAddressBean.DataBean) getItem(position);
        AddressHolder addressHolder = null;
        // Inflate and build a holder only for a brand-new row; otherwise reuse the holder stored
        // as the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            addressHolder = new AddressHolder(convertView);
            convertView.setTag(addressHolder);
        } else {
            addressHolder = (AddressHolder) convertView.getTag();
        }
        // The icon may be set up to three times. The is_default check runs last, so the image
        // shown is red exactly when getIs_default returns "1".
        if (isShowCheckItem){
            addressHolder.choiceIcon.setImageResource(R.mipmap.red_circle_icon);
        }
        if (addressBean.isChoiced()){//如果是当前选择的地址
            addressHolder.choiceIcon.setImageResource(R.mipmap.red_circle_icon);
        }else {
            addressHolder.choiceIcon.setImageResource(R.mipmap.gray_circle_icon);
        }

        //设置图片
        if ("1".equals(addressBean.getIs_default())) {
            addressHolder.choiceIcon.setImageResource(R.mipmap.red_circle_icon);
        } else {
            addressHolder.choiceIcon.setImageResource(R.mipmap.gray_circle_icon);
        }

        //设置文本内容
        addressHolder.userName.setText(addressBean.getConsignee_name());
        addressHolder.userPhone.setText(addressBean.getMob_phone());
        // Area text and street address are joined with no separator between them.
        addressHolder.userAddress.setText(addressBean.getArea_info() + addressBean.getAddress());

        //编辑地址
        addressHolder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditAddressListener.onEditCallBack(position);
            }
        });
        //设置默认地址
        addressHolder.setDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a row whose is_default string is "0" asks for the change. Any other value,
                // null included, shows a toast instead.
                if ("0".equals(addressBean.getIs_default())) {
                    editAddressInterface.setDefaultAddress(position);
                }else {
                    Toast.makeText(context,"已经是默认的地址了",Toast.LENGTH_SHORT).show();
                }

            }
        });
        //删除地址
        addressHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddressInterface.deleteAdress(position);
            }
        });
        return convertView;
    }

    /**
     * 列表项控件持有类
     */
    static class AddressHolder {
        private final RelativeLayout addressLayout;
        private final ImageView choiceIcon;
        private final TextView userName;
        private final TextView userPhone;
        private final TextView userAddress;
        private final TextView editText;
        private final LinearLayout setDefaultLayout;
        private final TextView deleteText;

        public AddressHolder(View convertView) {
            addressLayout = (RelativeLayout) convertView.findViewById(R.id.address_relative);
            //选中状态图标
            choiceIcon = (ImageView) convertView.findViewById(R.id.is_choiced_icon);
            //用户名
            userName = (TextView) convertView.findViewById(R.id.user_name);
            //用户电话
            userPhone = (TextView) convertView.findViewById(R.id.user_phone_num);
            //用户地址
            userAddress = (TextView) convertView.findViewById(R.id.user_address);

            editText = (TextView) convertView.findViewById(R.id.edit_tv);
            setDefaultLayout = (LinearLayout) convertView.findViewById(R.id.set_default);
            deleteText = (TextView) convertView.findViewById(R.id.delete_tv);
        }
    }
}
