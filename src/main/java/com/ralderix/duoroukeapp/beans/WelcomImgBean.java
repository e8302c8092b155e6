package com.ralderix.duoroukeapp.beans;

import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * The splash ad: its picture (img_url) and the page it opens (url).
 */
public class WelcomImgBean extends ResponseBean {

    private AdvertiseBean data;

    public AdvertiseBean getData() {
        return data;
    }
}
