/*
 * Keeps a process-wide Context in a static field set by setAppContext, and opens private
 * SharedPreferences files by name from it; getPreferences throws RuntimeException if no context
 * was set.
 */
package com.luojilab.share.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppContextHolder {

    public static Context appContext;

    public static void setAppContext(Context ctx) {
        appContext = ctx;
    }

    public static SharedPreferences getPreferences(String name) {

        if (appContext == null) {
            throw new RuntimeException("You must call SharedPreferencesUtil.init(context) when your Application be created!");
        }
        return appContext.getSharedPreferences(name,
                Context.MODE_PRIVATE);
    }
}
