package com.alibaba.mobileim.aop;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the hook point a
 * custom class is created for.
 */
public interface Pointcut {
}
