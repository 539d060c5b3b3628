// Stand-in for the BaiJia player SDK (com.baijiahulian.player.utils.Utils): the duration formatter
// the video gesture overlay uses. Seconds become "mm:ss", or "hh:mm:ss" when hours are asked for
// or the time is an hour or longer.
package com.baijiahulian.player.utils;

import android.content.Context;

import java.util.Locale;

public class Utils {

    /** Density-independent pixels to pixels of the context's display, rounded. */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatDuration(int seconds) {
        return formatDuration(seconds, seconds >= 3600);
    }

    public static String formatDuration(int seconds, boolean withHours) {
        int s = Math.max(0, seconds);
        int h = s / 3600;
        int m = (s % 3600) / 60;
        int sec = s % 60;
        if (withHours || h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, sec);
        }
        return String.format(Locale.US, "%02d:%02d", m, sec);
    }
}
