/*
 * Levels a remote video stream can be switched to through setRemoteVideoStreamType.
 */
package com.quarizo.snddlive.model.stream

/**
 * The first two values name resolutions and the last four name bitrate levels.
 */
enum class VideoDefinition {
    //分辨率
    _1080P,
    _720P,

    //码率
    SUPER,
    HIGHT,
    STD,
    LOW
}
