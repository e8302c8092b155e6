/*
 * Customises the IM SDK's system notifications. Quiet mode, sound and vibration come from static
 * flags shared by all instances, while tips, intent and ticker return null. The static init turns
 * notifications on or off for the current kit, based on the saved allowNotication preference.
 */
package com.ralderix.duoroukeapp.imutil;

import android.content.Intent;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;

//系统通知的定制
public class NotificationInitSampleHelper extends IMNotification{

	public NotificationInitSampleHelper(Pointcut pointcut) {
		super(pointcut);
	}
	/**
	 * These flags are static, so a setter called on any instance changes the answers of every
	 * instance.
	 */
	private static boolean mNeedVibrator = true;
	private static boolean mNeedSound = true;
	private static boolean mNeedQuiet = false;
	/**
	 * Returns without effect when no kit exists yet, so it must run after ImManager has created
	 * the kit.
	 */
	public static void init() {
		YWIMKit imKit = ImManager.getInstance().getImKit();
		if (imKit == null) {
			return;
		}
		// A missing preference counts as enabled. Only a missing value or the exact string "true"
		// enables notifications, and any other value, such as "false", disables them.
		if(SharedPrefsUtil.getString(MyApplication.mContext,"allowNotication",null)==null
				||"true".equals(SharedPrefsUtil.getString(MyApplication.mContext,"allowNotication",null))){
			imKit.setEnableNotification(true);
		}else{
			imKit.setEnableNotification(false);
		}
	}
	
	public void setNeedQuiet(boolean needQuiet){
		mNeedQuiet = needQuiet;
	}
	
	
	//开发者设置是否需要震动
	public void setNeedVibrator(boolean needVibrator){
		mNeedVibrator = needVibrator;
	}
	
	//开发者设置是否需要响铃
	public void setNeedSound(boolean needSound){
		mNeedSound = needSound;
	}

	@Override
	public boolean needQuiet(YWConversation conversation, YWMessage msg) {
		return mNeedQuiet;
	}
	
	@Override
	public boolean needVibrator(YWConversation conversation, YWMessage msg) {
		//通过代码设定是否需要震动
		return mNeedVibrator;
	}

	@Override
	public boolean needSound(YWConversation conversation, YWMessage msg) {
		//通过代码设定是否需要响铃
		return mNeedSound;
	}

	@Override
	public CharSequence getNotificationTips(YWConversation conversation,
			YWMessage message, int unreadCount, IMSmilyCache imSmilyHelper) {
		return null;
	}
	
	@Override
	public Intent getCustomNotificationIntent(YWConversation conversation,
			YWMessage message, int unreadCount) {
		return null;
	}
	
	@Override
	public String getTicker(YWConversation conversation, YWMessage message,
			int unreadCount) {
		return null;
	}
	
	@Override
	public int getNotificationSoundResId() {
		// Raw resource the notification uses as its sound.
		return R.raw.message;
	}
	
	@Override
	public String getAppName() {
		// Fixed app name returned for every notification.
		return "示例商城";
		
	}
}
