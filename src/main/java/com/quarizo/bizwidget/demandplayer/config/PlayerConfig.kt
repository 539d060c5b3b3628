package com.quarizo.bizwidget.demandplayer.config

/**
 * What the demand player knows of the video being played: its id, which keys the stored progress
 * (DDVideoEntity) the player updates while it plays.
 */
class PlayerConfig {
    /**
     * Null until a video is set, so readers must handle null.
     */
    var videoId: String? = null
}
