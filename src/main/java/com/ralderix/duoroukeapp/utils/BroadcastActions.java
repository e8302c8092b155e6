/*
 * Defines public string constants whose text is identical to their field names, for other parts of
 * the program to use as shared keys. The class has no methods and no state beyond these
 * compile-time constants, which the compiler inlines wherever they are referenced.
 */
package com.ralderix.duoroukeapp.utils;

/**
 * Refer to these fields rather than retyping the literal text, so that every sender and receiver
 * compares against exactly the same string. A one-letter difference would mean they never match.
 */
public class BroadcastActions {
    //刷新消息数据
    public static final String REFRESH_SYSTEM_MESSAGE_NUM = "REFRESH_SYSTEM_MESSAGE_NUM";
    public static final String REFRESH_COLLECTTION_NUM = "REFRESH_COLLECTTION_NUM";
    public static final String APPLAY_OPEN_STORE = "APPLAY_OPEN_STORE";
    public static final String PUBLISH_ARTICLE_SUCCESS = "PUBLISH_ARTICLE_SUCCESS";
    public static final String REFRESH_SUBMIT_AUTHEN = "REFRESH_SUBMIT_AUTHEN";
    public static final String ONLOCATION = "ONLOCATION";
    /**
     * Constants that share a prefix are still distinct strings. A match on LOGIN_SUCCESS does not
     * also match LOGIN_SUCCESS_ENTRY_ME or LOGIN_SUCCESS_REFRESH_MONEY_ACCOUNT.
     */
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static final String REFRESH_ORDER_STATUS = "REFRESH_ORDER_STATUS";
    public static final String LOGIN_SUCCESS_ENTRY_ME = "LOGIN_SUCCESS_ENTRY_ME";
    public static final String SELECT_SPEC = "SELECT_SPEC";
    public static final String ADD_TO_CART = "ADD_TO_CART";
    public static final String LOGIN_SUCCESS_REFRESH_MONEY_ACCOUNT = "LOGIN_SUCCESS_REFRESH_MONEY_ACCOUNT";
    public static final String ADD_ADDRESS_SUCCESS = "ADD_ADDRESS_SUCCESS";
    public static final String CUR_SELECT_ADDRESS = "CUR_SELECT_ADDRESS";
    public static final String UPDATE_USER_CENTER = "UPDATE_USER_CENTER";
    public static final String FINISH_LOGIN_ACTIVITY = "FINISH_LOGIN_ACTIVITY";
    public static final String FINISH_FORGET_PASS_ACTIVITY = "FINISH_FORGET_PASS_ACTIVITY";
    public static final String TRANSFER_GOLD_SUCCESS = "TRANSFER_GOLD_SUCCESS";
    public static final String ENTRY_FIRST_FRAGMENT = "ENTRY_FIRST_FRAGMENT";
    public static final String WE_CHAT_PAY_CALLBACK = "WE_CHAT_PAY_CALLBACK";
    public static final String CHANGE_CITY = "CHANGE_CITY";
    public static final String LOGOUT_REFRESH = "LOGOUT_REFRESH";
    public static final String REFRESH_GOODS_NUM = "REFRESH_GOODS_NUM";
    //刷新h5界面
    public static final String REFRESH_WEBVIEW = "REFRESH_WEBVIEW";
    public static final String REFRESH_USER_INFO = "REFRESH_USER_INFO";
    public static final String COMMIT_REFUND_SUCCESS = "COMMIT_REFUND_SUCCESS";
    public static final String REFRESH_ORDER_ACTIVITY = "REFRESH_ORDER_ACTIVITY";
    public static final String REFRESH_REFUND_ORDER_ACTIVITY = "REFRESH_REFUND_ORDER_ACTIVITY";
    public static final String FILTER_CONDITION = "FILTER_CONDITION";
    public static final String NEW_MESSAGE_ARRIVE = "NEW_MESSAGE_ARRIVE";
    public static final String REFRESH_CART_NUM = "REFRESH_CART_NUM";
}
