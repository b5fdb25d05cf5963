package br.com.welletia.datagateway;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "br.com.welletia.datagateway";
  public static final String BUILD_TYPE = "release";
  public static final String DG_DEVELOPMENT_API_URL = "https://dev.gateway.example";
  public static final String DG_STAGING_API_URL = "https://staging.gateway.example";
  public static final String DG_DEMONSTRATION_API_URL = "https://demo.gateway.example";
  public static final String DG_PRODUCTION_API_URL = "https://gateway.example";
}
