/*
 * Holds the settings for playing one video: how to reach it (id, access key, secret, url, security
 * token), details about it, and the current seek position. The constructor takes every value as a
 * plain parameter. The properties start with defaults, and the init block then replaces each
 * default with its argument. Every field stays mutable after that.
 */
package com.quarizo.snddlive.model.video

class VideoInfoModel(
    videoId: String,
    accessKeyId: String,
    accessSecret: String,
    url: String,
    securityToken: String,
    hasPlayPannel: Boolean,
    createTime: Long,
    totalDuration: Int,
    videoSize: Long,
    startAt: Long,
    videoType: VideoType,
    seek: Int = 0
) {

    var videoId: String = ""
        set(value) {
            field = value
        }
    var accessKeyId: String = ""
        set(value) {
            field = value
        }
    var accessSecret: String = ""
        set(value) {
            field = value
        }
    var url: String = ""
        set(value) {
            field = value
        }
    var securityToken: String = ""
        set(value) {
            field = value
        }
    var hasPlayPannel: Boolean = false
    /**
     * 视频生成时间
     */
    var createTime = 0L
    /**
     * 视频时长
     */
    var totalDuration: Int = 0
    /**
     * 视频大小
     */
    var videoSize: Long = 0L
    /**
     * 起始时间
     */
    var startAt = 0L
    /**
     * 视频类型
     */
    var videoType: VideoType = VideoType.URL
        set(value) {
            field = value
        }

    /**
     * 当前播放时间
     */
    var seek: Int = 0

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * last and overwrites every default above.
     */
    init {
        this.videoId = videoId
        this.accessKeyId = accessKeyId
        this.accessSecret = accessSecret
        this.url = url
        this.securityToken = securityToken
        this.hasPlayPannel = hasPlayPannel
        this.createTime = createTime
        this.totalDuration = totalDuration
        this.videoSize = videoSize
        this.startAt = startAt
        this.videoType = videoType
        this.seek = seek
    }
}
