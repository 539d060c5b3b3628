package com.baijiahulian.player.playerview;

/**
 * Hosts of the video service (test, beta, production) and the picture shown while only the
 * audio of a video plays. CUSTOM_DOMAIN, when set, replaces the hosts.
 */
public class PlayerConstants {

    /**
     * These are not final: reassigning them changes the hosts for every later reader.
     */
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

    /** The video info could not be loaded (no url to play). */
    public static final int ERROR_VIDEO_INFO_LOAD = -3;

    public static final String AUDIO_ON_PICTURE =
            "http://live-cdn.baijiayun.com/web/playback/asset/classroom/mediaPanel/img/audioOn.png";
}
