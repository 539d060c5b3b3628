package com.quarizo.libbase.playengine.config;

import android.app.Application;

/**
 * This holds process-wide player settings written by PlayConfigBuilder. Each field stays null
 * until it is set.
 */
public class AppContextHolder {
    public static Class<?> playerServiceClass;
    public static Class<?> playerReceiverClass;
    public static String channelName;
    public static String appName;
    public static Application application;
    public static String userAgent;
}
