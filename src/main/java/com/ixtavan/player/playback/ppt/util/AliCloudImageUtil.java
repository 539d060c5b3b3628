package com.ixtavan.player.playback.ppt.util;

import com.quarizo.livepanel.ui.utils.ImageUrlHelper;

/**
 * Address of a page image scaled by the cloud image service: a web image gets the service's resize
 * parameters (mode such as "m_lfit", width and height in px); a local file (a playback package's
 * slide) and an address that already asks for processing are kept as they are.
 */
public final class AliCloudImageUtil {

    private AliCloudImageUtil() {
    }

    public static String getScaledUrl(String url, String mode, int width, int height) {
        // Only forwards; the rules in the class comment are those of ImageUrlHelper.
        return ImageUrlHelper.buildUrl(url, mode, width, height);
    }
}
