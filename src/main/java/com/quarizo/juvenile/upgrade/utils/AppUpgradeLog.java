/*
 * Wraps android.util.Log behind two static gates. A call writes only when logging is enabled and
 * the configured level is at or below that call's priority. Each method returns Log's result, or 0
 * when the message is suppressed.
 */
package com.quarizo.juvenile.upgrade.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public class AppUpgradeLog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The default of 8 is above every android.util.Log priority (ERROR is 6), so nothing is
     * logged, even when enabled, until setLevel lowers it. For example, setLevel(Log.DEBUG) lets
     * debug, info and error through.
     */
    private static int level = 8;
    /**
     * Both this flag and level must allow a call before anything is written.
     */
    private static boolean enabled = false;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }


    public static int debug(String tag, String message, Object... objects) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, message, objects}, null, changeQuickRedirect, true, 8959, new Class[]{String.class, String.class, Object[].class}, Integer.TYPE);
        if(proxyResult.isSupported){
            return (Integer)proxyResult.result;
        }
        if (level <= Log.DEBUG && enabled) {
            // With no arguments the message is logged as is, so a literal % is not read as a
            // format specifier. Otherwise debug("T", "%d files", 3) logs "3 files", formatted with
            // Locale.US so the output does not depend on the device locale.
            if (objects.length == 0) {
                return Log.d(tag, message);
            }
            return Log.d(tag, String.format(Locale.US, message, objects));
        }
        return 0;
    }



    public static int info(String tag, String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 8961, new Class[]{String.class, String.class}, Integer.TYPE);
        if(proxyResult.isSupported){
            return (Integer)proxyResult.result;
        }
        if (level <= Log.INFO && enabled) {
            return Log.i(tag, message);
        }
        return 0;
    }



    public static int error(String tag, String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 8966, new Class[]{String.class, String.class}, Integer.TYPE);
        if(proxyResult.isSupported){
            return (Integer)proxyResult.result;
        }
        if (level <= Log.ERROR && enabled) {
            return Log.e(tag, message);
        }
        return 0;
    }

}
