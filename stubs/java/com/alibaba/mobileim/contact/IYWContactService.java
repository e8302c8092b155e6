package com.alibaba.mobileim.contact;

/*
 * Stand-in for the Alibaba mobile IM SDK (not served by any registry): the contact
 * service. It keeps the head-click callback, which the stand-in chat screen asks on a tap on a head.
 */
public class IYWContactService {

    private IYWContactHeadClickCallback headClickCallback;

    public void setContactHeadClickCallback(IYWContactHeadClickCallback callback) {
        headClickCallback = callback;
    }

    public IYWContactHeadClickCallback getContactHeadClickCallback() {
        return headClickCallback;
    }
}
