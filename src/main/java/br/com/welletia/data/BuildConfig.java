package br.com.welletia.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "br.com.welletia.data";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "opecon";
  public static final String MNCTI_API_URL = "https://api.contest-one.example/";

  public static final String CK = "<CIPHER_KEY>";
  public static final String IV = "<CIPHER_IV>";

  public static final String SAPIENTIA_API_URL = "https://api.contest-two.example/";
  public static final String OPECON_API_URL = "https://api.contest-three.example/";
  public static final String VITALIS_API_URL = "https://api.contest-four.example/";
  public static final String OBBS_API_URL = "https://api.contest-five.example/";
  public static final String CELERITAS_API_URL = "https://api.contest-six.example/";
  public static final String OBECON_API_URL = "https://api.contest-seven.example/";
  public static final String OBLING_API_URL = "https://api.contest-eight.example/";
  public static final String POCKET_API_URL = "https://api.contest-nine.example/";
}
