/*
 * Shows a full-screen, half-transparent popup of share targets. When a target is tapped, it either
 * shares a web page through Umeng's ShareAction or, in passphrase mode, hands the target app's
 * package name to a Go2paste callback. setShareContent stores the url, title, image and
 * description that are turned into a UMWeb only at tap time. setKouLing switches the next
 * successful tap to the callback. Each target first checks that its app is installed; if not, it
 * shows a toast and leaves the popup open. Cancel clears the clipboard text before dismissing, and
 * tapping the backdrop only dismisses.
 */
package com.ralderix.duoroukeapp.customview;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.ShareHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享弹框
 */
public class SharePopupwindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater inflater;
    private TextView cancelTv;
    private View view;
    private View dismiss;
    private LinearLayout wechatLinear;
    private LinearLayout qqLinear;
    private LinearLayout weiboLinear;
    /**
     * Target that shares to the WEIXIN_CIRCLE platform, after the same install check as the WeChat
     * target.
     */
    private LinearLayout fouthLinear;
    private Go2paste go2paste;

    private String description="";
    /**
     * One-shot flag: each target clears it after calling go2paste, so the following tap shares
     * normally.
     */
    private boolean kouling=false;
    private String url;
    private String title;
    private String imgUrl;

    public void setKouLing(boolean boo,Go2paste go2paste){//是否是口令分享
        this.kouling=boo;
        this.go2paste=go2paste;
    }
    public void setShareContent(String url,String title,String imgUrl,String description){
        this.url=url;
        this.title=title;
        this.imgUrl=imgUrl;
        this.description = description;

    }

    /**
     * The layout resource must define every id that initView looks up. The context must be an
     * Activity, because the share actions cast it to one.
     */
    public SharePopupwindow(Context context, int layout) {
        super();
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(layout, null);
        // 设置弹出窗体的View
        setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationBottomFade);
        // 设置弹出窗体的背景为半透明
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));

        initView();
    }

    /**
     * Wires all six views to this popup's onClick. The backdrop view lets a tap outside the
     * targets close the popup.
     */
    private void initView() {
        dismiss = view.findViewById(R.id.dismiss_view);
        dismiss.setOnClickListener(this);
        wechatLinear = (LinearLayout) view.findViewById(R.id.wechat_linear);
        wechatLinear.setOnClickListener(this);
        qqLinear = (LinearLayout) view.findViewById(R.id.qq_linear);
        weiboLinear = (LinearLayout) view.findViewById(R.id.weibo_linear);
        weiboLinear.setOnClickListener(this);
        qqLinear.setOnClickListener(this);
        fouthLinear = (LinearLayout) view.findViewById(R.id.fouth_linear);
        fouthLinear.setOnClickListener(this);
        cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.wechat_linear:
                // Checks by package name whether the app is installed before either sharing path
                // runs.
                if (DisplayUtils.isAppInstalled(mContext, "com.tencent.mm")) {
                    // Passphrase mode skips the Umeng share entirely and only reports the chosen
                    // package.
                    if(kouling){
                        go2paste.paste("com.tencent.mm");
                        kouling=false;
                    }else{
                        // Builds the web media from the values last given to setShareContent.
                        UMWeb web = ShareHelper.createWebMedia(mContext,url,title,description,imgUrl);
                        // ShareAction needs an Activity, so this cast fails for any other Context.
                        new ShareAction((Activity) mContext)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(ShareHelper.shareListener)
                                .share();
                    }
                } else {
                    // Uses the application context for the toast. The break skips dismiss, so the
                    // user can choose another target.
                    Toast.makeText(MyApplication.mContext, "您还未安装微信客户端,请您先安装后在分享", Toast.LENGTH_SHORT).show();
                    break;
                }
                dismiss();
                break;
            case R.id.fouth_linear:
                if (DisplayUtils.isAppInstalled(mContext, "com.tencent.mm")) {
                    if(kouling){
                        go2paste.paste("com.tencent.mm");
                        kouling=false;
                    }else{
                        // Same flow as the WeChat target, but posts to WEIXIN_CIRCLE.
                        UMWeb web = ShareHelper.createWebMedia(mContext,url,title,description,imgUrl);
                        new ShareAction((Activity) mContext)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(ShareHelper.shareListener)
                                .share();
                    }
                } else {
                    Toast.makeText(MyApplication.mContext, "您还未安装微信客户端,请您先安装后在分享", Toast.LENGTH_SHORT).show();
                    break;
                }
                dismiss();
                break;
            case R.id.qq_linear:
                // 通过包名，即可获取
                if (DisplayUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                    if(kouling){
                        go2paste.paste("com.tencent.mobileqq");
                        kouling=false;
                    }else{
                        // Same flow as the other targets, but posts to the QQ platform after
                        // checking for the QQ package.
                        UMWeb web = ShareHelper.createWebMedia(mContext,url,title,description,imgUrl);
                        new ShareAction((Activity) mContext)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(web)
                                .setCallback(ShareHelper.shareListener)
                                .share();
                    }
                } else {
                    Toast.makeText(MyApplication.mContext, "您还未安装qq客户端,请您先安装后在分享", Toast.LENGTH_SHORT).show();
                    break;
                }
                dismiss();
                break;
            case R.id.weibo_linear:
                if (DisplayUtils.isAppInstalled(mContext, "com.sina.weibo")) {
                    if(kouling){
                        go2paste.paste("com.sina.weibo");
                        kouling=false;
                    }else{
                        // Posts to the SINA platform after checking for the Weibo package.
                        UMWeb web = ShareHelper.createWebMedia(mContext,url,title,description,imgUrl);
                        new ShareAction((Activity) mContext)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(web)
                                .setCallback(ShareHelper.shareListener)
                                .share();
                    }
                } else {
                    Toast.makeText(MyApplication.mContext, "您还未安装微博客户端,请您先安装后在分享", Toast.LENGTH_SHORT).show();
                    break;
                }
                dismiss();
                break;
            case R.id.cancel_tv:
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces the primary clipboard text with an empty string before closing.
                cmb.setText("");
                dismiss();
                break;
            case R.id.dismiss_view:
                dismiss();
                break;
        }
    }

    /**
     * Receives the package name of the app chosen in passphrase mode.
     */
    public interface Go2paste{
        public void paste(String pkg);
    }
}
