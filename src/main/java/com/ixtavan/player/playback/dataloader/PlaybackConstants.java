package com.ixtavan.player.playback.dataloader;

/**
 * Hosts of the playback service (test, beta, production). CUSTOM_DOMAIN, when not empty, replaces
 * them (LivePlaybackSDK.setCustomDomain).
 */
public class PlaybackConstants {

    public static String BASE_TEST_URL = "https://test-api.baijiayun.com";
    public static String BASE_BETA_URL = "https://beta-api.baijiayun.com";
    public static String BASE_URL = "https://api.baijiayun.com";

    /**
     * The production host the loaders ask: the setting juvenile.baijiayunUrl (a run points it at
     * its own server), else BASE_URL. Read on every call.
     */
    public static String baseUrl() {
        String url = System.getProperty("juvenile.baijiayunUrl");
        return url == null || url.isEmpty() ? BASE_URL : url.replaceAll("/+$", "");
    }

    public static String CUSTOM_DOMAIN = "";
}
