package com.alibaba.mobileim;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.login.IYWLoginService;

import java.util.ArrayList;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the IM kit of one user.
 * It signs in and out, remembers the peers chatted with, and opens the stand-in chat screen.
 * No messages are sent or received.
 */
public class YWIMKit {

    private final String userId;
    private final IYWLoginService loginService;
    private final IYWConversationService conversationService = new IYWConversationService();
    private final IYWContactService contactService = new IYWContactService();
    final ArrayList<String> peers = new ArrayList<String>();

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.loginService = new IYWLoginService(appKey);
    }

    public String getUserId() {
        return userId;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    // No messages arrive, so there is nothing to notify about.
    public void setEnableNotification(boolean enable) {
    }

    public Intent getChattingActivityIntent(String peerId, String appKey) {
        if (!peers.contains(peerId)) {
            peers.add(peerId);
        }
        return ChattingActivity.createIntent(YWAPI.getApplication(), userId, peerId);
    }

    public Intent getTribeChattingActivityIntent(long tribeId) {
        return ChattingActivity.createIntent(YWAPI.getApplication(), userId, "tribe " + tribeId);
    }

    /** A list of the peers chatted with, as they are when the list is shown. */
    public Fragment getConversationFragment() {
        return ConversationListFragment.newInstance(userId);
    }
}
