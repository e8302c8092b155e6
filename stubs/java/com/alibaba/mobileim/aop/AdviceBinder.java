package com.alibaba.mobileim.aop;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): binds custom
 * classes to hook points. No messages arrive, so no notification is ever built and the
 * binding is not kept.
 */
public class AdviceBinder {

    public static void bindAdvice(PointCutEnum pointcut, Class<?> adviceClass) {
    }
}
