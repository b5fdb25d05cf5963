package br.com.welletia.fractalauth;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String LIBRARY_PACKAGE_NAME = "br.com.welletia.fractalauth";
  public static final String BUILD_TYPE = "release";
  public static final String LOCAL_API_URL = "http://127.0.0.1:8080";
  public static final String VERSION_NAME = "1.7.4";
}
