package com.baijiahulian.player.playerview;

/**
 * What the center controller shows: nothing, the loading indicator, an error or a warning.
 */
public enum CenterViewStatus {
    /**
     * Returned by CenterView.getStatus; NONE means nothing is shown over the video.
     */
    NONE,
    LOADING,
    ERROR,
    WARNING
}
