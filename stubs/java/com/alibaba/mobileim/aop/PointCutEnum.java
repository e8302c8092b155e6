package com.alibaba.mobileim.aop;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the hook points.
 */
public enum PointCutEnum {
    NOTIFICATION_POINTCUT
}
