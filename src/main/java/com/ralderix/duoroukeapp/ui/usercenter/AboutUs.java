/*
 * Shows a static about screen. onCreate inflates the layout, binds the view fields, then fills the
 * title bar and a version label read through AppVersionHelper. Both the back image and the system
 * back key end in finishDone, which only finishes the activity. The network callbacks from
 * BaseActivity are left empty, because this screen sends no request.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.AppVersionHelper;

public class AboutUs extends BaseActivity{

    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.version)
    TextView version;

    private AppVersionHelper checkLoacalVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);
        // Binding has to come before initview, because initview dereferences the bound fields.
        ButterKnife.bind(this);
        initview();
    }

    @Override
    public void onSuccess(ResponseBean bean) {

    }

    @Override
    public void onError(ResponseBean bean) {

    }
    private void initview() {
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("关于我们");
        checkLoacalVersionCode = new AppVersionHelper(this);
        // The label is the version name with a leading v; for example, 1.2.0 is shown as v1.2.0.
        version.setText("v"+checkLoacalVersionCode.getVersionName());
    }

    @OnClick({R.id.left_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finishDone();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishDone();
    }

    private void finishDone() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
