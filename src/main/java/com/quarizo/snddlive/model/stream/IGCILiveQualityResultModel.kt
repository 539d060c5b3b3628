package com.quarizo.snddlive.model.stream

/**
 * Read-only view of one call-quality report; the implementation takes every value from its
 * constructor and never computes any of them.
 */
interface IGCILiveQualityResultModel{

    /**
     * duration of the call session in seconds.
     */
    val duration : Int

    /**
     * total send bytes
     */
    val sendBytesCount : Int

    /**
     * total receivebytes
     */
    val receiveBytesCount : Int

    /**
     * sending bitrate (kbps)
     */
    val sendRate : Int

    /**
     * receiving bitrate (kbps)
     */
    val receiveRate : Int

    /**
     * 接收音频比特率(kbps)
     */
    val receiveBitAudioRate : Int

    /**
     * 发送音频比特率(kbps)
     */
    val sendBitAudioRate : Int

    /**
     * 接收视频比特率(kbps)
     */
    val receiveBitVideoRate : Int

    /**
     * 发送视频比特率(kbps)
     */
    val sendBitVideoRate : Int

    /**
     * 总用户数
     */
    val userCount : Int

    /**
     * app对Cpu的占用情况
     */
    val appCpuUsage : Double

    /**
     * system 对Cpu的占用情况
     */
    val systemCpuUsage : Double
}
