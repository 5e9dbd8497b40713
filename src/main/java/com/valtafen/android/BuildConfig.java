package com.valtafen.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valtafen.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 138;
  public static final String VERSION_NAME = "3.24";
  public static final String WEATHER_BASE_URL = System.getProperty("weather.base.url", "http://localhost:8089/");
}
