/*
 * Holds one snapshot of call statistics and exposes it through IGCILiveQualityResultModel. Each
 * constructor parameter is a var that the matching interface getter reads on every access, so
 * overwriting a field after construction changes what readers see. print turns the same values
 * into a multi-line report for display.
 */
package com.quarizo.snddlive.model.stream

import android.support.annotation.Keep

@Keep
class IGCLiveQualityResultModel(var _duration: Int, // 统计时间
                                     var _sendbyteCount: Int, // 发送字节数
                                     var _receiveByteCount: Int, // 接收字节数
                                     var _sendRate: Int, // 发送速率
                                     var _receiveRate: Int, // 接收速率
                                     var _receiveAudioRate: Int,  // 接收音频码率
                                     var _sendAudioRate: Int, // 发送音频码率
                                     var _receiveVideoRate: Int, // 接收视频码率
                                     var _sendVideoRate: Int, // 发送视频码率
                                     var _userCount: Int, // 在线用户数
                                     var _apppCpuUsage: Double, // 当前App cpu使用情况
                                     var _systemCpuUsage: Double): IGCILiveQualityResultModel  {
    override val duration: Int
        get() = _duration

    override val sendBytesCount: Int
        get() = _sendbyteCount

    override val receiveBytesCount: Int
        get() = _receiveByteCount

    override val sendRate: Int
        get() = _sendRate

    override val receiveRate: Int
        get() = _receiveRate

    override val receiveBitAudioRate: Int
        get() = _receiveAudioRate

    override val sendBitAudioRate: Int
        get() = _sendAudioRate

    override val receiveBitVideoRate: Int
        get() = _receiveVideoRate

    override val sendBitVideoRate: Int
        get() = _sendVideoRate

    override val userCount: Int
        get() = _userCount

    override val appCpuUsage: Double
        get() = _apppCpuUsage

    override val systemCpuUsage: Double
        get() = _systemCpuUsage

    /**
     * Builds one line per statistic, each with a Chinese label, the value and a unit: seconds for
     * duration, bytes for the counts, kbps for the rates and % for the two CPU figures. For
     * example, _duration = 30 gives a first line of 房间时长：30 s. Values are printed as stored, with
     * no rounding or scaling, so a CPU share of 12.5 shows as 12.5 %.
     */
    fun print(): String {
        return "房间时长：${this._duration}" + " s " + "\n发送数据包：${this._sendbyteCount}" + " (bytes) " + "\n接收数据包：${this._receiveByteCount}" + " (bytes)" +
                "\n发送码率: ${this._sendRate}" + "  (kbps)\n接收码率：${this._receiveRate}" + " (kbps)\n接收音频码率： ${this._receiveAudioRate}" + " (kbps)\n发送音频码率： ${this._sendAudioRate}" +
                " (kbps)\n接收视频码率: ${this._receiveVideoRate}" + " (kbps)\n发送视频码率: ${this._sendVideoRate}" + " (kbps)\n当前用户数： ${this._userCount}" + " (kbps)\n当前App cpu使用情况： ${this._apppCpuUsage}" +
                " %\n当前手机Cpu使用情况： ${this._systemCpuUsage}" + " %"
    }

}
