/*
 * Subclasses inherit these defaults unless they override them: not quiet, vibrate and sound on,
 * null tips, intent, ticker and app name, and sound resource 0. The pointcut passed to the
 * constructor is not kept.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the base of a
 * custom message notification; subclasses override what they change.
 */
public abstract class IMNotification {

    public IMNotification(Pointcut pointcut) {
    }

    public boolean needQuiet(YWConversation conversation, YWMessage msg) {
        return false;
    }

    public boolean needVibrator(YWConversation conversation, YWMessage msg) {
        return true;
    }

    public boolean needSound(YWConversation conversation, YWMessage msg) {
        return true;
    }

    public CharSequence getNotificationTips(YWConversation conversation, YWMessage message,
                                            int unreadCount, IMSmilyCache smilyCache) {
        return null;
    }

    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int unreadCount) {
        return null;
    }

    public String getTicker(YWConversation conversation, YWMessage message, int unreadCount) {
        return null;
    }

    public int getNotificationSoundResId() {
        return 0;
    }

    public String getAppName() {
        return null;
    }
}
