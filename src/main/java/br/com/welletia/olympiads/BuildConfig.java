package br.com.welletia.olympiads;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welletia.olimpiadasdaeconomia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "opecon";
  public static final int VERSION_CODE = 188;
  public static final String VERSION_NAME = "3.8.5 - build 120122.142909";
  public static final String DG_SERVER = "production";
}
