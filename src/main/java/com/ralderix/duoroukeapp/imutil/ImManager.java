/*
 * Holds the app's single IM session state: the YWIMKit, a login state value and a list of
 * tribe-member maps. init picks the app key that YWAPI is initialised with from the TCMS
 * environment. It builds a kit only when both a saved user id and a saved app key exist, and then
 * applies the notification switch. login2 and logout2 do nothing until a kit exists, which comes
 * from init or a later createImKit call. createImKit also registers the tribe push listener on
 * each new kit.
 */
package com.ralderix.duoroukeapp.imutil;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.mobileim.utility.IMAutoLoginInfoStoreUtil;
import com.alibaba.tcms.env.EnvManager;
import com.alibaba.tcms.env.TcmsEnvType;
import com.alibaba.tcms.env.YWEnvManager;
import com.alibaba.tcms.env.YWEnvType;
import com.alibaba.wxlib.util.SysUtil;
import com.ralderix.duoroukeapp.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 管理IM相关信息
 */
public class ImManager {
    public final static String DEFAULT_APP_KEY = "YOUR_APP_KEY";
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static ImManager INSTANCE = new ImManager();
    public static String appKey = Constants.YUN_WANG_APP_KEY;
    /**
     * init overwrites this static with the environment read by YWEnvManager, so the TEST default
     * holds only until init runs.
     */
    public static YWEnvType envType = YWEnvType.TEST;//正式环境:ONLINE    测试环境:TEST  预发环境：YWEnvType.PRE
    private YWIMKit imKit;
    /**
     * Starts idle, and inside this class only setLoginState changes it.
     */
    private YWLoginState loginState = YWLoginState.idle;
    private Application application;
    /**
     * Callers get this same list object from getTribeMemberMaps and may change it directly.
     */
    private List<Map<YWTribe, YWTribeMember>> tribeMemberMaps = new ArrayList<Map<YWTribe, YWTribeMember>>();

    public static ImManager getInstance() {
        return INSTANCE;
    }

    public YWIMKit getImKit() {
        return imKit;
    }

    public void setImKit(YWIMKit imKit) {
        this.imKit = imKit;
    }

    public void createImKit(String userId, String appKey) {
        // Replaces any earlier kit, so the tribe listener is registered again on the new one.
        imKit = (YWIMKit) YWAPI.getIMKitInstance(userId, appKey);
        registerTribePushListener();//注册群消息推送
    }

    public YWLoginState getLoginState() {
        return loginState;
    }

    public void setLoginState(YWLoginState loginState) {
        this.loginState = loginState;
    }


    //初始化云旺(AliYWSDK)
    public void init(Application application) {
        this.application = application;
        // Writes the static envType through the instance, so the value is shared by every caller
        // of ImManager.envType.
        this.envType = YWEnvManager.getEnv(application);

        String userId = IMAutoLoginInfoStoreUtil.getLoginUserId();
        // This local appKey hides the static field, which is why the fallback below names
        // ImManager.appKey explicitly.
        String appKey = IMAutoLoginInfoStoreUtil.getAppkey();

        TcmsEnvType tcmsEnvType = EnvManager.getInstance().getCurrentEnvType(this.application);
        // In ONLINE or PRE the saved auto-login key wins, and the configured YUN_WANG key is used
        // only when none is saved. For example, an empty saved key leads to YWAPI.init with
        // Constants.YUN_WANG_APP_KEY.
        if (tcmsEnvType == TcmsEnvType.ONLINE || tcmsEnvType == TcmsEnvType.PRE) {
            if (TextUtils.isEmpty(appKey)) {
                YWAPI.init(this.application, ImManager.appKey);
            } else {
                YWAPI.init(this.application, appKey);
            }
        } else if (tcmsEnvType == TcmsEnvType.TEST) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(application);
            String app_key = sp.getString("app_key", "");
            WxLog.i("APPKEY", "appKey = " + app_key);
            if (!TextUtils.isEmpty(app_key )) {
                YWAPI.aliInit(this.application, app_key , "cnalichn");
            } else {
                YWAPI.aliInit(this.application, DEFAULT_APP_KEY, "cnalichn");
            }
        }
        // 已保存的appKey和userId都不为空时，才创建IMKit
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(appKey)) {
            // The kit is built from the saved auto-login appKey even in TEST, not from the
            // preference key above. The notification setup that follows does nothing when no kit
            // was created here.
            ImManager.getInstance().createImKit(userId, appKey);
        }
        //初始化通知栏提醒
        NotificationInitSampleHelper.init();
    }


    /**
     * 登录
     */
    public void login2(String userId, String password, String cntaobao, IWxCallback listener) {
        if (imKit != null) {
            // Sets the SDK flag before building the login parameters.
            SysUtil.setCnTaobaoInit(true);
            YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, password);
            // An empty prefix, "cntaobao" or "cnhhupan" selects server type 0 with a plain
            // password type. Any other prefix keeps whatever createLoginParam set.
            if (TextUtils.isEmpty(cntaobao) || cntaobao.equals("cntaobao") || cntaobao.equals("cnhhupan")) {
                loginParam.setServerType(0);
                loginParam.setPwdType(YWPwdType.pwd);
            }
            imKit.getLoginService().login(loginParam, listener);
        }
    }

    /**
     * 注册群消息监听器
     */
    private void registerTribePushListener() {
        if (imKit != null) {
            IYWConversationService conversationService = imKit.getConversationService();
            // Removing first keeps a repeated call on the same kit from adding the listener a
            // second time.
            conversationService.removeTribePushListener(tribePushListener);
            conversationService.addTribePushListener(tribePushListener);
        }
    }

    //群消息监听
    private IYWTribePushListener tribePushListener = new IYWTribePushListener() {
        // The body is empty, so pushed tribe messages are received and then dropped.
        @Override
        public void onPushMessage(YWTribe tribe, List<YWMessage> messages) {
        }
    };

    /**
     * 退出登录
     */
    public void logout2() {
        if (imKit != null) {
            // Every callback is empty, so the logout result is not reported anywhere and
            // loginState is not updated.
            imKit.getLoginService().logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... results) {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onError(int code, String info) {
                }
            });
        }
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<Map<YWTribe, YWTribeMember>> getTribeMemberMaps() {
        return tribeMemberMaps;
    }
}
