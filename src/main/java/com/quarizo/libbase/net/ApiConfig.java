package com.quarizo.libbase.net;

import android.text.TextUtils;

import com.drasazo.creator.AppDelegate;

public class ApiConfig {

  /**
   * Used only while no environment is registered (AppDelegate.init has not run).
   */
  private static final String FALLBACK_BASE_URL = "http://localhost/";

  /**
   * Retrofit requires a base URL ending in "/". These fields are non-final and can be reassigned
   * at runtime. They start from the environment's base URL (IAppEnvironment.getBaseUrl), which is
   * a setting; ServiceFactory resolves them again against the environment when a service is made.
   */
  public static String baseUrl = currentBaseUrl();

  /**
   * Every value the API base fields have held.
   */
  private static final java.util.Set<String> KNOWN_BASES =
      java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

  static {
    KNOWN_BASES.add(baseUrl);
    KNOWN_BASES.add(FALLBACK_BASE_URL);
  }

  /**
   * The gateway of the app's own API; every module's service uses it.
   */
  public static String BASE_URL = baseUrl;
  public static String DEFAULT = baseUrl;
  public static String HOST = baseUrl;
  public static String ddBaseUrl = baseUrl;
  public static String BIZ_URL = baseUrl;
  public static String USER_CENTER = baseUrl;
  public static String ANSWER_HOST = baseUrl;
  public static String robustHost = baseUrl;

  public static String tokenPath = "app-api-common-server/white/token.json";


  public static String pushSwitchPath = "user/setPushSwitch";
  public static String testHost = "http://192.168.1.231:9090/";
  public static String certUpdateTestHost = "http://certupdate-test.kids-app.example/";
  public static String certUpdateHost = "http://certupdate.kids-app.example";
  private static String updateHost = "http://update.package.dev.partner.example/";
  private static String seederHost = "https://seeder.parent-app.example/";


  /**
   * The environment's base URL with a trailing "/", or the local fallback when there is no
   * environment yet.
   */
  public static String currentBaseUrl() {
    String url = null;
    try {
      url = AppDelegate.getEnvironment().getBaseUrl();
    } catch (RuntimeException e) {
      // not initialized yet
    }
    if (TextUtils.isEmpty(url)) {
      return FALLBACK_BASE_URL;
    }
    return url.endsWith("/") ? url : url + "/";
  }

  /**
   * Maps a base URL handed to ServiceFactory: null, empty, or any value the API base fields have
   * held (a caller may have kept one read before the environment changed) gives the environment's
   * current base URL; any other URL is kept. The fields are refreshed to the current value.
   */
  public static String resolve(String url) {
    boolean isApiBase = TextUtils.isEmpty(url) || KNOWN_BASES.contains(url);
    if (!isApiBase) {
      return url;
    }
    refresh();
    return baseUrl;
  }

  /**
   * Every base URL the API fields have held, the current one included.
   */
  public static java.util.Set<String> knownBaseUrls() {
    synchronized (KNOWN_BASES) {
      return new java.util.HashSet<>(KNOWN_BASES);
    }
  }

  /**
   * Re-reads the environment's base URL into the API base fields.
   */
  public static void refresh() {
    String current = currentBaseUrl();
    KNOWN_BASES.add(current);
    baseUrl = current;
    BASE_URL = current;
    DEFAULT = current;
    HOST = current;
    ddBaseUrl = current;
    BIZ_URL = current;
    USER_CENTER = current;
    ANSWER_HOST = current;
    robustHost = current;
  }

  // dev builds use the update host, others the seeder host
  public static String selectHost(Boolean isDev) {
    // A null isDev throws on unboxing.
    if(isDev) {
      return updateHost;
    } else {
      return seederHost;
    }
  }
}
