/*
 * Holds a chosen spec's id, name and count; cart_id starts as an empty string rather than null.
 */
package com.ralderix.duoroukeapp.beans.goodsmessage;

import com.ralderix.duoroukeapp.retrofit.BaseBean;

public class SelectSpec extends BaseBean{
    public String specId;
    public String specName;
    public int num;
    public String cart_id = "";
}
