/*
 * Shows the account security menu: the title, the user's mobile number, and rows that open the
 * phone-change and password-change screens. Views are bound once in onCreate, but the text is
 * refilled in every onResume, so a number changed on the phone screen shows when the user returns.
 * The response callbacks only hide the shared loading indicator, and onSuccess skips even that
 * while the activity is finishing.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

public class AccountSecurityActivity extends BaseActivity {


    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.phone_num)
    TextView phoneNum;
    @Bind(R.id.phone_relative)
    RelativeLayout phoneRelative;
    @Bind(R.id.password)
    TextView password;
    private ApiClient mNetWorkApi = ApiClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initview();
    }

    private void initview() {
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("账户安全");
        // userInfo is app-wide state; when it is null, the label keeps whatever text the layout
        // already gave it.
        if(MyApplication.userInfo!=null)
            phoneNum.setText(MyApplication.userInfo.getMobile());

    }

    @OnClick({R.id.left_img, R.id.phone_relative, R.id.pass_word_layout})
    public void onClick(View v) {
        // One handler serves all three ids, and only these three are registered, so no other view
        // reaches it.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                 break;
            case R.id.phone_relative:
                startActivity(new Intent(AccountSecurityActivity.this, ChangePhoneNumActivity.class));
                break;
            case R.id.pass_word_layout:
                startActivity(new Intent(AccountSecurityActivity.this, ChangePasswordActivity.class));
                break;
        }
    }


    @Override
    public void onSuccess(ResponseBean bean) {
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
        }
    }

    @Override
    public void onError(ResponseBean bean) {
        // Unlike onSuccess, this dismisses the indicator even while the activity is finishing.
        WaitForLoadView.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
