package com.alibaba.mobileim.contact;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the contact
 * service. The stand-in chat screens show no avatars, so the callback is never asked.
 */
public class IYWContactService {

    public void setContactHeadClickCallback(IYWContactHeadClickCallback callback) {
    }
}
