package com.alibaba.mobileim.gingko.model.tribe;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): a group (tribe).
 */
public interface YWTribe {

    long getTribeId();

    String getTribeName();

    String getTribeIcon();
}
