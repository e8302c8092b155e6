/*
 * Lists the stores in the cart, each with a selection icon, a header that opens the store screen,
 * and a nested goods list driven by a ChildListviewAdapter. Selection flags live on the shared
 * beans, and this adapter keeps store and goods flags in step. A store tap copies the store flag
 * onto all its goods. Goods changes reported by a child set the store flag and redraw. Both paths
 * tell the outer listener whether every store is chosen. Child adapters are cached by position
 * until resetData clears them, and their callbacks are rewritten to carry the store position.
 */
package com.ralderix.duoroukeapp.adapter.cart;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.cart.GoodsInCart;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.interfaces.OnChoicedIconChangeListener;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 购物车二级列表的父列表的适配器
 */

public class ShopCarListviewAdapter extends BaseAdapter {

    /**
     * Per instance: the cart tab and the cart screen each keep their own list and listener.
     */
    private Context context;

    /**
     * Copied into each child adapter during bind, so a change shows only after getView runs again,
     * for example after notifyDataSetChanged.
     */
    private boolean editFlag = false;

    private LayoutInflater inflater;

    private int layoutId;

    private List<GoodsInCart.DataBean.ListBeanX> shopInfoList;

    private OnChoicedIconChangeListener onChoicedIconChangeListener;

    /**
     * One child adapter per store position, reused when rows are rebound so the goods lists are
     * not rebuilt each time.
     */
    private HashMap<Integer, ChildListviewAdapter> adapterMap = new HashMap<>();

    public ShopCarListviewAdapter(Context context, int layoutId, List<GoodsInCart.DataBean.ListBeanX> shopInfoList,
                    OnChoicedIconChangeListener choicedIconChangeListener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutId = layoutId;
        this.shopInfoList = shopInfoList;
        this.onChoicedIconChangeListener = choicedIconChangeListener;

    }

    // 设置或取消编辑状态
    public void setEditFlag(boolean flag) {
        editFlag = flag;
    }

    // 判断是否处于编辑状态
    public boolean getEditFlag() {
        return editFlag;
    }

    /**
     * Swaps the store list and drops every cached child adapter, since old positions may now point
     * at different stores. The next getView builds fresh child adapters on the new beans.
     */
    public void resetData(List<GoodsInCart.DataBean.ListBeanX> shopInfoList) {
        this.shopInfoList = shopInfoList;
        adapterMap.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView storeChoiceIcon;

        private TextView storeName;

        private MyListView childListView;

        private LinearLayout wrapLayout;

        private ChildListviewAdapter childAdapter;

        public ViewHolder(View view) {
            storeChoiceIcon = (ImageView) view.findViewById(R.id.store_is_choiced_icon);

            storeName = (TextView) view.findViewById(R.id.store_name);

            childListView = (MyListView) view.findViewById(R.id.child_listview);

            wrapLayout = (LinearLayout) view.findViewById(R.id.wrap_layout);
        }

        /**
         * The child adapter is created once per position. Its callbacks capture this shopInfo
         * and position at that moment.
         */
        private void bind (final GoodsInCart.DataBean.ListBeanX shopInfo, final int position) {
            // The click reads the holder's childAdapter when it fires, and the code just below
            // sets it for this bind.
            storeChoiceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeStoreChoiceStatu((ImageView) v, shopInfo, childAdapter);
                }
            });

            if (adapterMap.get(position) == null) {
                childAdapter  = new ChildListviewAdapter(context, R.layout.child_listview_item_layout, shopInfo, new OnChoicedIconChangeListener() {
                    @Override
                    public void onItemChoicedIconChange(boolean isChoiced) {
                        // A child reports true once its goods are all chosen: the store becomes
                        // chosen, the list redraws, and the outer listener learns whether every
                        // store is now chosen. A false report unchooses the store and reports
                        // false for the whole cart.
                        if (isChoiced) {
                            shopInfo.isChoiced = true;
                            notifyDataSetChanged();
                            if (isAllStoreChoiced()) {
                                onChoicedIconChangeListener.onItemChoicedIconChange(true);
                            } else {
                                onChoicedIconChangeListener.onItemChoicedIconChange(false);
                            }
                        } else {
                            shopInfo.isChoiced = false;
                            notifyDataSetChanged();
                            onChoicedIconChangeListener.onItemChoicedIconChange(false);
                        }
                    }

                    @Override
                    public void callBack() {
                        onChoicedIconChangeListener.callBack();
                    }

                    @Override
                    public void onDeleteSingle(int storePostion, int goodsPosition) { // 删除某项商品，要传递商家位置和商品位置
                        // The child sends -1; it is replaced with the store position captured when
                        // this adapter was made.
                        onChoicedIconChangeListener.onDeleteSingle(position, goodsPosition);
                    }

                    @Override
                    public void onChangeGoodsNum(int storePostion, int goodsPostion,
                                                 int goodsNum) { // 改变商品数量，也要传递商家位置和商品位置和当前商品数量
                        onChoicedIconChangeListener.onChangeGoodsNum(position, goodsPostion, goodsNum);
                    }

                    @Override
                    public void onCollect(int storeId) {
                        onChoicedIconChangeListener.onCollect(storeId);
                    }
                });
                adapterMap.put(position, childAdapter);
            } else {
                childAdapter = adapterMap.get(position);
            }

            // Pushed on every bind, so a cached child adapter still follows the parent's current
            // edit state.
            childAdapter.setEditFlag(getEditFlag()); // 是否处于编辑状态

            // Setting the adapter again on each bind makes the nested list redraw with the current
            // flag.
            childListView.setAdapter(childAdapter); // 此处的adapter是子列表的adapter
        }
    }



    /**
     * Flips the store flag and icon, copies the flag onto every goods via changeChoiceStatu, and
     * reports whole-cart state only where it can change. It then redraws the goods through
     * resetData. Example: with two stores and only the first chosen, tapping the second chooses it
     * and its goods, and the outer listener gets true.
     */
    private void changeStoreChoiceStatu(ImageView storeChoiceIcon, GoodsInCart.DataBean.ListBeanX shopInfo,
                                               ChildListviewAdapter childAdapter) {
        GoodsInCart.DataBean.ListBeanX changedShopInfo;


        if (shopInfo.isChoiced) {
            // 现在是选中状态，接下来会变成未选中状态
            storeChoiceIcon.setImageResource(R.mipmap.gray_circle_icon);
            shopInfo.isChoiced = false;
            changedShopInfo = changeChoiceStatu(shopInfo);
            if (!isAllStoreChoiced()) {
                // 所有商家没有全选中
                onChoicedIconChangeListener.onItemChoicedIconChange(false);
            }
        } else {
            // 现在是未选中状态，接下来会变成选中状态
            storeChoiceIcon.setImageResource(R.mipmap.red_circle_icon);
            shopInfo.isChoiced = true;
            changedShopInfo = changeChoiceStatu(shopInfo);
            if (isAllStoreChoiced()) {
                // 所有商家全选中
                onChoicedIconChangeListener.onItemChoicedIconChange(true);
            }
        }

        childAdapter.resetData(changedShopInfo);
    }

    /**
     * Writes the store flag into each goods bean in place and fires callBack. It returns the same
     * bean it was given.
     */
    private GoodsInCart.DataBean.ListBeanX changeChoiceStatu(GoodsInCart.DataBean.ListBeanX shopInfo) {
        List<GoodsInCart.DataBean.ListBeanX.ListBean> childInfoList = shopInfo.getList();

        for (int i = 0; i < childInfoList.size(); i++) {
            childInfoList.get(i).isChoiced = shopInfo.isChoiced;
        }

        onChoicedIconChangeListener.callBack();
        return shopInfo;
    }


    /**
     * Returns true when every store is chosen. An empty store list also returns true, since 0
     * chosen equals size 0.
     */
    private boolean isAllStoreChoiced() {
        int count = 0;
        for (int i = 0; i < shopInfoList.size(); i++) {
            if (shopInfoList.get(i).isChoiced)
                count++;
        }
        if (count == shopInfoList.size())
            return true;

        return false;
    }

    @Override
    public int getCount() {
        return shopInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created only for a newly inflated row; recycled rows reuse the one stored
        // in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsInCart.DataBean.ListBeanX storeInfo = (GoodsInCart.DataBean.ListBeanX) getItem(position);
        // The icon is painted from the bean on every call because a recycled row may hold another
        // store's state.
        if (storeInfo.isChoiced) {
            holder.storeChoiceIcon.setImageResource(R.mipmap.red_circle_icon);
        } else {
            holder.storeChoiceIcon.setImageResource(R.mipmap.gray_circle_icon);
        }

        holder.storeName.setText(storeInfo.getStore_name());

        holder.wrapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                * 进入商家界面
                * */

                Intent intent = new Intent(context, StoreActivity.class);
                intent.putExtra("storeId", storeInfo.getStore_id());
                context.startActivity(intent);
            }
        });

        // bind runs after the header is filled, attaching this position's cached or new child
        // adapter to the nested list.
        holder.bind(storeInfo, position);
        return convertView;
    }
}
