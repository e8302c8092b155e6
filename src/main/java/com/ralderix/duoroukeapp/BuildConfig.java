package com.ralderix.duoroukeapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralderix.duoroukeapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qq";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "4.0.2";
  public static final boolean ENABLE_LOGGING = false;
  public static final String APP_BASE_URL = "http://app.shop.example/";
  public static final String MOBILE_BASE_URL = "http://mobile.shop.example/";
}
