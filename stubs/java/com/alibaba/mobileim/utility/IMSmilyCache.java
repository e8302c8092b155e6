package com.alibaba.mobileim.utility;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the emoticon
 * cache handed to notifications.
 */
public class IMSmilyCache {
}
