/*
 * Drop-down popup menu built from the layout resource passed as target, 120 dp wide (converted by
 * DisplayUtils.dp2px), as tall as its content, focusable and on a transparent background. initView
 * wires four rows: messages, which opens LoginActivity when no user is logged in and
 * SystemMessageActivity otherwise; home, which opens MainActivity with type "home"; and two store
 * rows that report codes 2 and 3 to the caller's listener. Every row except the login redirect
 * dismisses the popup after acting.
 */
package com.ralderix.duoroukeapp.ui.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralderix.duoroukeapp.MainActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.ui.home.SystemMessageActivity;
import com.ralderix.duoroukeapp.ui.search.OnPupwindowItemChoicedListener;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;
import com.ralderix.duoroukeapp.utils.DisplayUtils;

public class StoreMoreInfoWindow extends PopupWindow
{
    private Context context;
    private LayoutInflater inflater;
    private View view;
    private OnPupwindowItemChoicedListener onPupwindowItemChoicedListener;

    public StoreMoreInfoWindow(Context context, int target, OnPupwindowItemChoicedListener onPupwindowItemChoicedListener)
    {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated layout must contain all four row ids used in initView; a missing one gives
        // null from findViewById and a NullPointerException when its listener is set.
        view = inflater.inflate(target, null);
        this.onPupwindowItemChoicedListener = onPupwindowItemChoicedListener;
        setContentView(view);
        setWidth(DisplayUtils.dp2px(context, 120.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 0x00ffffff has zero alpha, so the background is fully transparent and only the inflated
        // layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        initView();
    }

    private void initView()
    {
        RelativeLayout messageLayout = (RelativeLayout) view.findViewById(R.id.message_layout);
        RelativeLayout goHomeLayout = (RelativeLayout) view.findViewById(R.id.go_home_layout);
        RelativeLayout storeInfoLayout = (RelativeLayout) view.findViewById(R.id.store_info_layout);
        RelativeLayout storeKouLingLayout = (RelativeLayout) view.findViewById(R.id.store_kou_ling_layout);
        messageLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!MyApplication.isLogin)
                {
                    // The popup stays open in this branch, so it is still showing when the user
                    // comes back from logging in.
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else
                {
                    Intent intent = new Intent(context, SystemMessageActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }

            }
        });
        goHomeLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("type", "home");
                context.startActivity(intent);
                dismiss();
            }
        });
        storeInfoLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener passed to the constructor is called without a null check, so
                // callers must supply one.
                onPupwindowItemChoicedListener.onPopupwindowItemClick(2);
                dismiss();
            }
        });
        storeKouLingLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onPupwindowItemChoicedListener.onPopupwindowItemClick(3);
                dismiss();
            }
        });
    }
}
