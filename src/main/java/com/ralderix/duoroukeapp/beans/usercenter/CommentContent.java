/*
 * Carries one review as public fields: its type, text, image list, order goods id and anonymity
 * flag, each passed as a string.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;

import java.util.ArrayList;

public class CommentContent extends BaseBean {

    public String type;
    public String content;
    public ArrayList<String> images;
    public String og_id;// 评论的订单id
    public String is_anonymous; // 是否匿名评论
}
