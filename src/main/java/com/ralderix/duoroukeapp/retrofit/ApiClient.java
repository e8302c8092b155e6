/*
 * Turns each server request the app makes into one asynchronous Retrofit call, whose result
 * reaches the caller's HttpCallBack. Each onResponse passes any status other than 200 to its own
 * onFailure as an HttpException, so both kinds of failure leave through the same code. The methods
 * differ in three ways: whether being offline reaches onError or only shows a toast, whether the
 * server code tested is "200" or "0", and whether the error bean carries the exception's message.
 * login, autoLogin2, loginByThird2 and register2 store the access token on MyApplication, and
 * getServerTime stores the server clock and its offset in ValueHolder.
 */
package com.ralderix.duoroukeapp.retrofit;

import android.widget.Toast;

import com.ralderix.duoroukeapp.MyApplication;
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
import com.ralderix.duoroukeapp.utils.HttpCallBack;
import com.ralderix.duoroukeapp.utils.ValueHolder;
import com.ralderix.duoroukeapp.utils.NetworkUtils;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Single shared entry point for the app's HTTP endpoints. Each method checks connectivity first,
 * then enqueues an asynchronous Retrofit call and returns at once; results arrive later through
 * HttpCallBack. The caller's flagId is written onto the bean handed back, so one callback object
 * can serve several requests and tell the replies apart. onSuccess receives any HTTP 200 body,
 * whether or not the server's own code marks success. onError is used for transport failures, for
 * any other HTTP status and, in some methods only, for having no network.
 */
public class ApiClient {
    /**
     * The one shared instance, built when the class is loaded. ApiClient has no fields of its own,
     * so sharing it carries no per-request state; the state these calls change lives in statics on
     * MyApplication and ValueHolder. The field is public and not final, so any code can replace
     * it, and getInstance then returns the replacement.
     */
    public static ApiClient instance = new ApiClient();

    /**
     * Returns the field as it is at call time, with no lazy creation and no locking. The result is
     * non-null unless some code has set instance to null.
     */
    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Fetches the server time and records it with its offset from the local clock. When offline it
     * shows a toast and calls onError with flagId, so the caller always gets an answer. On HTTP
     * 200 the time is the answer's Date header and the body is never read; success is reported
     * with a bean built locally.
     */
    public void getServerTime(final HttpCallBack callBack, final String flagId) {
        // Connectivity is checked once, before anything is sent. If the network drops after this
        // check, the request fails inside Retrofit and the result arrives through onFailure below
        // instead.
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            // Toast.makeText runs on the calling thread, and Android only allows it on a thread
            // that has a Looper, so calling this offline from a plain worker thread throws here.
            // The text is a fixed network-error message that asks the user to check the
            // connection.
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
            // The offline answer carries only flagId; code and msg stay as a new ResponseBean has
            // them. A listener therefore cannot tell this case apart from a transport failure by
            // looking at the bean.
            ResponseBean vo = new ResponseBean();
            vo.flagId = flagId;
            callBack.onError(vo);
        } else {
            // getTime takes no arguments. Every other endpoint in this class forwards the caller's
            // params map.
            Call<ResponseBean> responseBeanCall =
                    ServiceFactory.create(NetworkInterface.class).getTime();
            // The anonymous callback captures callBack and flagId, which is why both parameters
            // are final. Each request gets its own callback object, so replies to calls that
            // overlap keep their own flagIds.
            responseBeanCall.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    // Only an exact 200 counts. A 201 or 204 that reaches this point drops to the
                    // else branch and ends in onError, even though HTTP treats those codes as
                    // success.
                    if (response.raw().code() == 200) {
                        // keep the server's time from the Date header and its offset to the local clock
                        ValueHolder.syncTime = response.headers().getDate("Date").getTime();
                        // This must come after the assignment above, because it reads the
                        // syncTime just stored. Example: if syncTime is 10,500 and
                        // System.currentTimeMillis() returns 10,000, clockOffset becomes 500.
                        // Adding clockOffset to a later local reading gives a value on the same
                        // scale as syncTime.
                        ValueHolder.clockOffset = ValueHolder.syncTime - System.currentTimeMillis();
                        // The bean is built here, not taken from the body, and its code is set to
                        // "200". A listener that applies the same code test it uses for server
                        // replies therefore sees a success.
                        ResponseBean vo = new ResponseBean();
                        vo.flagId = flagId;
                        vo.code = "200";
                        callBack.onSuccess(vo);

                    } else {
                        // Wrapping the response in an HttpException and calling this callback's
                        // own onFailure sends a non-200 status down the same exit as a transport
                        // failure. onFailure ignores the exception, so the status code is not
                        // passed on to the listener.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    // Transport failure, such as no connection or a timeout, or another HTTP
                    // status. Only flagId is filled in; msg stays unset.
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to the login endpoint and expects a LoginBean. When offline it only shows the
     * toast and never calls the callback, so a caller waiting for an answer has to handle that
     * case itself. On server code "200" the access token from the reply is stored on MyApplication
     * before the listener is told. Any other code is passed to onSuccess as it came, and the
     * stored token is left alone.
     */
    public void login(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<LoginBean> call =
                    ServiceFactory.create(NetworkInterface.class).login(params);
            // The callback is built per call and keeps flagId for the success path. The failure
            // path below does not use flagId.
            call.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                    if (response.raw().code() == 200) {
                        // The body is a LoginBean, read here through its ResponseBean type so the
                        // shared code field can be tested. The assignment compiles only because
                        // LoginBean is a subclass of ResponseBean.
                        ResponseBean vo = response.body();
                        // The constant is on the left, so a null code compares as not equal and
                        // takes this branch. Example: a reply with code "401" or with no code
                        // lands here and goes to onSuccess with flagId set, and
                        // MyApplication.accessToken keeps its earlier value.
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        // Response.body returns the same object on every call. This is the bean
                        // already tested above, now typed as LoginBean so that getData can be
                        // reached.
                        LoginBean loginBean = response.body();
                        // Stored before onSuccess, so code run from the listener, or any request
                        // it starts, already sees the new token.
                        MyApplication.accessToken = loginBean.getData().getAccess_token();
                        loginBean.flagId = flagId;
                        callBack.onSuccess(loginBean);
                    } else {
                        // A non-200 status such as 500 becomes an HttpException and takes the same
                        // exit as a lost connection.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<LoginBean> call, Throwable t) {
                    // No flagId is written on this bean, and msg is not set either. It carries
                    // only what a new ResponseBean starts with, so a listener that tells replies
                    // apart by flagId cannot match it to this request.
                    ResponseBean bean = new ResponseBean();
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Same flow as login, sent to the autoLogin endpoint with the caller's params. On server code
     * "200" it replaces MyApplication.accessToken with the token in the reply. It does not touch
     * MyApplication.isLogin, which in this class only register2 sets. Offline it shows the toast
     * and never calls back.
     */
    public void autoLogin2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<LoginBean> call =
                    ServiceFactory.create(NetworkInterface.class).autoLogin(params);
            call.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                    if (response.raw().code() == 200) {
                        // Tested as the base type first. A reply whose code is anything but "200"
                        // is passed on at once, and the token step below is skipped.
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        LoginBean loginBean = response.body();
                        // The new token overwrites the stored one before the listener runs. A
                        // reply with any other code returns above and leaves the stored token
                        // untouched.
                        MyApplication.accessToken = loginBean.getData().getAccess_token();
                        loginBean.flagId = flagId;
                        callBack.onSuccess(loginBean);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<LoginBean> call, Throwable t) {
                    // As in login, the error bean gets no flagId, so a listener keyed on flagId
                    // cannot tell this failure from the failure of another request that also
                    // leaves flagId unset.
                    ResponseBean bean = new ResponseBean();
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * The only request method here that is static, so it is called as ApiClient.loginByThird2
     * without going through getInstance. It uses no instance state, so both ways of calling behave
     * alike. It sends params to loginByThird, expects a LoginBean, and on server code "200" stores
     * the access token on MyApplication before calling onSuccess. Offline it only shows the toast.
     */
    public static void loginByThird2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {

        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<LoginBean> call =
                    ServiceFactory.create(NetworkInterface.class).loginByThird(params);
            call.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                    if (response.raw().code() == 200) {
                        // The same code test as the other login calls. A non-"200" reply reaches
                        // onSuccess with flagId and does not change the stored token.
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        LoginBean loginBean = response.body();
                        // The token is stored first, so the listener sees it as soon as onSuccess
                        // runs.
                        MyApplication.accessToken = loginBean.getData().getAccess_token();
                        loginBean.flagId = flagId;
                        callBack.onSuccess(loginBean);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<LoginBean> call, Throwable t) {
                    // No flagId and no msg are set here. The bean carries only what a new
                    // ResponseBean starts with.
                    ResponseBean bean = new ResponseBean();
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to register and expects a LoginBean. On server code "200" it stores the access
     * token and also sets MyApplication.isLogin to true; this is the only place in this class that
     * sets that flag. Offline it shows the toast and never calls back. A transport failure or a
     * non-200 status reaches onError with a bean that has no flagId.
     */
    public void register2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<LoginBean> call =
                    ServiceFactory.create(NetworkInterface.class).register(params);
            call.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                    if (response.raw().code() == 200) {
                        // A rejected registration, meaning any code other than "200", reaches the
                        // listener through onSuccess with flagId set, and neither the token nor
                        // the login flag is changed.
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        LoginBean loginBean = response.body();
                        MyApplication.accessToken = loginBean.getData().getAccess_token();
                        // Set after the token, so both values are in place by the time onSuccess
                        // runs for the listener.
                        MyApplication.isLogin = true;
                        loginBean.flagId = flagId;
                        callBack.onSuccess(loginBean);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<LoginBean> call, Throwable t) {
                    // The same flagId-less error bean as the other login-style calls; msg is not
                    // filled from t.
                    ResponseBean bean = new ResponseBean();
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Goods detail, answered as GoodsDetail. When offline it shows a toast only. This is the
     * common shape for the rest of the class: HTTP 200 goes to onSuccess with flagId set, for both
     * server code "200" and any other code, and a transport failure or another HTTP status goes to
     * onError with flagId set.
     */
    public void getGoodsDetail2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {

        // Connectivity is checked once per call. A network lost after this point shows up as a
        // transport failure in onFailure, not here.
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            // A service proxy is requested from ServiceFactory on each call, and params is handed
            // to getGoodsDetail as given.
            Call<GoodsDetail> call =
                    ServiceFactory.create(NetworkInterface.class).getGoodsDetail(params);
            call.enqueue(new Callback<GoodsDetail>() {
                @Override
                public void onResponse(Call<GoodsDetail> call, Response<GoodsDetail> response) {
                    if (response.raw().code() == 200) {
                        // Read as the base type so code can be tested. Example: a body with code
                        // "200" skips this branch, and one with code "500" takes it; both end in
                        // onSuccess with flagId set.
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        // Reads the same body object again. This line and the branch above pass
                        // the listener the same bean, so the code test decides only whether the
                        // early return runs.
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        // A status such as 404 becomes an HttpException here and goes to onFailure
                        // below, where the exception itself is dropped.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<GoodsDetail> call, Throwable t) {
                    // The only path that reaches onError once a request has been sent.
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to addCart and expects a bare ResponseBean. Offline it only shows the toast and
     * never calls back. On HTTP 200 the body goes to onSuccess whatever its code, so the listener
     * has to test code itself to learn whether the server accepted the request.
     */
    public void addCart2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).addCart(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        // Tested against "200", but both outcomes lead to onSuccess with the same
                        // bean and flagId.
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    // flagId is set so a shared listener can match the failure to this request;
                    // msg is left unset.
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to buyNow and expects an OrderInfoBean, the same answer type confirmOrder2
     * uses. Offline it only shows the toast. The test against "200" filters nothing: both outcomes
     * reach onSuccess with flagId set, and only a failure or a non-200 status reaches onError.
     */
    public void buyNow2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<OrderInfoBean> call =
                    ServiceFactory.create(NetworkInterface.class).buyNow(params);
            call.enqueue(new Callback<OrderInfoBean>() {
                @Override
                public void onResponse(Call<OrderInfoBean> call, Response<OrderInfoBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }

                        // The same object as vo above, assigned again. No new parsing happens.
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<OrderInfoBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    // A transport failure and a non-200 status both arrive here and look the same
                    // to the listener: a bean with flagId and nothing else.
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to confirmOrder. The answer is an OrderInfoBean, as for buyNow2, so a listener
     * that serves both calls can tell them apart only by flagId. Offline it shows the toast and
     * makes no callback. Failures reach onError carrying flagId and no msg.
     */
    public void confirmOrder2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<OrderInfoBean> call =
                    ServiceFactory.create(NetworkInterface.class).confirmOrder(params);
            call.enqueue(new Callback<OrderInfoBean>() {
                @Override
                public void onResponse(Call<OrderInfoBean> call, Response<OrderInfoBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<OrderInfoBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to submitOrder and expects an OrderSn bean. A non-"200" server code still
     * reaches onSuccess, so a listener that reads order data from the bean has to check code
     * first: a rejected order arrives on the same path as an accepted one. Offline it only shows
     * the toast.
     */
    public void submitOrder2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<OrderSn> call =
                    ServiceFactory.create(NetworkInterface.class).submitOrder(params);
            call.enqueue(new Callback<OrderSn>() {
                @Override
                public void onResponse(Call<OrderSn> call, Response<OrderSn> response) {
                    if (response.raw().code() == 200) {
                        // Example: code "200" skips the early return, and code "400" takes it;
                        // either way the listener gets the body with flagId through onSuccess.
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<OrderSn> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to setDefaultAddress; the reply is a bare ResponseBean. Offline it shows the
     * toast and returns without calling back. HTTP 200 goes to onSuccess with flagId, and any
     * other status or transport error goes to onError with flagId.
     */
    public void setDefaultAddress2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).setDefaultAddress(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }

                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to getAddressList and expects a ShippingAddressBean, the type nested in
     * AddressBean. Offline it only shows the toast. Unlike most methods here, the success branch
     * keeps the body in a local of its own type. That changes nothing at run time, because the
     * same object is passed on.
     */
    public void getAddressList2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ShippingAddressBean> call =
                    ServiceFactory.create(NetworkInterface.class).getAddressList(params);
            call.enqueue(new Callback<ShippingAddressBean>() {
                @Override
                public void onResponse(Call<ShippingAddressBean> call, Response<ShippingAddressBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        // Typed as ShippingAddressBean only for this assignment. The object is the
                        // one already tested as vo above.
                        ShippingAddressBean bean = response.body();
                        bean.flagId = flagId;
                        callBack.onSuccess(bean);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ShippingAddressBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to deleteAddress; the reply is a bare ResponseBean. Offline it shows the toast
     * only and never calls back. Every HTTP 200 reaches onSuccess, so the listener has to test
     * code to learn whether the server carried out the deletion.
     */
    public void deleteAddress2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).deleteAddress(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to addAddress. It has the same shape as deleteAddress2 and editAddress2, and
     * all three answer with a bare ResponseBean, so a listener shared among them has only flagId
     * to tell the replies apart. Offline it only shows the toast.
     */
    public void addAddress2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).addAddress(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to editAddress. Offline it shows the toast only. A transport failure or any
     * status other than exactly 200 reaches onError with flagId and nothing else set.
     */
    public void editAddress2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).editAddress(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to deleteGoodsInCart; the reply is a bare ResponseBean. Offline it shows the
     * toast and makes no callback. Every 200 reply reaches onSuccess with flagId, and non-200
     * statuses are wrapped as HttpException and end in onError.
     */
    public void deleteGoodsInCart2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).deleteGoodsInCart(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to upDataCart, whose name differs from this method's, and expects a
     * ReturnModifyGoods bean. The flow is the common one: offline shows the toast only, HTTP 200
     * goes to onSuccess whatever the code, and failures go to onError with flagId.
     */
    public void updateCart(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ReturnModifyGoods> call =
                    ServiceFactory.create(NetworkInterface.class).upDataCart(params);
            call.enqueue(new Callback<ReturnModifyGoods>() {
                @Override
                public void onResponse(Call<ReturnModifyGoods> call, Response<ReturnModifyGoods> response) {
                    if (response.raw().code() == 200) {
                        // The ReturnModifyGoods body is tested through its ResponseBean type. Its
                        // own fields are left for the listener to read after casting.
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ReturnModifyGoods> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to getGoodsInCart and expects a GoodsInCart bean. Offline it only shows the
     * toast, so a view waiting for cart contents gets no callback in that case. HTTP 200 goes to
     * onSuccess with flagId whatever the server code.
     */
    public void getGoodsInCart2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<GoodsInCart> call =
                    ServiceFactory.create(NetworkInterface.class).getGoodsInCart(params);
            call.enqueue(new Callback<GoodsInCart>() {
                @Override
                public void onResponse(Call<GoodsInCart> call, Response<GoodsInCart> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<GoodsInCart> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to getOrder and expects an OrderBean. Offline it shows the toast only. A
     * non-200 status and a transport failure both end in onError with a bean holding just flagId.
     */
    public void getOrder2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<OrderBean> call =
                    ServiceFactory.create(NetworkInterface.class).getOrder(params);
            call.enqueue(new Callback<OrderBean>() {
                @Override
                public void onResponse(Call<OrderBean> call, Response<OrderBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<OrderBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Uploads an image. The body argument is passed to upImage unchanged, together with params.
     * When offline it shows a toast only. Unlike most methods here, a failure also fills msg.
     */
    public void uploadImage(final HttpCallBack callBack, MultipartBody.Part body, HashMap<String, String> params, final String flagId) {
        // Checked once before the upload starts. A connection lost during the upload arrives later
        // through onFailure with its exception message.
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            // The multipart part is passed first and params second, in the order upImage takes
            // them. This is the only request in the class that sends a MultipartBody.Part.
            Call<UpCommentPicBean> call =
                    ServiceFactory.create(NetworkInterface.class).upImage(body, params);
            call.enqueue(new Callback<UpCommentPicBean>() {
                @Override
                public void onResponse(Call<UpCommentPicBean> call, Response<UpCommentPicBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<UpCommentPicBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    // For a non-200 status, t is the HttpException built in onResponse, whose
                    // message has the form "HTTP <code> <reason>", for example "HTTP 413 Payload
                    // Too Large". For a transport failure it is that exception's own message,
                    // which may be null.
                    bean.msg = t.getMessage();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to comment; the reply is a bare ResponseBean. Offline it only shows the toast.
     * A rejected comment still reaches onSuccess with its server code, so the listener tests code
     * to decide what to show.
     */
    public void comment2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).comment(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getOrderDetail and expects an OrderDetailBean, the same type delayReceiving2
     * answers with. Offline it shows the toast only. HTTP 200 reaches onSuccess whatever the code;
     * other statuses and transport failures reach onError with flagId.
     */
    public void getOrderDetail2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<OrderDetailBean> call =
                    ServiceFactory.create(NetworkInterface.class).getOrderDetail(params);
            call.enqueue(new Callback<OrderDetailBean>() {
                @Override
                public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<OrderDetailBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to cancelOrder; the reply is a bare ResponseBean. Offline it shows the toast
     * and never calls back. A server refusal arrives through onSuccess with its own code, not
     * through onError.
     */
    public void cancelOrder2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).cancelOrder(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to refund; the reply is a bare ResponseBean. Offline it shows the toast only.
     * The listener learns whether the server accepted the request only from code on the bean
     * passed to onSuccess.
     */
    public void refund2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).refund(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getRefundOrder and expects a RefundOrderBean. Offline it only shows the
     * toast. HTTP 200 reaches onSuccess with flagId whatever the code, and anything else reaches
     * onError with flagId alone.
     */
    public void getRefundOrder2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<RefundOrderBean> call =
                    ServiceFactory.create(NetworkInterface.class).getRefundOrder(params);
            call.enqueue(new Callback<RefundOrderBean>() {
                @Override
                public void onResponse(Call<RefundOrderBean> call, Response<RefundOrderBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<RefundOrderBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to cancelRefundOrder; the reply is a bare ResponseBean. Offline it shows the
     * toast and makes no callback. The usual routing follows: HTTP 200 goes to onSuccess, and
     * every failure goes to onError with flagId.
     */
    public void cancelRefundOrder2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).cancelRefundOrder(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getRefundDetai, whose name differs from this method's, and expects a
     * RefundOrderDetailBean. Offline it shows the toast only. Success and failure are routed as in
     * the common shape.
     */
    public void getRefundDetail(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<RefundOrderDetailBean> call =
                    ServiceFactory.create(NetworkInterface.class).getRefundDetai(params);
            call.enqueue(new Callback<RefundOrderDetailBean>() {
                @Override
                public void onResponse(Call<RefundOrderDetailBean> call, Response<RefundOrderDetailBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<RefundOrderDetailBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getFirstPageData and expects a FirstPageBean. This is one of the methods
     * that answers even when offline, so the listener hears back in every case except a body that
     * never arrives. HTTP 200 reaches onSuccess whatever the code.
     */
    public void getFirstPageData2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
            // Unlike most methods, the offline case also answers: a bean with only flagId set goes
            // to onError after the toast, so the listener is told even though nothing was sent.
            ResponseBean bean = new ResponseBean();
            bean.flagId = flagId;
            callBack.onError(bean);
        } else {
            Call<FirstPageBean> responseBeanCall =
                    ServiceFactory.create(NetworkInterface.class).getFirstPageData(params);
            responseBeanCall.enqueue(new Callback<FirstPageBean>() {
                @Override
                public void onResponse(Call<FirstPageBean> call, Response<FirstPageBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<FirstPageBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getCategory and expects a CategoryBean. Offline it calls onError with flagId
     * and then shows the toast. Online it follows the common shape: HTTP 200 goes to onSuccess
     * whatever the code, and failures go to onError with flagId.
     */
    public void getCategory2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            // The callback runs before the toast here, the reverse of the other offline branches.
            // If the listener throws, the toast is not shown.
            ResponseBean bean = new ResponseBean();
            bean.flagId = flagId;
            callBack.onError(bean);
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<CategoryBean> responseBeanCall =
                    ServiceFactory.create(NetworkInterface.class).getCategory(params);
            responseBeanCall.enqueue(new Callback<CategoryBean>() {
                @Override
                public void onResponse(Call<CategoryBean> call, Response<CategoryBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);

                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<CategoryBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);

                }
            });
        }
    }

    /**
     * Sends params to checkLogistics and expects a WuLiuProcessBean. Offline it only shows the
     * toast. HTTP 200 goes to onSuccess with flagId whatever the code; other statuses and
     * transport errors go to onError with flagId.
     */
    public void checkLogistics2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<WuLiuProcessBean> call =
                    ServiceFactory.create(NetworkInterface.class).checkLogistics(params);
            call.enqueue(new Callback<WuLiuProcessBean>() {
                @Override
                public void onResponse(Call<WuLiuProcessBean> call, Response<WuLiuProcessBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<WuLiuProcessBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to delayReceiving and expects an OrderDetailBean, the same type getOrderDetail2
     * returns. A listener shared by both tells the replies apart by flagId. Offline it shows the
     * toast only.
     */
    public void delayReceiving2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<OrderDetailBean> call =
                    ServiceFactory.create(NetworkInterface.class).delayReceiving(params);
            call.enqueue(new Callback<OrderDetailBean>() {
                @Override
                public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<OrderDetailBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to deleteOrder; the reply is a bare ResponseBean. Offline it shows the toast
     * and never calls back. Any HTTP 200 reaches onSuccess, so deletion is confirmed only by code
     * on the bean.
     */
    public void deleteOrder2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).deleteOrder(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to confirmReceiving; the reply is a bare ResponseBean. Offline it shows the
     * toast only. Routing follows the common shape, with flagId set on both the success bean and
     * the error bean.
     */
    public void confirmReceiving2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).confirmReceiving(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getHotSearch and expects a HotSearchBean, the same answer type
     * getRecommendSearch2 uses. Offline it only shows the toast. HTTP 200 reaches onSuccess
     * whatever the code.
     */
    public void getHotSearch2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<HotSearchBean> call =
                    ServiceFactory.create(NetworkInterface.class).getHotSearch(params);
            call.enqueue(new Callback<HotSearchBean>() {
                @Override
                public void onResponse(Call<HotSearchBean> call, Response<HotSearchBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<HotSearchBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getRecommendSearch and expects a HotSearchBean, as getHotSearch2 does, so a
     * listener serving both tells them apart by flagId. Offline it shows the toast and makes no
     * callback.
     */
    public void getRecommendSearch2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<HotSearchBean> call =
                    ServiceFactory.create(NetworkInterface.class).getRecommendSearch(params);
            call.enqueue(new Callback<HotSearchBean>() {
                @Override
                public void onResponse(Call<HotSearchBean> call, Response<HotSearchBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<HotSearchBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getSearchResult and expects a SearchResultBean, the type findSimilarity2
     * also returns. Unlike getStoreSearchResult2, being offline here also reaches onError, so the
     * listener can stop waiting.
     */
    public void getSearchResult2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
            // The offline bean holds only flagId and comes after the toast; code and msg are as a
            // new ResponseBean has them.
            ResponseBean bean = new ResponseBean();
            bean.flagId = flagId;
            callBack.onError(bean);
        } else {
            Call<SearchResultBean> call =
                    ServiceFactory.create(NetworkInterface.class).getSearchResult(params);
            call.enqueue(new Callback<SearchResultBean>() {
                @Override
                public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<SearchResultBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getStoreSearchResult and expects a SearchStoreResultBean. Unlike
     * getSearchResult2, being offline only shows the toast and never calls back. HTTP 200 reaches
     * onSuccess whatever the code.
     */
    public void getStoreSearchResult2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<SearchStoreResultBean> call =
                    ServiceFactory.create(NetworkInterface.class).getStoreSearchResult(params);
            call.enqueue(new Callback<SearchStoreResultBean>() {
                @Override
                public void onResponse(Call<SearchStoreResultBean> call, Response<SearchStoreResultBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<SearchStoreResultBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getBanner and expects a BannerBean. Offline it only shows the toast. Other
     * outcomes follow the common shape, with flagId on both success and error beans.
     */
    public void getBanner2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<BannerBean> call =
                    ServiceFactory.create(NetworkInterface.class).getBanner(params);
            call.enqueue(new Callback<BannerBean>() {
                @Override
                public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<BannerBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getWelcomImg and expects a WelcomImgBean. Offline it shows the toast only
     * and makes no callback. A status other than exactly 200 ends in onError with flagId alone.
     */
    public void getWelcomImg2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<WelcomImgBean> call =
                    ServiceFactory.create(NetworkInterface.class).getWelcomImg(params);
            call.enqueue(new Callback<WelcomImgBean>() {
                @Override
                public void onResponse(Call<WelcomImgBean> call, Response<WelcomImgBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<WelcomImgBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getFilter and expects a FilterBean. Offline it only shows the toast. HTTP
     * 200 reaches onSuccess with flagId whatever the server code.
     */
    public void getFilter2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<FilterBean> call =
                    ServiceFactory.create(NetworkInterface.class).getFilter(params);
            call.enqueue(new Callback<FilterBean>() {
                @Override
                public void onResponse(Call<FilterBean> call, Response<FilterBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<FilterBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to findSimilarity and expects a SearchResultBean, the same type as
     * getSearchResult2. Unlike that method, being offline here only shows the toast and never
     * calls back.
     */
    public void findSimilarity2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<SearchResultBean> call =
                    ServiceFactory.create(NetworkInterface.class).findSimilarity(params);
            call.enqueue(new Callback<SearchResultBean>() {
                @Override
                public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<SearchResultBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getOrderStatusNum and expects an OrderStatusNumBean. Offline it shows the
     * toast only. HTTP 200 goes to onSuccess with flagId, and every failure goes to onError with
     * flagId.
     */
    public void getOrderStatusNum2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<OrderStatusNumBean> call =
                    ServiceFactory.create(NetworkInterface.class).getOrderStatusNum(params);
            call.enqueue(new Callback<OrderStatusNumBean>() {
                @Override
                public void onResponse(Call<OrderStatusNumBean> call, Response<OrderStatusNumBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<OrderStatusNumBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getCartNum and expects a CartNumBean. Offline it only shows the toast, so a
     * count shown elsewhere is not updated by this call in that case.
     */
    public void getCartNum2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<CartNumBean> call =
                    ServiceFactory.create(NetworkInterface.class).getCartNum(params);
            call.enqueue(new Callback<CartNumBean>() {
                @Override
                public void onResponse(Call<CartNumBean> call, Response<CartNumBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<CartNumBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getVerifyCode; the reply is a bare ResponseBean. Offline it shows the toast
     * and makes no callback. Whether the server sent a code is known only from code on the bean
     * passed to onSuccess.
     */
    public void getVerifyCode2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).getVerifyCode(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getAllComment and expects an AllCommentListBean. Offline it only shows the
     * toast. Routing follows the common shape.
     */
    public void getAllComment2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<AllCommentListBean> call =
                    ServiceFactory.create(NetworkInterface.class).getAllComment(params);
            call.enqueue(new Callback<AllCommentListBean>() {
                @Override
                public void onResponse(Call<AllCommentListBean> call, Response<AllCommentListBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<AllCommentListBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to collectItem and expects a CheckIfCollectionBean, the same type
     * checkIfCollection2 answers with. Offline it shows the toast only. HTTP 200 reaches onSuccess
     * whatever the code.
     */
    public void collectItem2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<CheckIfCollectionBean> call =
                    ServiceFactory.create(NetworkInterface.class).collectItem(params);
            call.enqueue(new Callback<CheckIfCollectionBean>() {
                @Override
                public void onResponse(Call<CheckIfCollectionBean> call, Response<CheckIfCollectionBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<CheckIfCollectionBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to cancelCollectItem; the reply is a bare ResponseBean. Offline it only shows
     * the toast. A non-200 status or transport failure reaches onError with flagId.
     */
    public void cancelCollectItem2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).cancelCollectItem(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getSystemMessageNum and expects a CommonBean. Offline it shows the toast and
     * never calls back. HTTP 200 goes to onSuccess with flagId whatever the code.
     */
    public void getSystemMessageNum2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<CommonBean> call =
                    ServiceFactory.create(NetworkInterface.class).getSystemMessageNum(params);
            call.enqueue(new Callback<CommonBean>() {
                @Override
                public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<CommonBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getSystemMessageList and expects a SystemMessageListBean. Offline it only
     * shows the toast. Other outcomes follow the common shape.
     */
    public void getSystemMessageList2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<SystemMessageListBean> call =
                    ServiceFactory.create(NetworkInterface.class).getSystemMessageList(params);
            call.enqueue(new Callback<SystemMessageListBean>() {
                @Override
                public void onResponse(Call<SystemMessageListBean> call, Response<SystemMessageListBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<SystemMessageListBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getSystemMessageDetail and expects a SystemMessageDetaiBean. Offline it
     * shows the toast only. A failure reaches onError with a bean carrying just flagId.
     */
    public void getSystemMessageDetail2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<SystemMessageDetaiBean> call =
                    ServiceFactory.create(NetworkInterface.class).getSystemMessageDetail(params);
            call.enqueue(new Callback<SystemMessageDetaiBean>() {
                @Override
                public void onResponse(Call<SystemMessageDetaiBean> call, Response<SystemMessageDetaiBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<SystemMessageDetaiBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to modifyPhoneNum; the reply is a bare ResponseBean. Offline it only shows the
     * toast. Whether the change took effect is read from code on the bean given to onSuccess.
     */
    public void modifyPhoneNum2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).modifyPhoneNum(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to forgetPassword; the reply is a bare ResponseBean. Offline it shows the toast
     * and makes no callback. Routing follows the common shape.
     */
    public void forgetPassword2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).forgetPassword(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to modifyPassword; the reply is a bare ResponseBean. Offline it only shows the
     * toast. Unlike the login calls, success here does not change MyApplication.accessToken.
     */
    public void modifyPassword2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).modifyPassword(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to logOut; the reply is a bare ResponseBean. Nothing in this method clears
     * MyApplication.accessToken or MyApplication.isLogin, so any local sign-out is left to the
     * listener or to other code. Offline it only shows the toast.
     */
    public void logOut2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).logOut(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to changeUserInfo; the reply is a bare ResponseBean. Offline it shows the toast
     * only. HTTP 200 reaches onSuccess whatever the code.
     */
    public void changeUserInfo2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).changeUserInfo(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to deleteSystemMessage; the reply is a bare ResponseBean. Offline it only shows
     * the toast. Failures reach onError with flagId.
     */
    public void deleteSystemMessage2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).deleteSystemMessage(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getStoreInfo and expects a StoreInfoBean. Offline it shows the toast and
     * never calls back, unlike getStoreGoodsList2 just below, which also reports offline through
     * onError.
     */
    public void getStoreInfo2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<StoreInfoBean> call =
                    ServiceFactory.create(NetworkInterface.class).getStoreInfo(params);
            call.enqueue(new Callback<StoreInfoBean>() {
                @Override
                public void onResponse(Call<StoreInfoBean> call, Response<StoreInfoBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<StoreInfoBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getStoreGoodsList and expects a StoreGoodsBean. This is one of the methods
     * whose offline branch also calls onError with flagId, after the toast, so the listener is
     * told in that case too.
     */
    public void getStoreGoodsList2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
            // The offline bean has only flagId set. It cannot be told apart from the
            // transport-failure bean built in onFailure below.
            ResponseBean bean = new ResponseBean();
            bean.flagId = flagId;
            callBack.onError(bean);
        } else {
            Call<StoreGoodsBean> call =
                    ServiceFactory.create(NetworkInterface.class).getStoreGoodsList(params);
            call.enqueue(new Callback<StoreGoodsBean>() {
                @Override
                public void onResponse(Call<StoreGoodsBean> call, Response<StoreGoodsBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<StoreGoodsBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getCollectTotal and expects a CollectInfo bean. Offline it only shows the
     * toast. Routing follows the common shape.
     */
    public void getCollectTotal2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<CollectInfo> call =
                    ServiceFactory.create(NetworkInterface.class).getCollectTotal(params);
            call.enqueue(new Callback<CollectInfo>() {
                @Override
                public void onResponse(Call<CollectInfo> call, Response<CollectInfo> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<CollectInfo> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getCollectList and expects a CollecListBean. Offline it shows the toast
     * only. HTTP 200 goes to onSuccess with flagId whatever the code.
     */
    public void getCollectList2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<CollecListBean> call =
                    ServiceFactory.create(NetworkInterface.class).getCollectList(params);
            call.enqueue(new Callback<CollecListBean>() {
                @Override
                public void onResponse(Call<CollecListBean> call, Response<CollecListBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<CollecListBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to checkIfCollection and expects a CheckIfCollectionBean, the same type
     * collectItem2 returns. A listener serving both tells them apart by flagId. Offline it only
     * shows the toast.
     */
    public void checkIfCollection2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<CheckIfCollectionBean> call =
                    ServiceFactory.create(NetworkInterface.class).checkIfCollection(params);
            call.enqueue(new Callback<CheckIfCollectionBean>() {
                @Override
                public void onResponse(Call<CheckIfCollectionBean> call, Response<CheckIfCollectionBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<CheckIfCollectionBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getRecommendCategory and expects a RecommendCategoryBean. Offline it shows
     * the toast and makes no callback. Failures reach onError with flagId.
     */
    public void getRecommendCategory2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<RecommendCategoryBean> call =
                    ServiceFactory.create(NetworkInterface.class).getRecommendCategory(params);
            call.enqueue(new Callback<RecommendCategoryBean>() {
                @Override
                public void onResponse(Call<RecommendCategoryBean> call, Response<RecommendCategoryBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<RecommendCategoryBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getRecommendActivity and expects a RecommendActivityBean. Offline it only
     * shows the toast. Routing follows the common shape.
     */
    public void getRecommendActivity2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<RecommendActivityBean> call =
                    ServiceFactory.create(NetworkInterface.class).getRecommendActivity(params);
            call.enqueue(new Callback<RecommendActivityBean>() {
                @Override
                public void onResponse(Call<RecommendActivityBean> call, Response<RecommendActivityBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<RecommendActivityBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to checkVersion and expects a CheckVersionBean. Offline it shows the toast
     * only, so no version answer reaches the listener in that case. HTTP 200 goes to onSuccess
     * whatever the code.
     */
    public void checkVersion2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<CheckVersionBean> call =
                    ServiceFactory.create(NetworkInterface.class).checkVersion(params);
            call.enqueue(new Callback<CheckVersionBean>() {
                @Override
                public void onResponse(Call<CheckVersionBean> call, Response<CheckVersionBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<CheckVersionBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to openStore and expects an ApplyOpenStoreBean. Offline it only shows the
     * toast. A server refusal arrives through onSuccess with its own code.
     */
    public void openStore2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<ApplyOpenStoreBean> call =
                    ServiceFactory.create(NetworkInterface.class).openStore(params);
            call.enqueue(new Callback<ApplyOpenStoreBean>() {
                @Override
                public void onResponse(Call<ApplyOpenStoreBean> call, Response<ApplyOpenStoreBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ApplyOpenStoreBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getPayParam and expects a PayParmBean. Offline it shows the toast and never
     * calls back. The listener has to check code before reading payment fields, because a
     * non-"200" reply reaches onSuccess too.
     */
    public void getPayParam2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<PayParmBean> call =
                    ServiceFactory.create(NetworkInterface.class).getPayParam(params);
            call.enqueue(new Callback<PayParmBean>() {
                @Override
                public void onResponse(Call<PayParmBean> call, Response<PayParmBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<PayParmBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getStoreCategory and expects a StoreCategoryBean. Offline it only shows the
     * toast. Routing follows the common shape.
     */
    public void getStoreCategory2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<StoreCategoryBean> call =
                    ServiceFactory.create(NetworkInterface.class).getStoreCategory(params);
            call.enqueue(new Callback<StoreCategoryBean>() {
                @Override
                public void onResponse(Call<StoreCategoryBean> call, Response<StoreCategoryBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<StoreCategoryBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getServiceList and expects a CustomerServiceBean. Offline it shows the toast
     * only. Failures reach onError with flagId and no msg.
     */
    public void getServiceList2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<CustomerServiceBean> call =
                    ServiceFactory.create(NetworkInterface.class).getServiceList(params);
            call.enqueue(new Callback<CustomerServiceBean>() {
                @Override
                public void onResponse(Call<CustomerServiceBean> call, Response<CustomerServiceBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        if (!"200".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<CustomerServiceBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getBombBoxAds and expects a BombBoxAdsBean. It starts the last group of
     * methods: the server code is compared with "0" instead of "200", and the error bean also
     * carries the exception message. Offline it only shows the toast.
     */
    public void getBombBoxAds2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Call<BombBoxAdsBean> call =
                    ServiceFactory.create(NetworkInterface.class).getBombBoxAds(params);
            call.enqueue(new Callback<BombBoxAdsBean>() {
                @Override
                public void onResponse(Call<BombBoxAdsBean> call, Response<BombBoxAdsBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        // Compared with "0" here. Example: code "0" skips the early return and
                        // code "200" takes it, but both reach onSuccess with flagId, so the
                        // listener still has to know which value means success for this endpoint.
                        if (!"0".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<BombBoxAdsBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    // Filled from t. For a non-200 status this is the HttpException message, such
                    // as "HTTP 404 Not Found"; for a transport failure it is that exception's
                    // message.
                    bean.msg  = t.getMessage();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to getYuE, whose name differs from this method's, and expects a YuEBean. It
     * uses the "0" code test and puts the exception message on the error bean. Unlike
     * getBombBoxAds2, being offline also reaches onError.
     */
    public void getBalance(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
            // The offline bean gets flagId but no msg, while the failure path below fills msg. A
            // listener that shows msg therefore has nothing to show in the offline case.
            ResponseBean bean = new ResponseBean();
            bean.flagId = flagId;
            callBack.onError(bean);
        } else {
            Call<YuEBean> call =
                    ServiceFactory.create(NetworkInterface.class).getYuE(params);
            call.enqueue(new Callback<YuEBean>() {
                @Override
                public void onResponse(Call<YuEBean> call, Response<YuEBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        // The code is tested against "0". Any other value, including null, takes
                        // the early return, and onSuccess receives the same bean either way.
                        if (!"0".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<YuEBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    // t.getMessage() may be null for some transport exceptions, so msg can still
                    // be empty after this line.
                    bean.msg = t.getMessage();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to checkIfFreeOpenStore and expects an OpenStoreInfoBean. It belongs to the "0"
     * group: offline it reports onError with flagId after the toast, and the failure bean carries
     * the exception message.
     */
    public void checkIfFreeOpenStore2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
            ResponseBean bean = new ResponseBean();
            bean.flagId = flagId;
            callBack.onError(bean);
        } else {
            Call<OpenStoreInfoBean> call =
                    ServiceFactory.create(NetworkInterface.class).checkIfFreeOpenStore(params);
            call.enqueue(new Callback<OpenStoreInfoBean>() {
                @Override
                public void onResponse(Call<OpenStoreInfoBean> call, Response<OpenStoreInfoBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        // Example: code "0" skips this branch and code "1" takes it; both hand the
                        // bean to onSuccess with flagId set.
                        if (!"0".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<OpenStoreInfoBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    // Taken from the exception, so for an HTTP status the listener sees text such
                    // as "HTTP 503 Service Unavailable".
                    bean.msg = t.getMessage();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to authen and expects an AuthenBeans. It follows the "0" group: being offline
     * reaches onError with flagId, any HTTP 200 reaches onSuccess, and failures carry the
     * exception message in msg.
     */
    public void authen2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
            ResponseBean bean = new ResponseBean();
            bean.flagId = flagId;
            callBack.onError(bean);
        } else {
            Call<AuthenBeans> call =
                    ServiceFactory.create(NetworkInterface.class).authen(params);
            call.enqueue(new Callback<AuthenBeans>() {
                @Override
                public void onResponse(Call<AuthenBeans> call, Response<AuthenBeans> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        // The test is against "0", not "200". A listener shared with the "200"
                        // group methods has to apply the right value for each flagId.
                        if (!"0".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<AuthenBeans> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    // msg is set from t before flagId; both are read by the listener only after
                    // onError is called, so the order of these two assignments does not matter.
                    bean.msg = t.getMessage();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }

    /**
     * Sends params to submitAuthenInfo; the reply is a bare ResponseBean. It belongs to the "0"
     * group: offline it calls onError with flagId after the toast, and a failure's exception
     * message goes into msg.
     */
    public void submitAuthenInfo2(final HttpCallBack callBack, HashMap<String, String> params, final String flagId) {
        boolean available = NetworkUtils.isNetworkAvailable();
        if (!available) {
            Toast.makeText(MyApplication.mContext, "网络出错,请检查您的网络连接", Toast.LENGTH_SHORT).show();
            ResponseBean bean = new ResponseBean();
            bean.flagId = flagId;
            callBack.onError(bean);
        } else {
            Call<ResponseBean> call =
                    ServiceFactory.create(NetworkInterface.class).submitAuthenInfo(params);
            call.enqueue(new Callback<ResponseBean>() {
                @Override
                public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    if (response.raw().code() == 200) {
                        ResponseBean vo = response.body();
                        // Compared with "0". A reply with code "0" and one with any other code
                        // both end in onSuccess with flagId set.
                        if (!"0".equals(vo.code)) {
                            vo.flagId = flagId;
                            callBack.onSuccess(vo);
                            return;
                        }
                        vo = response.body();
                        vo.flagId = flagId;
                        callBack.onSuccess(vo);
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean> call, Throwable t) {
                    ResponseBean bean = new ResponseBean();
                    // The exception message fills msg so the listener can show why the request
                    // failed. For a non-200 status it names the code, for example "HTTP 500
                    // Internal Server Error".
                    bean.msg = t.getMessage();
                    bean.flagId = flagId;
                    callBack.onError(bean);
                }
            });
        }
    }
}
