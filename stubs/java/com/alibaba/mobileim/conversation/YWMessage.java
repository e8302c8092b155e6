package com.alibaba.mobileim.conversation;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): a message.
 */
public interface YWMessage {
}
