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

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Definition names of the video service as the player's numbers: low 0, high 1, superHD 2, 720p 3, 1080p 4, audio 5. */
    public static int getVideoDefinitionFromString(String name) {
        if (name == null) {
            return 1;
        }
        switch (name) {
            case "low":
                return 0;
            case "high":
                return 1;
            case "superHD":
                return 2;
            case "720p":
                return 3;
            case "1080p":
                return 4;
            case "audio":
                return 5;
            default:
                return 1;
        }
    }

    public static String getVideoDefinitionFromInt(int definition) {
        String[] names = {"low", "high", "superHD", "720p", "1080p", "audio"};
        return definition >= 0 && definition < names.length ? names[definition] : "high";
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isActivityDestroyed(android.app.Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Bytes per interval as a readable speed, e.g. "12.0 KB/s". */
    public static String formatedSpeed(long bytes, long elapsedMilli) {
        if (elapsedMilli <= 0) {
            return "0 B/s";
        }
        float perSecond = bytes * 1000f / elapsedMilli;
        if (perSecond >= 1000 * 1000) {
            return String.format(Locale.US, "%.2f MB/s", perSecond / 1000 / 1000);
        } else if (perSecond >= 1000) {
            return String.format(Locale.US, "%.1f KB/s", perSecond / 1000);
        }
        return String.format(Locale.US, "%d B/s", (long) perSecond);
    }

    /** Header values must be ASCII: other characters are percent-encoded (UTF-8). */
    public static String encodeHeadInfo(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c <= '\u001f' || c >= '\u007f') {
                try {
                    sb.append(java.net.URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    sb.append('?');
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The stand-in's video service sends plain urls: they are returned as they are. */
    public static String decodeUrl(String encUrl) {
        return encUrl;
    }

    /** Local videos of the stand-in are not encrypted: nothing to undo. */
    public static void simpleUnEncryptFile(String path) {
    }
}
