// Stand-in for the BaijiaYun hubble SDK's Logger (not served): writes the message to Logcat.
package com.baijiayun.hubble.sdk.utils;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("Logger", String.valueOf(msg));
    }
}
