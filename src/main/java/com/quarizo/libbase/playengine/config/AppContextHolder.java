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

    /**
     * Screens that the notification opens: the home screen and the player page. Until a host sets
     * them they name the app's own screens.
     */
    public static Class<?> mainActivityClass = classOrNull("com.quarizo.juvenile.business.main.MainActivity");
    public static Class<?> playActivityClass = classOrNull("com.quarizo.juvenile.business.player.v2.V2PlayerActivity");

    private static Class<?> classOrNull(String name) {
        try {
            return Class.forName(name, false, AppContextHolder.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
