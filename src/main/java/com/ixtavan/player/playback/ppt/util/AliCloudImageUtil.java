package com.ixtavan.player.playback.ppt.util;

import android.text.TextUtils;

/**
 * Address of a page image scaled by the cloud image service: a web image gets the service's resize
 * parameters (mode such as "m_lfit", width and height in px); a local file (a playback package's
 * slide) and an address that already asks for processing are kept as they are.
 */
public final class AliCloudImageUtil {

    private AliCloudImageUtil() {
    }

    public static String getScaledUrl(String url, String mode, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return url;
        }
        if (url.contains("x-oss-process=")) {
            return url;
        }
        String separator = url.contains("?") ? "&" : "?";
        return url + separator + "x-oss-process=image/resize," + mode + ",w_" + width + ",h_" + height;
    }
}
