// Stand-in for the Lebo (hpplay) cast SDK's LeLog (not served): logs to android.util.Log.
package com.hpplay.common.utils;

import android.util.Log;

public class LeLog {

    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void w(String tag, Throwable t) { Log.w(tag, t); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
