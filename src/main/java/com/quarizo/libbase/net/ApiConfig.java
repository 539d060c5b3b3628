package com.quarizo.libbase.net;

public class ApiConfig {

  /**
   * Retrofit requires a base URL ending in "/". These fields are non-final and can be reassigned
   * at runtime.
   */
  public static String baseUrl = "https://gateway.kids-app.example/";

  public static String tokenPath = "app-api-common-server/white/token.json";


  public static String pushSwitchPath = "user/setPushSwitch";
  public static String testHost = "http://192.168.1.231:9090/";
  public static String certUpdateTestHost = "http://certupdate-test.kids-app.example/";
  public static String certUpdateHost = "http://certupdate.kids-app.example";
  private static String updateHost = "http://update.package.dev.partner.example/";
  private static String seederHost = "https://seeder.parent-app.example/";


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
