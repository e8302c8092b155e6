package com.ralderix.duoroukeapp.utils;

import com.ralderix.duoroukeapp.retrofit.BaseBean;

/**
 * Holds shared keys and fixed values. Every flag string is the package name with the constant's
 * own name appended directly, with no dot between them, so LOGIN_FLAG holds
 * "com.ralderix.duoroukeapp" + "LOGIN_FLAG". A new flag should follow the same pattern and must
 * not repeat an existing value, because two equal strings cannot be told apart. A few values do
 * not match their field names letter for letter (ADD_ADDRESS_FLAG holds "...ADD_ADRESS_FLAG"), so
 * refer to the constant rather than a retyped string. CORRECT_NUM accepts exactly 11 digits: a
 * prefix of 13 to 19, followed by 8 more digits. "13812345678" passes, while the 10-digit
 * "1381234567", and any number with a leading +86, spaces or dashes all fail. The size arrays are width first, then height; for example, the banner is 720 by 320, a
 * 9:4 ratio, and both product sizes are square.
 */
public class Constants extends BaseBean {
    //注册
    public static final String REGISTER_FLAG = "com.ralderix.duoroukeappREGISTER_FLAG";
    //获取短信验证码
    public static final String GET_MASSAGE_CODE_FLAG = "com.ralderix.duoroukeappGET_MASSAGE_CODE_FLAG";
    //编辑地址
    public static final String EDIT_ADRESS_FLAG = "com.ralderix.duoroukeappEDIT_ADRESS_FLAG";
    //添加地址
    public static final String ADD_ADDRESS_FLAG = "com.ralderix.duoroukeappADD_ADRESS_FLAG";
    //退出登录
    public static final String LOGOUT_FLAG = "com.ralderix.duoroukeappLOGOUT_FLAG";
    //登录
    public static final String LOGIN_FLAG = "com.ralderix.duoroukeappLOGIN_FLAG";
    //修改密码
    public static final String CHANGE_PASSWORD = "com.ralderix.duoroukeappCHANGE_PASSWORD";
    //修改昵称
    public static final String CHANGE_NICK_NAME = "com.ralderix.duoroukeappCHANGE_NICK_NAME";
    //修改手机号
    public static final String CHANGE_PHONE = "com.ralderix.duoroukeappCHANGE_PHONE";
    //检查商品是否被收藏
    public static final String CHECK_IF_COLLECTION = "com.ralderix.duoroukeappCHECK_IF_COLLECTION";
    //更改性别
    public static final String CHANGE_GENDER = "com.ralderix.duoroukeappCHANGE_GENDER";
    //设置默认地址
    public static final String SET_DEFAULT_ADDRESS = "com.ralderix.duoroukeappSET_DEFAULT_ADDRESS";
    //获取地址列表
    public static final String GET_ADDRESS = "com.ralderix.duoroukeappGET_ADDRESS";
    //获取系统消息
    public static final String GET_SYSTEM_MESSAGE_LIST = "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST";
    //获取更多系统消息
    public static final String GET_SYSTEM_MESSAGE_LIST_MORE = "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_LIST_MORE";
    //获取系统消息详情
    public static final String GET_SYSTEM_MESSAGE_DETAIL = "com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_DETAIL";
    //获取钱包余额
    public static final String GET_YU_E = "com.ralderix.duoroukeappGET_YU_E";
    //获取收藏商品列表
    public static final String GET_COLLECTION = "com.ralderix.duoroukeappGET_COLLECTION";
    //获取更多收藏商品列表
    public static final String GET_COLLECTION_MORE = "com.ralderix.duoroukeappGET_COLLECTION_MORE";
    //添加收藏
    public static final String ADD_FAVORITE = "com.ralderix.duoroukeappADD_FAVORITE";
    //设置头像
    public static final String SET_HEAD_PIC= "com.ralderix.duoroukeappSET_HEAD_PIC";
    //取消收藏
    public static final String CANCEL_FAVORITE = "com.ralderix.duoroukeappCANCEL_FAVORITE";
    //获取订单列表
    public static final String GET_ORDER_LIST = "com.ralderix.duoroukeappGET_ORDER_LIST";
    //获取订单状态数
    public static final String GET_ORDER_STATUS_NUM = "com.ralderix.duoroukeappGET_ORDER_STATUS_NUM";
    //获取更多订单列表
    public static final String GET_MORE_ORDER_LIST = "com.ralderix.duoroukeappGET_MORE_ORDER_LIST";
    //获取订单详情
    public static final String GET_ORDER_DETAIL = "com.ralderix.duoroukeappGET_ORDER_DETAIL";
    //获取退款订单列表
    public static final String GET_REFUND_ORDER = "com.ralderix.duoroukeappGET_REFUND_ORDER";
    //获取更多退款订单列表
    public static final String GET_REFUND_ORDER_MORE="com.ralderix.duoroukeappGET_REFUND_ORDER_MORE";
    //获取退款订单详情
    public static final String GET_REFUND_DETAIL = "com.ralderix.duoroukeappGET_REFUND_DETAIL";
    //取消退款
    public static final String CANCEL_REFUND_ORDE = "com.ralderix.duoroukeappCANCEL_REFUND_ORDE";
    //获取轮播
    public static final String GET_BANNER = "com.ralderix.duoroukeappGET_BANNER";
    //获取每日特价
    public static final String GET_TODAY_SPECIAL_PRICE = "com.ralderix.duoroukeappGET_TODAY_SPECIAL_PRICE";
    //获取开屏广告
    public static final String GET_WELCOM_IMG = "com.ralderix.duoroukeappGET_WELCOM_IMG";
    //获取商品推荐
    public static final String GET_RECOMMEND = "com.ralderix.duoroukeappGET_RECOMMEND";
    //获取更多商品推荐
    public static final String GET_RECOMMEND_MORE = "com.ralderix.duoroukeappGET_RECOMMEND_MORE";
    //搜索推荐
    public static final String GET_RECOMMEND_SEARCH = "com.ralderix.duoroukeappGET_RECOMMEND_SEARCH";
    //分类推荐商品
    public static final String GET_RECOMMEND_CATEGORY = "com.ralderix.duoroukeappGET_RECOMMEND_CATEGORY";
    //活动推荐分类商品
    public static final String GET_RECOMMEND_ACTIVITY = "com.ralderix.duoroukeappGET_RECOMMEND_ACTIVITY";
    //获取弹窗广告
    public static final String GET_BOMB_BOX_ADS = "com.ralderix.duoroukeappGET_BOMB_BOX_ADS";
    //获取商品详情
    public static final String GET_GOODS_DETAIL = "com.ralderix.duoroukeappGET_GOODS_DETAIL";
    //获取服务列表
    public static final String GET_SERVICE_LIST = "com.ralderix.duoroukeappGET_SERVICE_LIST";
    //获取商品评论列表
    public static final String GET_ALL_COMMENT = "com.ralderix.duoroukeappGET_ALL_COMMENT";
    //获取商品评论列表更多
    public static final String GET_ALL_COMMENT_MORE = "com.ralderix.duoroukeappGET_ALL_COMMENT_MORE";
    //获取店铺信息
    public static final String GET_STORE_INFO = "com.ralderix.duoroukeappGET_STORE_INFO";
    //获取店铺商品
    public static final String GET_STORE_GOODS = "com.ralderix.duoroukeappGET_STORE_GOODS";
    //获取店铺商品更多
    public static final String GET_STORE_GOODS_MORE = "com.ralderix.duoroukeappGET_STORE_GOODS_MORE";
    //领取免费开店
    public static final String CHECK_IF_FREE_FORE_OPEN_STORE = "com.ralderix.duoroukeappCHECK_IF_FREE_FORE_OPEN_STORE";
    //获取购物车商品
    public static final String GET_GOODS_IN_CART = "com.ralderix.duoroukeappGET_GOODS_IN_CART";
    //搜索商品
    public static final String GET_SEARCH_RESULT = "com.ralderix.duoroukeappGET_SEARCH_RESULT";
    //获取热门搜索词
    public static final String GET_HOT_SEARCH = "com.ralderix.duoroukeappGET_HOT_SEARCH";
    //加入购物车
    public static final String ADD_TO_CART = "com.ralderix.duoroukeappADD_TO_CART";
    //检查更新版本
    public static final String CHECK_VERSION = "com.ralderix.duoroukeappCHECK_VERSION";
    //获取父级商品分类
    public static final String GET_PARENT_CATEGORY = "com.ralderix.duoroukeappGET_PARENT_CATEGORY";
    //搜索 更多 商品
    public static final String GET_SEARCH_MORE_RESULT = "com.ralderix.duoroukeappGET_SEARCH_MORE_RESULT";
    //获取子级商品分类
    public static final String GET_CHILD_CATEGORY = "com.ralderix.duoroukeappGET_CHILD_CATEGORY";
    //获取店铺商品分类
    public static final String GET_STORE_CATEGORY = "com.ralderix.duoroukeappGET_STORE_CATEGORY";
    //获取购物车商品数量
    public static final String GET_CART_NUM = "com.ralderix.duoroukeappGET_CART_NUM";
    //修改商品数量
    public static final String CHANGE_GOODS_NUM = "com.ralderix.duoroukeappCHANGE_GOODS_NUM";
    //获取猜你喜欢
    public static final String GET_YOU_LIKE = "com.ralderix.duoroukeappGET_YOU_LIKE";
    //删除购物车商品
    public static final String DROP_SHOPCART_GOODS = "com.ralderix.duoroukeappDROP_SHOPCART_GOODS";
    //确认订单
    public static final String CONFIRM_ORDER = "com.ralderix.duoroukeappCONFIRM_ORDER";
    //提交订单
    public static final String SUBMIT_ORDER = "com.ralderix.duoroukeappSUBMIT_ORDER";
    //获取用户认证信息
    public static final String GET_AUTHEN_INFO= "com.ralderix.duoroukeappGET_AUTHEN_INFO";
    //删除地址
    public static final String DELETE_ADDRESS = "com.ralderix.duoroukeappDELETE_ADDRESS";
    //上传营业执照正面
    public static final String UP_FRONT_SIDE = "com.ralderix.duoroukeappUP_FRONT_SIDE";
    //上传营业执照背面
    public static final String UP_BACK_SIDE = "com.ralderix.duoroukeappUP_BACK_SIDE";
    //上传店铺标志
    public static final String UP_STORE_SIGNAGE = "com.ralderix.duoroukeappUP_STORE_SIGNAGE";
    //上传店铺logo
    public static final String UP_STORE_LOGO = "com.ralderix.duoroukeappUP_STORE_LOGO";
    //上传图片
    public static final String UP_IMAGE_FLAG = "com.ralderix.duoroukeappUP_IMAGE_FLAG";
    //取消订单
    public static final String CANCEL_ORDER = "com.ralderix.duoroukeappCANCEL_ORDER";
    //删除订单
    public static final String DELETE_ORDER = "com.ralderix.duoroukeappDELETE_ORDER";
    //提交认证信息
    public static final String SUBMIT_AUTHEN_INFO = "com.ralderix.duoroukeappSUBMIT_AUTHEN_INFO";
    //申请退款
    public static final String REFUND="com.ralderix.duoroukeappREFUND";
    //提交开店申请信息
    public static final String OPEN_STORE="com.ralderix.duoroukeappOPEN_STORE";
    //得到同步时间
    public static final String GET_SYNC_TIME="com.ralderix.duoroukeappGET_SYNC_TIME";
    //忘记密码
    public static final String FORGET_PASSWORD="com.ralderix.duoroukeappFORGET_PASSWORD";
    //获取高级筛选
    public static final String GET_FILTER_DATA="com.ralderix.duoroukeappGET_FILTER_DATA";
    //获取相似商品
    public static final String GET_SIMILARTY_RESULT="com.ralderix.duoroukeappGET_SIMILARTY_RESULT";
    //获取更多相似商品
    public static final String GET_SIMILARTY_RESULT_MORE="com.ralderix.duoroukeappGET_SIMILARTY_RESULT_MORE";
    //获取收藏信息
    public static final String GET_COLLECT_INFO="com.ralderix.duoroukeappGET_COLLECT_INFO";
    //支付宝支付
    public static final String ALIPAY_PAY_WAY="com.ralderix.duoroukeappALIPAY_PAY_WAY";
    //微信支付
    public static final String WECHAT_PAY_WAY="com.ralderix.duoroukeappWECHAT_PAY_WAY";
    //确认收货
    public static final String COMFIRM_RECEIVING="com.ralderix.duoroukeappCOMFIRM_RECEIVING";
    //推迟收货
    public static final String DELAY_RECEIVING="com.ralderix.duoroukeappDELAY_RECEIVING";
    //物流查询
    public static final String CHECK_LOGISTICS="com.ralderix.duoroukeappCHECK_LOGISTICS";
    //删除系统消息
    public static final String DELETE_SYSTEM_MESSAGE="com.ralderix.duoroukeappDELETE_SYSTEM_MESSAGE";
    //获取系统消息数量
    public static final String GET_SYSTEM_MESSAGE_NUM="com.ralderix.duoroukeappGET_SYSTEM_MESSAGE_NUM";
    //评论商品
    public static final String COMMENT="com.ralderix.duoroukeappCOMMENT";

    //////////////////////////////////////////////////////////
    //手机号判断条件
    public static final String CORRECT_NUM = "^((13[0-9])|(16[0-9])|(17[0-9])|(15[0-9])|(14[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";

    //请求码
    public static final int PHOTO_REQUEST_CAREMA = 7;
    /**
     * The photo codes 7, 8 and 9 are told apart only by their value, so each must stay different
     * from the others and from 4096 and 4097 below.
     */
    public static final int PHOTO_REQUEST_GALLERY = 8;
    public static final int PHOTO_REQUEST_CUT = 9;
    //清除缓存
    public static final int CLEAR_CACHE_FINISH = 0 ;
    /**
     *图片相关大小
     */
    //轮播图
    public static final int[] HOME_BANNER_SIZE = new int[]{720, 320};
    //首页商品列表中的图
    public static final int[] PRODUCT_SQUARE_SIZE = new int[]{370,370};
    //搜索页面商品
    public static final int[] SARCH_SMALL_GOODS = new int[]{250,250};
    //云旺 AppKey
    public static String YUN_WANG_APP_KEY = "YOUR_APP_KEY";

    /**
     * 4096 is 0x1000, so although the next constant is written in hex, the two differ by exactly
     * one.
     */
    public static final int COLLECT_GOODS_BY_NO_LOGIN = 4096;
    /**
     * 0x1001 is 4097, one above COLLECT_GOODS_BY_NO_LOGIN. A change to either value must keep them
     * unequal, or the goods case and the store case can no longer be told apart.
     */
    public static final int COLLECT_STORE_BY_NO_LOGIN = 0x1001;
    ////////////////////////////////////////////////////////////////

}
