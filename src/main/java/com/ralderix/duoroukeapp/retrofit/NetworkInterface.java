/*
 * Declares the mall app's HTTP endpoints as a Retrofit service interface; each method returns a
 * Call that the caller runs to get the decoded bean. Most methods take one HashMap of string
 * parameters. A @QueryMap puts these into the URL query string, and a @FieldMap with
 * @FormUrlEncoded sends them as a form body. upImage sends a multipart file part plus query
 * parameters. When the Retrofit instance uses this package's GsonConverterFactory, a reply whose
 * code is not "200" arrives as a ResponseBean carrying only code and msg, whatever the declared
 * type.
 */
package com.ralderix.duoroukeapp.retrofit;

import com.ralderix.duoroukeapp.beans.AddressBean.ShippingAddressBean;
import com.ralderix.duoroukeapp.beans.BombBoxAdsBean;
import com.ralderix.duoroukeapp.beans.CommonBean;
import com.ralderix.duoroukeapp.beans.PayParmBean;
import com.ralderix.duoroukeapp.beans.WelcomImgBean;
import com.ralderix.duoroukeapp.beans.cart.CartNumBean;
import com.ralderix.duoroukeapp.beans.cart.GoodsInCart;
import com.ralderix.duoroukeapp.beans.cart.ReturnModifyGoods;
import com.ralderix.duoroukeapp.beans.category.CategoryBean;
import com.ralderix.duoroukeapp.beans.goodsmessage.AllCommentListBean;
import com.ralderix.duoroukeapp.beans.goodsmessage.CheckIfCollectionBean;
import com.ralderix.duoroukeapp.beans.goodsmessage.GoodsDetail;
import com.ralderix.duoroukeapp.beans.goodsmessage.OrderInfoBean;
import com.ralderix.duoroukeapp.beans.goodsmessage.OrderSn;
import com.ralderix.duoroukeapp.beans.home.BannerBean;
import com.ralderix.duoroukeapp.beans.home.CheckVersionBean;
import com.ralderix.duoroukeapp.beans.home.FirstPageBean;
import com.ralderix.duoroukeapp.beans.home.RecommendActivityBean;
import com.ralderix.duoroukeapp.beans.home.RecommendCategoryBean;
import com.ralderix.duoroukeapp.beans.home.SystemMessageDetaiBean;
import com.ralderix.duoroukeapp.beans.home.SystemMessageListBean;
import com.ralderix.duoroukeapp.beans.search.FilterBean;
import com.ralderix.duoroukeapp.beans.search.HotSearchBean;
import com.ralderix.duoroukeapp.beans.search.SearchResultBean;
import com.ralderix.duoroukeapp.beans.search.SearchStoreResultBean;
import com.ralderix.duoroukeapp.beans.store.StoreGoodsBean;
import com.ralderix.duoroukeapp.beans.store.StoreInfoBean;
import com.ralderix.duoroukeapp.beans.usercenter.ApplyOpenStoreBean;
import com.ralderix.duoroukeapp.beans.usercenter.AuthenBeans;
import com.ralderix.duoroukeapp.beans.usercenter.CollecListBean;
import com.ralderix.duoroukeapp.beans.usercenter.CollectInfo;
import com.ralderix.duoroukeapp.beans.usercenter.CustomerServiceBean;
import com.ralderix.duoroukeapp.beans.usercenter.LoginBean;
import com.ralderix.duoroukeapp.beans.usercenter.OpenStoreInfoBean;
import com.ralderix.duoroukeapp.beans.usercenter.OrderBean;
import com.ralderix.duoroukeapp.beans.usercenter.OrderDetailBean;
import com.ralderix.duoroukeapp.beans.usercenter.OrderStatusNumBean;
import com.ralderix.duoroukeapp.beans.usercenter.RefundOrderBean;
import com.ralderix.duoroukeapp.beans.usercenter.RefundOrderDetailBean;
import com.ralderix.duoroukeapp.beans.usercenter.StoreCategoryBean;
import com.ralderix.duoroukeapp.beans.usercenter.UpCommentPicBean;
import com.ralderix.duoroukeapp.beans.usercenter.WuLiuProcessBean;
import com.ralderix.duoroukeapp.beans.usercenter.YuEBean;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface NetworkInterface {

    /**
     * 获取网络时间
     */
    @GET("time.html")
    Call<ResponseBean> getTime();


    //========================  业务流程API

    @GET("v1/statics/welcome")
    Call<WelcomImgBean> getWelcomImg(@QueryMap HashMap<String, String> params);

    @GET("v1/statics/popo")
    Call<BombBoxAdsBean> getBombBoxAds(@QueryMap HashMap<String, String> params);

    /**
     * 获取第一页数据
     */
    @GET("v1/recommended/get-list")
    Call<FirstPageBean> getFirstPageData(@QueryMap HashMap<String, String> params);

    /**
     * 获取主页中系统商家分类
     */
    @GET("v1/statics/cates")
    Call<RecommendCategoryBean> getRecommendCategory(@QueryMap HashMap<String, String> params);

    /**
     * 获取主页推荐活动
     */
    @GET("v1/statics/index-activety")
    Call<RecommendActivityBean> getRecommendActivity(@QueryMap HashMap<String, String> params);


    /**
     * Fetches BannerBean data from v1/recommended/adv-recommend with the parameters sent as query
     * parameters. Like the other GET methods here, it sends no body.
     */
    @GET("v1/recommended/adv-recommend")
    Call<BannerBean> getBanner(@QueryMap HashMap<String, String> params);

    /**
     * 获取分类信息 父类
     */
    @GET("v1/goods-class/class-list")
    Call<CategoryBean> getCategory(@QueryMap HashMap<String, String> params);

    /**
     * 获取推荐服务
     */
    @GET("v1/statics/servicelist")
    Call<CustomerServiceBean> getServiceList(@QueryMap HashMap<String, String> params);

    /**
     * 获取购物车商品个数
     */
    @GET("v1/cart/sum")
    Call<CartNumBean> getCartNum(@QueryMap HashMap<String, String> params);

    /**
     * 获取系统消息数量
     */
    @GET("v1/message/num")
    Call<CommonBean> getSystemMessageNum(@QueryMap HashMap<String, String> params);

    /**
     * 获取接收通知消息类表
     */
    @GET("v1/message/list")
    Call<SystemMessageListBean> getSystemMessageList(@QueryMap HashMap<String, String> params);

    /**
     * 获取接收系统消息详情
     */
    @GET("v1/message/read")
    Call<SystemMessageDetaiBean> getSystemMessageDetail(@QueryMap HashMap<String, String> params);

    /**
     * 删除接收系统消息
     */
    @FormUrlEncoded
    @POST("v1/message/dell")
    Call<ResponseBean> deleteSystemMessage(@FieldMap HashMap<String, String> params);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("v1/default/register")
    Call<LoginBean> register(@FieldMap HashMap<String, String> params);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("v1/default/set-password")
    Call<ResponseBean> forgetPassword(@FieldMap HashMap<String, String> params);

    /**
     * 获取手机验证码
     */
    @FormUrlEncoded
    @POST("v1/default/sms-code")
    Call<ResponseBean> getVerifyCode(@FieldMap HashMap<String, String> params);

    /**
     * 账号密码登录
     */
    @FormUrlEncoded
    @POST("v1/default/login")
    Call<LoginBean> login(@FieldMap HashMap<String, String> params);

    /**
     * 第三方账户登录
     */
    @FormUrlEncoded
    @POST("v1/default/sns-login")
    Call<LoginBean> loginByThird(@FieldMap HashMap<String, String> params);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("/v1/default/logout")
    Call<ResponseBean> logOut(@FieldMap HashMap<String, String> params);

    /**
     * 检查版本是否更新
     */
    @GET("v1/statics/version")
    Call<CheckVersionBean> checkVersion(@QueryMap HashMap<String, String> params);

    /**
     * 商品搜索结果
     */
    @GET("v1/search/index")
    Call<SearchResultBean> getSearchResult(@QueryMap HashMap<String, String> params);

    /**
     * 获取热门搜索
     */
    @GET("v1/search/hot-keyword")
    Call<HotSearchBean> getHotSearch(@QueryMap HashMap<String, String> params);

    /**
     * 获取纠错及相关搜索推荐
     */
    @GET("v1/search/correction-related")
    Call<HotSearchBean> getRecommendSearch(@QueryMap HashMap<String, String> params);

    /**
     * 查找相似推荐商品
     */
    @GET("v1/search/goods-similarity")
    Call<SearchResultBean> findSimilarity(@QueryMap HashMap<String, String> params);

    /**
     * 商品搜索结果筛选选项
     */
    @GET("v1/search/filter")
    Call<FilterBean> getFilter(@QueryMap HashMap<String, String> params);

    /**
     * 商店搜索结果接口
     */
    @GET("v1/search/index")
    Call<SearchStoreResultBean> getStoreSearchResult(@QueryMap HashMap<String, String> params);

    /**
     * 商品详情页
     */
    @GET("v1/goods/detail")
    Call<GoodsDetail> getGoodsDetail(@QueryMap HashMap<String, String> params);

    /**
     * 获取用户收藏的商品列表
     */
    @GET("v1/favorites/list")
    Call<CollecListBean> getCollectList(@QueryMap HashMap<String, String> params);

    /**
     * 收藏商品
     */
    @FormUrlEncoded
    @POST("v1/favorites/do-favorite")
    Call<CheckIfCollectionBean> collectItem(@FieldMap HashMap<String, String> params);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("v1/favorites/cancel")
    Call<ResponseBean> cancelCollectItem(@FieldMap HashMap<String, String> params);

    /**
     * 判断当前商品是否已被用户收藏
     */
    @GET("v1/favorites/is-favorite")
    Call<CheckIfCollectionBean> checkIfCollection(@QueryMap HashMap<String, String> params);

    /**
     * 获取收藏统计
     */
    @GET("v1/favorites/totals")
    Call<CollectInfo> getCollectTotal(@QueryMap HashMap<String, String> params);

    /**
     * 获取店铺信息
     */
    @GET("v1/store/info")
    Call<StoreInfoBean> getStoreInfo(@QueryMap HashMap<String, String> params);

    /**
     * 获取店铺商品分类
     */
    @GET("v1/store/storecate")
    Call<StoreCategoryBean> getStoreCategory(@QueryMap HashMap<String, String> params);

    /**
     * 获取店铺商品列表
     */
    @POST("v1/store/store-goods")
    Call<StoreGoodsBean> getStoreGoodsList(@QueryMap HashMap<String, String> params);

    /**
     * 判断用户是否有开店账号
     */
    @POST("v1/store/is-open")
    Call<OpenStoreInfoBean> checkIfFreeOpenStore(@QueryMap HashMap<String, String> params);

    /**
     * 申请开通店铺
     */
    @POST("v1/store/openshop")
    Call<ApplyOpenStoreBean> openStore(@QueryMap HashMap<String, String> params);

    /**
     * 获取购物车中商品列表
     */
    @GET("v1/cart/index")
    Call<GoodsInCart> getGoodsInCart(@QueryMap HashMap<String, String> params);

    /**
     * 把商品添加到购物车
     */
    @FormUrlEncoded
    @POST("v1/cart/create")
    Call<ResponseBean> addCart(@FieldMap HashMap<String, String> params);

    /**
     * 从购物车中删除商品
     */
    @FormUrlEncoded
    @POST("v1/cart/delete")
    Call<ResponseBean> deleteGoodsInCart(@FieldMap HashMap<String, String> params);

    /**
     * 更新购物车中商品的数量
     */
    @FormUrlEncoded
    @POST("v1/cart/update")
    Call<ReturnModifyGoods> upDataCart(@FieldMap HashMap<String, String> params);

    /**
     * 从购物车提交订单
     */
    @FormUrlEncoded
    @POST("v1/order/confirm")
    Call<OrderInfoBean> confirmOrder(@FieldMap HashMap<String, String> params);

    /**
     * 直接下单
     */
    @FormUrlEncoded
    @POST("v1/order/buy-now")
    Call<OrderInfoBean> buyNow(@FieldMap HashMap<String, String> params);

    /**
     * 生成订单
     */
    @FormUrlEncoded
    @POST("v1/order/create")
    Call<OrderSn> submitOrder(@FieldMap HashMap<String, String> params);

    /**
     * 获取订单支付参数
     */
    @POST("v1/payment/params")
    Call<PayParmBean> getPayParam(@QueryMap HashMap<String, String> params);

    /**
     * 获取用户所有订单
     */
    @GET("v1/order/index")
    Call<OrderBean> getOrder(@QueryMap HashMap<String, String> params);

    /**
     * 获取用户所有订单中各个状态订单的数量
     */
    @GET("v1/order/count")
    Call<OrderStatusNumBean> getOrderStatusNum(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("v1/order/view")
    Call<OrderDetailBean> getOrderDetail(@FieldMap HashMap<String, String> params);

    /**
     * Form-posts to v1/order/cancel. Only code and msg are expected back, so the result type is
     * the base ResponseBean.
     */
    @FormUrlEncoded
    @POST("v1/order/cancel")
    Call<ResponseBean> cancelOrder(@FieldMap HashMap<String, String> params);

    /**
     * Form-posts to v1/order/delete and reads the reply as a plain ResponseBean status.
     */
    @FormUrlEncoded
    @POST("v1/order/delete")
    Call<ResponseBean> deleteOrder(@FieldMap HashMap<String, String> params);

    /**
     * Form-posts to v1/order/confirm-receipt and reads the reply as a plain ResponseBean status.
     */
    @FormUrlEncoded
    @POST("v1/order/confirm-receipt")
    Call<ResponseBean> confirmReceiving(@FieldMap HashMap<String, String> params);

    /**
     * Form-posts to v1/order/delay-receipt. Unlike the neighbouring order actions, it parses the
     * reply as OrderDetailBean rather than a plain status.
     */
    @FormUrlEncoded
    @POST("v1/order/delay-receipt")
    Call<OrderDetailBean> delayReceiving(@FieldMap HashMap<String, String> params);

    /**
     * 查看物流进度
     */
    @FormUrlEncoded
    @POST("v1/order/logistics")
    Call<WuLiuProcessBean> checkLogistics(@FieldMap HashMap<String, String> params);

    /**
     * 提交评论
     */
    @FormUrlEncoded
    @POST("v1/evaluate/create")
    Call<ResponseBean> comment(@FieldMap HashMap<String, String> params);

    /**
     * 获取评论列表
     */
    @GET("v1/evaluate/index")
    Call<AllCommentListBean> getAllComment(@QueryMap HashMap<String, String> params);

    /**
     * 上传评论图片
     */
    @Multipart
    @POST("v1/upload/create")
    Call<UpCommentPicBean> upImage(@Part MultipartBody.Part file, @QueryMap HashMap<String, String> params);

    /**
     * 退款商品
     */
    @FormUrlEncoded
    @POST("v1/refund-return/create")
    Call<ResponseBean> refund(@FieldMap HashMap<String, String> params);

    /**
     * 获取退款列表
     */
    @GET("v1/refund-return/index")
    Call<RefundOrderBean> getRefundOrder(@QueryMap HashMap<String, String> params);

    /**
     * Form-posts to v1/refund-return/view and parses the reply as RefundOrderDetailBean.
     */
    @FormUrlEncoded
    @POST("v1/refund-return/view")
    Call<RefundOrderDetailBean> getRefundDetai(@FieldMap HashMap<String, String> params);

    /**
     * Form-posts to v1/refund-return/repeal and reads the reply as a plain ResponseBean status.
     */
    @FormUrlEncoded
    @POST("v1/refund-return/repeal")
    Call<ResponseBean> cancelRefundOrder(@FieldMap HashMap<String, String> params);

    /**
     * 添加地址
     */
    @FormUrlEncoded
    @POST("v1/address/create")
    Call<ResponseBean> addAddress(@FieldMap HashMap<String, String> params);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("v1/address/del")
    Call<ResponseBean> deleteAddress(@FieldMap HashMap<String, String> params);

    /**
     * 编辑（修改）地址
     */
    @FormUrlEncoded
    @POST("v1/address/edit")
    Call<ResponseBean> editAddress(@FieldMap HashMap<String, String> params);

    /**
     * 获取地址信息列表
     */
    @GET("v1/address/index")
    Call<ShippingAddressBean> getAddressList(@QueryMap HashMap<String, String> params);

    /**
     * 设置默认收货地址
     */
    @FormUrlEncoded
    @POST("v1/address/default-address")
    Call<ResponseBean> setDefaultAddress(@FieldMap HashMap<String, String> params);

    /**
     * 重新从服务器登录获取用户信息，以更新用户信息
     */
    @GET("v1/user-centers/my-info")
    Call<LoginBean> autoLogin(@QueryMap HashMap<String, String> params);

    /**
     * 个人中心修改手机号
     */
    @FormUrlEncoded
    @POST("v1/user-centers/edit-mobile")
    Call<ResponseBean> modifyPhoneNum(@FieldMap HashMap<String, String> params);

    /**
     * 个人中心修改密码
     */
    @FormUrlEncoded
    @POST("v1/user-centers/edit-password")
    Call<ResponseBean> modifyPassword(@FieldMap HashMap<String, String> params);

    /*
     * 用户授权申请
     */
    @POST("v1/authen/do-authen")
    Call<ResponseBean> submitAuthenInfo(@QueryMap HashMap<String, String> params);

    /**
     * 获取授权信息
     */
    @POST("v1/authen/index")
    Call<AuthenBeans> authen(@QueryMap HashMap<String, String> params);

    /**
     * 获取余额
     */
    @POST("v1/user-centers/amount")
    Call<YuEBean> getYuE(@QueryMap HashMap<String, String> params);

    /**
     * 编辑个人信息
     */
    @FormUrlEncoded
    @POST("v1/user-centers/edit-info")
    Call<ResponseBean> changeUserInfo(@FieldMap HashMap<String, String> params);
}
