package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWTribePushListener;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the
 * conversation service. No group messages arrive, so listeners are not kept.
 */
public class IYWConversationService {

    public void addTribePushListener(IYWTribePushListener listener) {
    }

    public void removeTribePushListener(IYWTribePushListener listener) {
    }
}
