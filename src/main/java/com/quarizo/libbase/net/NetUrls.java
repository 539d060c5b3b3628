package com.quarizo.libbase.net;

/**
 * Base URL of the app's API under the name some modules use; same value as ApiConfig.baseUrl,
 * resolved against the environment's base URL setting when a service is created.
 */
public class NetUrls {

    /**
     * Copied once at class initialisation; a later change to ApiConfig.baseUrl is not seen here.
     */
    public static String BASE_URL = ApiConfig.baseUrl;
}
