/*
 * OkHttp CookieJar that stores only cookies named AutoLogin_user_info in a static
 * PersistentCookieStore and copies one stored cookie into the Android WebView cookie manager.
 * setContext must be called before the first construction, because the constructor builds the
 * shared store from the static context. loadForRequest returns whatever the store holds for a URL.
 * clearCookies wipes both the WebView cookies and the store.
 */
package com.ralderix.duoroukeapp.retrofit;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class WebCookieJar implements CookieJar {
	public static String platformKey = "app-platform";
	private static WebCookieJar instance;
	/**
	 * The store is created once, by whichever constructor call runs first, and is shared by all
	 * instances and by the static clearCookies.
	 */
	private static PersistentCookieStore cookieStore;
	private static Context context;

	public static WebCookieJar getInstance() {
		if (instance == null){
			instance = new WebCookieJar();
		}
		return instance;
	}

	public WebCookieJar() {
		if (cookieStore == null){
			cookieStore = new PersistentCookieStore(context);
		}
	}

	public static void setContext(Context context) {
		WebCookieJar.context = context;
	}

	@Override
	public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
		if (cookies != null && cookies.size() > 0) {
			for (Cookie _cookie : cookies) {
				// 只保存自动登录的Cookie，并同步到WebView
				if ("AutoLogin_user_info".equals(_cookie.name())) {
					// Each matching cookie is stored and then triggers a fresh WebView sync, so a
					// reply with several such cookies syncs several times.
					cookieStore.add(url, _cookie);
					syncToWebView(url.toString());
				}
			}
		}
	}

	@Override
	public List<Cookie> loadForRequest(HttpUrl url) {
		return cookieStore.get(url);
	}

	public static void clearCookies() {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeAllCookie();
		cookieStore.removeAll();
	}
	
	/**
	 * Takes the first cookie stored for the fixed host. WebView cookies are wiped first, so only
	 * this one cookie remains, set on the host of url.
	 */
	public void syncToWebView(String url){
		HttpUrl hostUrl = HttpUrl.parse("http://app.mall.example/");
		List<Cookie> cookies = instance.loadForRequest(hostUrl);
		// If the store holds nothing for the fixed host, WebView cookies are left untouched.
		if (cookies.size() == 0)return;
		Cookie cookie = cookies.get(0);
		// CookieSyncManager.getInstance at the end throws IllegalStateException unless
		// createInstance has run first, which is why it is created here.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();
		HttpUrl pageUrl = HttpUrl.parse(url);
		// The Domain attribute uses the page URL's host rather than the stored cookie's own
		// domain. The path comes from the cookie.
		cookieManager.setCookie(url,cookie.name()+"="+cookie.value()+";Domain="+pageUrl.host()+";"+"Path="+cookie.path());
		CookieSyncManager.getInstance().sync();
	}
	
	static class NameValue{
		private String name;
		private String value;
		public NameValue(String name ,String val) {
			this.name = name;
			this.value = val;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}
}
