/*
 * Lets the user type a new login password twice and checks it when the title-bar option, labelled
 * save, is tapped. onCreate binds views and then styles the title bar. The checks run in a fixed
 * order and stop at the first failure, showing a short toast on MyApplication.mContext. The
 * response callbacks only hide the loading indicator.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

public class ChangeLoginPassActivity extends BaseActivity {
    @Bind(R.id.sure_again)
    EditText sureAgain;
    @Bind(R.id.new_pass)
    EditText newPass;
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.option_tv)
    TextView optionTv;
    /**
     * These hold the latest values read from the two boxes and are refreshed on each save tap.
     */
    private String new_login_pass;
    private String confirm_new_login_pass;

    private ApiClient mNetWorkApi = ApiClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_change_login_pass);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("修改登录密码");
        optionTv.setText("保存");
        // parseColor needs the leading # on the hex string.
        optionTv.setTextColor(Color.parseColor("#ea3e51"));

    }

    @OnClick({R.id.left_img, R.id.option_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.option_tv:
                new_login_pass = newPass.getText().toString();
                confirm_new_login_pass = sureAgain.getText().toString();
                // The empty checks come before the match check, so two empty boxes report the
                // new-password message rather than a mismatch.
                if (new_login_pass.equals("")) {
                    Toast.makeText(MyApplication.mContext, "新密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (confirm_new_login_pass.equals("")) {
                    Toast.makeText(MyApplication.mContext, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is exact, including case and spaces; for example, abc123 against
                // abc123 with a trailing space fails here.
                if (!new_login_pass.equals(confirm_new_login_pass)) {
                    Toast.makeText(MyApplication.mContext, "前后密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is counted in chars and checked only after the two entries match; for
                // example, 5 chars fails, 6 and 16 pass, and 17 fails.
                if (new_login_pass.length() < 6 || new_login_pass.length() > 16) {
                    Toast.makeText(MyApplication.mContext, "密码位数请控制在6~16位", Toast.LENGTH_SHORT).show();
                    return;
                }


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
        WaitForLoadView.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
