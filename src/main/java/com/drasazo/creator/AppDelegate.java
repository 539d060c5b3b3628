/*
 * Keeps one process-wide instance holding the Application, its application context and an
 * IAppEnvironment, filled in by init and read through static getters. Several getters are plain
 * aliases of getContext, isDevBuild, getMainHandler and getEnvironment. Call init before reading:
 * until then the context getters return null, isDevBuild returns false and getEnvironment throws.
 */
package com.drasazo.creator;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppDelegate {

    /**
     * The instance is built when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    public static class Holder {
        private static AppDelegate instance = new AppDelegate();
    }

    private Context context;

    private Application application;

    private IAppEnvironment environment;

    private Handler mainHandler;

    private static AppDelegate getInstance() {
        return Holder.instance;
    }

    /**
     * Overwrites all three fields on each call; the context kept is
     * application.getApplicationContext(), not the Application object itself.
     */
    public static void init(Application application, IAppEnvironment environment) {
        getInstance().application = application;
        getInstance().context = application.getApplicationContext();
        getInstance().environment = environment;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    public static Context getApplicationContext() {
        return getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Application getApplication() {
        return getInstance().application;
    }

    public static boolean isDevBuild() {
        if (getInstance().environment == null) {
            return false;
        }
        return getInstance().environment.isDevBuildVariants();
    }

    /**
     * Created on first use and reused afterwards; it is bound to the main looper, so work posted
     * to it runs on the main thread.
     */
    public static Handler getMainHandler() {
        if (getInstance().mainHandler == null) {
            getInstance().mainHandler = new Handler(Looper.getMainLooper());
        }
        return getInstance().mainHandler;
    }

    public static boolean isDebug() {
        return isDevBuild();
    }

    public static boolean isDebugMode() {
        return isDevBuild();
    }

    public static boolean isDevEnvironment() {
        return isDevBuild();
    }

    public static Handler getHandler() {
        return getMainHandler();
    }

    public static IAppEnvironment getAppEnv() {
        return getEnvironment();
    }

    public static IAppEnvironment getEnvironment() {
        if (getInstance().environment == null) {
            throw new RuntimeException("please initialize first !");
        }
        return getInstance().environment;
    }

}
