/*
 * Renders the goods rows of one cart store as swipe-layout items and turns clicks on them into
 * calls on an OnChoicedIconChangeListener. The store bean and its goods list are held by
 * reference, so selection flags and counts written here land in the same beans the parent adapter
 * reads. For each row, fillValues reads the bean, paints the selection icon and wires the detail,
 * selection, collect, delete and quantity clicks. An edit flag set before binding picks between
 * the edit panel and the display panel. Delete and quantity callbacks pass -1 as the store
 * position, leaving the receiver to supply it.
 */
package com.ralderix.duoroukeapp.adapter.cart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.cart.GoodsInCart;
import com.ralderix.duoroukeapp.interfaces.OnChoicedIconChangeListener;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 购物车子列表的适配器
 */

public class ChildListviewAdapter extends BaseSwipeAdapter {

    private LayoutInflater inflater;
    private int layoutId;
    /**
     * Set only in the constructor; resetData replaces the goods list but keeps this bean.
     */
    private GoodsInCart.DataBean.ListBeanX shopInfo;
    private List<GoodsInCart.DataBean.ListBeanX.ListBean> goodsInfoList;
    private Context context;
    /**
     * Read in fillValues on each bind, so setting it has no visible effect until the rows are
     * redrawn.
     */
    private boolean isEdit = false;
    private OnChoicedIconChangeListener onChoicedIconChangeListener;

    public ChildListviewAdapter(Context context, int layoutId, GoodsInCart.DataBean.ListBeanX children, OnChoicedIconChangeListener onChoicedIconChangeListener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutId = layoutId;
        this.shopInfo = children;
        this.goodsInfoList = children.getList();
        this.onChoicedIconChangeListener = onChoicedIconChangeListener;
    }

    // 设置或取消编辑状态
    public void setEditFlag(boolean flag) {
        isEdit = flag;
    }

    // 判断是否处于编辑状态
    public boolean getEditFlag() {
        return isEdit;
    }

    /**
     * Counts goods whose isChoiced is set and compares with the list size. Example: 3 goods with 2
     * chosen gives 2 != 3, so false. An empty list gives 0 == 0, so true.
     */
    public boolean isThisStoreAllChoiced() {
        int count = 0;
        for (int i = 0; i < goodsInfoList.size(); i++) {
            if (goodsInfoList.get(i).isChoiced) {
                count ++;
            }
        }
        if (count == goodsInfoList.size()) {
            return true;
        }
        return false;
    }

    /**
     * Swaps in the new goods list and redraws every row; the store bean, edit flag and listener
     * stay as they were.
     */
    public void resetData(GoodsInCart.DataBean.ListBeanX children) {
        this.goodsInfoList = children.getList();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return goodsInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Id of the SwipeLayout the swipe base class looks up inside each row view.
        return R.id.swipelayout;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflates the row without attaching it to the parent; binding happens separately in
        // fillValues.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void fillValues(final int position, View convertView) {

        // The live bean from the goods list, so the flag and count writes below change the cart
        // data directly.
        final GoodsInCart.DataBean.ListBeanX.ListBean goodsInfo = (GoodsInCart.DataBean.ListBeanX.ListBean) getItem(position);
        RelativeLayout editCompleteRelative, editRelative;
        SwipeLayout swipeLayout;
        final ImageView choieceIcon;
        TextView collectTv, deleteTv, goodsParameter;
        SimpleDraweeView goodsHeadImg;
        LinearLayout cutLinear, addLinear;
        final TextView goodsNum;
        editCompleteRelative = (RelativeLayout) convertView.findViewById(R.id.edit_compelete_relative);
        editRelative = (RelativeLayout) convertView.findViewById(R.id.edit_relative);
        swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipelayout);
        // Swiping is switched off on every bind, whatever the edit state.
        swipeLayout.setSwipeEnabled(false);
        choieceIcon = (ImageView) convertView.findViewById(R.id.is_choiced_icon);
        goodsHeadImg = (SimpleDraweeView) convertView.findViewById(R.id.goods_head_img);
        collectTv = (TextView) convertView.findViewById(R.id.collect_tv);
        deleteTv = (TextView) convertView.findViewById(R.id.delete_tv);
        goodsParameter = (TextView) convertView.findViewById(R.id.goods_parameter);
        cutLinear = (LinearLayout) convertView.findViewById(R.id.cut_linear);
        addLinear = (LinearLayout) convertView.findViewById(R.id.add_linear);
        goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
        goodsParameter.setText(goodsInfo.getSpec_name_str());
        goodsNum.setText(goodsInfo.getGoods_num());

        // Tapping the display panel opens the goods detail screen with this row's goods id.
        editCompleteRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsMessageActivity.class);
                intent.putExtra("goodsId", goodsInfo.getGoods_id());
                context.startActivity(intent);
            }
        });

        // 商家是否全部选择
        if (shopInfo.isChoiced) {
            // A chosen store forces the goods to chosen and writes true into the bean, so later
            // counts see it. For an unchosen store, the goods' own flag decides the icon.
            choieceIcon.setImageResource(R.mipmap.red_circle_icon);
            goodsInfo.isChoiced = true;
        } else {
            // 商家没有全部选择，再判断单个商品是否选择
            if (goodsInfo.isChoiced) {
                choieceIcon.setImageResource(R.mipmap.red_circle_icon);
            } else {
                choieceIcon.setImageResource(R.mipmap.gray_circle_icon);
            }
        }

        // Toggles this goods' flag and icon. Unchoosing reports false for the store once it is no
        // longer fully chosen. Choosing reports true only when it completes the store. callBack
        // fires on every tap either way.
        choieceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsInfo.isChoiced) {
                    choieceIcon.setImageResource(R.mipmap.gray_circle_icon);
                    goodsInfo.isChoiced = false;
                    if (!isThisStoreAllChoiced()) {
                        onChoicedIconChangeListener.onItemChoicedIconChange(false);
                    }
                } else {
                    choieceIcon.setImageResource(R.mipmap.red_circle_icon);
                    goodsInfo.isChoiced = true;
                    if (isThisStoreAllChoiced()) {
                        onChoicedIconChangeListener.onItemChoicedIconChange(true);
                    }
                }
                onChoicedIconChangeListener.callBack();
            }
        });
        // The image URL string is parsed into a Uri for Fresco's SimpleDraweeView.
        goodsHeadImg.setImageURI(Uri.parse(goodsInfo.getGoods_image()));

        collectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the bean as collected before notifying. The store id string must parse as
                // an int, or Integer.valueOf throws NumberFormatException.
                goodsInfo.is_collect = "1";
                onChoicedIconChangeListener.onCollect(Integer.valueOf(goodsInfo.getStore_id()));
            }
        });

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -1 for the store position; the parent's wrapper listener replaces it with
                // the real one.
                onChoicedIconChangeListener.onDeleteSingle(-1, position);
            }
        });

        // The display-mode minus reads the count from the shown text, not the bean, and only
        // reports the new value. The text and bean are left for the listener to update. Example:
        // text "3" sends 2; text "1" sends nothing.
        cutLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("cutLinear进来了----------");
                int count = Integer.valueOf(goodsNum.getText().toString());
                if (count != 1) {
                    count--;
                    onChoicedIconChangeListener.onChangeGoodsNum(-1, position, count);
                }
            }
        });

        addLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("addLinear进来了----------");
                // No upper limit is applied here: text "5" sends 6 to the listener.
                int count = Integer.valueOf(goodsNum.getText().toString());
                count++;
                onChoicedIconChangeListener.onChangeGoodsNum(-1, position, count);
            }
        });

        // Both panels stay in the layout and are toggled with INVISIBLE, so the hidden one keeps
        // its space. Edit mode fills its own count field and buttons, and display mode fills name,
        // price and count.
        if (getEditFlag()) {
            // 编辑了
            swipeLayout.setBottomSwipeEnabled(false);
            editCompleteRelative.setVisibility(View.INVISIBLE);
            editRelative.setVisibility(View.VISIBLE);
            swipeLayout.setSwipeEnabled(false);
            final TextView goodsNumAfterChange;
            ImageView cutIcon, addIcon;
            TextView deleteTextview;

            goodsNumAfterChange = (TextView) convertView.findViewById(R.id.goods_num_after_change);
            cutIcon = (ImageView) convertView.findViewById(R.id.cut_icon);
            addIcon = (ImageView) convertView.findViewById(R.id.add_icon);
            deleteTextview = (TextView) convertView.findViewById(R.id.delete_textview);

            goodsNumAfterChange.setText(goodsInfo.getGoods_num());

            // The edit-mode minus updates the field, the bean and the listener together and stops
            // at 1. Example: 2 becomes 1, and further taps do nothing.
            cutIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.valueOf(goodsNumAfterChange.getText().toString());
                    if (count != 1) {
                        count--;
                        goodsNumAfterChange.setText("" + count);
                        goodsInfo.setGoods_num("" + count);
                        onChoicedIconChangeListener.onChangeGoodsNum(-1, position, count);
                    }
                }
            });

            // Same as minus but without a limit. Example: 4 becomes 5 in the field, the bean and
            // the listener call.
            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.valueOf(goodsNumAfterChange.getText().toString());
                    count++;
                    goodsNumAfterChange.setText("" + count);
                    goodsInfo.setGoods_num("" + count);
                    onChoicedIconChangeListener.onChangeGoodsNum(-1, position, count);
                }
            });

            deleteTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChoicedIconChangeListener.onDeleteSingle(-1, position);
                }
            });
        } else {
            // 没编辑
            swipeLayout.setBottomSwipeEnabled(true);
            editCompleteRelative.setVisibility(View.VISIBLE);
            editRelative.setVisibility(View.INVISIBLE);

            TextView goodsName, goodsPrice;
            goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);

            goodsName.setText(goodsInfo.getGoods_name());
            // The price is shown with a yuan sign in front of the bean's price string.
            goodsPrice.setText("￥" + goodsInfo.getGoods_price());
            goodsNum.setText("" + goodsInfo.getGoods_num());
        }
    }
}
