/*
 * Fixed build settings: application id, build type, Integer feature flags, server URLs, test
 * account fields and version data. Of these, ApiServiceProvider reads APP_LOGS and adds body
 * logging only when it equals 1, so with 0 here no logging interceptor is added. APP_SIMULATION
 * takes the same value as APP_LOGS.
 */
package app.di;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.obbevel.taponphone";
  public static final String BUILD_TYPE = "release";
  public static final Integer APP_ENCRYPTION = 1;
  public static final Integer APP_ENV = 4;
  public static final Integer APP_LOGS = 0;
  public static final Integer APP_SIMULATION = APP_LOGS;
  public static final String SERVER_URL = "https://pos.bank.example/";
  public static final String SERVER_LORVORO_URL = "https://wallet.provider.example/mpos";
  public static final String TEST_BANK = "";
  public static final String TEST_USERNAME = "";
  public static final String TEST_PASSWORD = "";
  public static final String TEST_SMS = "";
  public static final String TEST_EMAIL = "";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 131;
  public static final String VERSION_NAME = "1.3.1.L";
}
