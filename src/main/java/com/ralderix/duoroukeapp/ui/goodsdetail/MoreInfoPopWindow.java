/*
 * A 120 dp wide, focusable popup menu built from a caller-given layout that must hold four rows:
 * message_layout, go_home_layout, share_layout and kou_ling_layout. The first two rows start
 * activities themselves, and the home row passes type "home" to MainActivity. The other two rows
 * only report codes 2 and 3 to the listener. Every row dismisses the popup after it acts.
 */
package com.ralderix.duoroukeapp.ui.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralderix.duoroukeapp.MainActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.ui.home.SystemMessageActivity;
import com.ralderix.duoroukeapp.ui.search.OnPupwindowItemChoicedListener;
import com.ralderix.duoroukeapp.utils.DisplayUtils;

public class MoreInfoPopWindow extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private View view;
    private OnPupwindowItemChoicedListener onPupwindowItemChoicedListener;

    public MoreInfoPopWindow(Context context, int layoutId, OnPupwindowItemChoicedListener onPupwindowItemChoicedListener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's own size attributes are dropped; the width
        // and height set below decide the size instead.
        view = inflater.inflate(layoutId, null);
        this.onPupwindowItemChoicedListener = onPupwindowItemChoicedListener;
        setContentView(view);
        setWidth(DisplayUtils.dp2px(context, 120.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 0xFFFFFF has a zero alpha byte, so this background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
        setBackgroundDrawable(dw);
        initView();
    }

    private void initView() {
        // Each lookup returns null if the layout lacks the id, and setting a click listener on
        // that null then throws a NullPointerException.
        RelativeLayout messageLayout = (RelativeLayout) view.findViewById(R.id.message_layout);
        RelativeLayout goHomeLayout = (RelativeLayout) view.findViewById(R.id.go_home_layout);
        RelativeLayout shareLayout = (RelativeLayout) view.findViewById(R.id.share_layout);
        RelativeLayout koulingLayout = (RelativeLayout) view.findViewById(R.id.kou_ling_layout);
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SystemMessageActivity.class);
                context.startActivity(intent);
                MoreInfoPopWindow.this.dismiss();
            }
        });
        goHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("type", "home");
                context.startActivity(intent);
                MoreInfoPopWindow.this.dismiss();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener tells the rows apart only by this number. It must be non-null, or
                // taps on the share and kou_ling_layout rows throw.
                onPupwindowItemChoicedListener.onPopupwindowItemClick(2);
                MoreInfoPopWindow.this.dismiss();
            }
        });
        koulingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPupwindowItemChoicedListener.onPopupwindowItemClick(3);
                MoreInfoPopWindow.this.dismiss();
            }
        });
    }
}
