package pt.aldalor.tabaqueira;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pt.aldalor.tabaqueira";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2";
  public static final String FIREBASE_API_KEY = "QUq7YZM4Cl2DVeRYCWiTilq8KO4ukESLWRZjKtGhd7OZrBSsv79I";
  public static final String FIREBASE_APP_ID = "YOUR_FIREBASE_APP_ID";
  public static final String PROJECT_ID = "YOUR_PROJECT_ID";
  public static final boolean SANDBOX = false;
  public static final String SERVICE_URL = "https://service.example/api/v1/";
  public static final String TERMS_AND_CONDITIONS_URL = "https://terms.example/en/corporate-website";
}
