package com.zalvovik.testapp;

/**
 * The build's constants, as the Android build would generate them.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvovik.testapp";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // The store page of this app and of the publisher's other apps.
  public static final String MARKET_URL = "market://details?id=" + APPLICATION_ID;
  public static final String MORE_APPS_URL = "market://search?q=pub:zalvovik";
}
