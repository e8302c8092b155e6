/*
 * Displays store details handed over in the launching intent as a serialized
 * StoreInfoBean.DataBean under "storeInfo". onCreate binds the views, initView sets the title and
 * reads the bean, and initData fills each text view from that bean and draws a five-star row from
 * the service average. No network request is made here.
 */
package com.ralderix.duoroukeapp.ui.store;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.store.StoreInfoBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreInfoActicity extends BaseActivity
{

    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.store_logo)
    SimpleDraweeView storeLogo;
    @Bind(R.id.store_name)
    TextView storeName;
    @Bind(R.id.star_rank_layout)
    LinearLayout starRankLayout;
    @Bind(R.id.store_rank)
    TextView storeRank;
    @Bind(R.id.focus_num)
    TextView focusNum;
    @Bind(R.id.good_commend)
    TextView goodCommend;
    @Bind(R.id.location)
    TextView location;
    @Bind(R.id.open_time)
    TextView openTime;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.service)
    TextView service;
    @Bind(R.id.wuliu)
    TextView wuliu;
    @Bind(R.id.renzhen)
    TextView renzhen;
    private StoreInfoBean.DataBean storeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info);
        ButterKnife.bind(this);
        // initView must run before initData, because it sets storeInfo, which initData reads
        // without a null check.
        initView();
        initData();

    }

    private void initView()
    {
        titleTv.setText("店铺资料");
        backImage.setImageResource(R.mipmap.back_icon);
        storeInfo = (StoreInfoBean.DataBean) getIntent().getSerializableExtra("storeInfo");
    }

    private void initData()
    {
        // The logo is loaded only when a URL string is present; otherwise the view keeps its
        // default image.
        if (storeInfo.getStore_logo() != null)
        {
            Uri uri = Uri.parse(storeInfo.getStore_logo());
            storeLogo.setImageURI(uri);
        }
        storeName.setText(storeInfo.getStore_name());
        // service_avg is a string: Float.valueOf throws NumberFormatException when it is not
        // numeric, and the same value is also shown as text below.
        setStar(starRankLayout, Float.valueOf(storeInfo.getService_avg()));
        storeRank.setText(storeInfo.getStore_avg());
        focusNum.setText(storeInfo.getFavorites_num());
        goodCommend.setText(storeInfo.getFavorable_rate() + "%");
        location.setText(storeInfo.getArea_info());
        openTime.setText(storeInfo.getStore_reg_time());
        description.setText(storeInfo.getDescription_avg());
        service.setText(storeInfo.getService_avg());
        wuliu.setText(storeInfo.getDelivery_avg());
        String authType = "";
        // Only "1" maps to the certified label, while "0", "2" and "3" share the other label, and
        // any other value leaves authType as initialised; switching on a null string throws
        // NullPointerException.
        switch (storeInfo.getName_auth())
        {
            case "0":
                authType = "未认证";
                break;
            case "1":
                authType = "已认证";
                break;
            case "2":
                authType = "未认证";
                break;
            case "3":
                authType = "未认证";
                break;
        }
        renzhen.setText(authType);
    }

    @OnClick({R.id.left_img})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.left_img:
                finish();
                break;
        }

    }

    private void setStar(LinearLayout starLayout, float rank)
    {
        // Worked examples: rank 3.3 gives three solid stars, then the 0.3 remainder adds one half
        // star and one empty; rank 3.7 rounds up to four solid and one empty; rank 0 gives five
        // empty.
        int solidStarCount = (int) (rank / 1);
        int halfStar = 0;
        float halfStarRank = rank % 1;
        if (halfStarRank > 0 && halfStarRank <= 0.5f)
        {
            halfStar = 1;//如果是半星，
        } else if (halfStarRank > 0.5)
        {
            solidStarCount = solidStarCount + 1;
        }
        // Exactly five images are appended to whatever the layout already holds.
        for (int i = 0; i < 5; i++)
        {
            ImageView starImg = new ImageView(this);
            if (solidStarCount > i)
            {
                starImg.setImageResource(R.mipmap.solid_star);
            }//将实星图标放置好
            else
            {
                if (halfStar == 1)
                {
                    starImg.setImageResource(R.mipmap.half_star);
                    // Resetting the flag keeps the half star to a single slot.
                    halfStar = 0;
                } else
                {
                    starImg.setImageResource(R.mipmap.empty_star);
                }
            }
            starLayout.addView(starImg);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
