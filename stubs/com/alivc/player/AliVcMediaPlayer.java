// Stand-in for the Aliyun video SDK (com.alivc.player.AliVcMediaPlayer): the app only calls the
// one-time init before it creates players; this stand-in keeps the application context.
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {

    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
