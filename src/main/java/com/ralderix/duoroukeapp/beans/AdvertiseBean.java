/*
 * Holds a title plus two URL strings, all public.
 */
package com.ralderix.duoroukeapp.beans;

import com.ralderix.duoroukeapp.retrofit.BaseBean;

public class AdvertiseBean extends BaseBean {

    public String title;
    public String img_url;
    public String url;
}
