/*
 * Confirms a completed payment, shows the amount from the payNum extra, and offers a way to the
 * order list or back to the main screen. ButterKnife.bind fills the fields in onCreate before
 * initview sets their text, and every branch of onClick finishes this screen.
 */
package com.ralderix.duoroukeapp.duoroukepay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MainActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.ui.usercenter.OrderActivity;

public class SuccessPayActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.option_tv_2)
    TextView optionTwo;
    @Bind(R.id.option_tv_3)
    TextView optionThree;
    @Bind(R.id.pay_num)
    TextView pay_num;
    private String payNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("支付成功");
        // PayActivity sets payNum on both of its success paths; if it is absent, the label shows
        // null.
        payNum = getIntent().getStringExtra("payNum");
        pay_num.setText("总价: ￥" + payNum);
        optionTwo.setText("查看订单");
        optionThree.setText("返回首页");
    }

    @OnClick({R.id.left_img, R.id.option_tv_2, R.id.option_tv_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.option_tv_2:
                Intent intent2 = new Intent(SuccessPayActivity.this, OrderActivity.class);
                startActivity(intent2);
                // Finishing after the start takes this page off the back stack, so pressing back
                // on the order list does not return here.
                finish();
                break;
            case R.id.option_tv_3:
                Intent intent3 = new Intent(SuccessPayActivity.this, MainActivity.class);
                // The type extra carries "home" to MainActivity.
                intent3.putExtra("type", "home");
                startActivity(intent3);
                finish();
                break;
        }
    }
}
