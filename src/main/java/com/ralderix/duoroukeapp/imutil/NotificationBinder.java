/*
 * Binds NotificationInitSampleHelper to the SDK's notification pointcut, so the SDK uses that
 * class when it builds message notifications.
 */
package com.ralderix.duoroukeapp.imutil;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

/**
 * 将自定义的类与pointcut绑定在一起
 */
public class NotificationBinder {
	
	private static String TAG = NotificationBinder.class.getSimpleName();
	
	public static void bindNotificationAdvice(){
		AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class);
	}
}
