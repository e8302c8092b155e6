/*
 * Small popup menu with three rows. The first two rows report index 0 or 1 to the supplied
 * listener, then close. The third row starts MainActivity with extra type "circle" instead of
 * calling the listener, then closes. The window has a fixed size in dp, takes focus and has a
 * fully transparent background.
 */
package com.ralderix.duoroukeapp.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralderix.duoroukeapp.MainActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.ui.search.OnPupwindowItemChoicedListener;
import com.ralderix.duoroukeapp.utils.DisplayUtils;

public class ArticlePopwindow extends PopupWindow {
    private Context mContext;
    private OnPupwindowItemChoicedListener onPupwindowItemChoicedListener;
    private View view;
    private LayoutInflater inflater;

    /**
     * The listener must be non-null, because the first two rows call it without a check.
     */
    public ArticlePopwindow(Context context, OnPupwindowItemChoicedListener onPupwindowItemChoicedListener) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.window_article,null);
        setContentView(view);
        this.onPupwindowItemChoicedListener = onPupwindowItemChoicedListener;
        // The sizes of 120 by 144 dp are converted to pixels for the current display, so the popup
        // has the same physical size on any screen density.
        setWidth(DisplayUtils.dp2px(context,120));
        setHeight(DisplayUtils.dp2px(context,144));
        setFocusable(true);
        // A non-null background, here a colour with alpha 0, together with focus lets the popup
        // close on an outside touch or the back key.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // Must run after the content view is inflated, since it looks up the three rows inside it.
        initView();
    }

    private void initView() {
        RelativeLayout articleLayout = (RelativeLayout) view.findViewById(R.id.article_layout);
        RelativeLayout shareLayout = (RelativeLayout) view.findViewById(R.id.share_layout);
        RelativeLayout circleLayout = (RelativeLayout) view.findViewById(R.id.circle_layout);
        articleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPupwindowItemChoicedListener.onPopupwindowItemClick(0);
                dismiss();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPupwindowItemChoicedListener.onPopupwindowItemClick(1);
                dismiss();
            }
        });
        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting an activity this way needs an Activity context; a plain application
                // context would also need FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(mContext,MainActivity.class);
                intent.putExtra("type","circle");
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }
}
