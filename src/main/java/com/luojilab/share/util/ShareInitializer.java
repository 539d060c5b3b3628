package com.luojilab.share.util;

import android.content.Context;

/**
 * Gives the share module its application context (stores such as LoginStore keep their data in
 * preferences through it). Safe to call from every share screen; the first call wins.
 */
public class ShareInitializer {

    private ShareInitializer() {
    }

    public static void init(Context context) {
        if (context != null && AppContextHolder.appContext == null) {
            // The application context is kept rather than the one passed, so an Activity given
            // here is not held.
            AppContextHolder.setAppContext(context.getApplicationContext());
        }
    }
}
