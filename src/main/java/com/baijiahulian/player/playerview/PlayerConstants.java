package com.baijiahulian.player.playerview;

/**
 * Hosts of the video service (test, beta, production) and the picture shown while only the
 * audio of a video plays. CUSTOM_DOMAIN, when set, replaces the hosts.
 */
public class PlayerConstants {

    public static String BASE_TEST_URL = "https://test-api.baijiayun.com";
    public static String BASE_BETA_URL = "https://beta-api.baijiayun.com";
    public static String BASE_URL = "https://api.baijiayun.com";

    public static String CUSTOM_DOMAIN = "";

    /** The video info could not be loaded (no url to play). */
    public static final int ERROR_VIDEO_INFO_LOAD = -3;

    public static final String AUDIO_ON_PICTURE =
            "http://live-cdn.baijiayun.com/web/playback/asset/classroom/mediaPanel/img/audioOn.png";
}
