package com.ixtavan.player.playback.dataloader;

/**
 * Hosts of the playback service (test, beta, production). CUSTOM_DOMAIN, when not empty, replaces
 * them (LivePlaybackSDK.setCustomDomain).
 */
public class PlaybackConstants {

    public static String BASE_TEST_URL = "https://test-api.baijiayun.com";
    public static String BASE_BETA_URL = "https://beta-api.baijiayun.com";
    public static String BASE_URL = "https://api.baijiayun.com";

    public static String CUSTOM_DOMAIN = "";
}
