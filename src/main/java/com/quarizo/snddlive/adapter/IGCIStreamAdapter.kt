/*
 * Declares the calls a stream backend must support: joining and leaving a room by token and role,
 * muting audio or remote video, speaker changes, volume and per-user video views. release does
 * nothing unless overridden.
 */
package com.quarizo.snddlive.adapter

import com.quarizo.snddlive.model.stream.VideoDefinition
import com.quarizo.snddlive.view.livestream.IGCLiveVideoView

interface IGCIStreamAdapter {
    fun joinRoom(token:String,channelName:String,optionInfo:String,optionUid:Int,role:Int)

    fun setRemoteVideoStreamType(socialId: String,definition: VideoDefinition)
    /**
     * 静音所有远端用户
     * @param moute true，静音；false，取消静音。
     */
    fun muteAllRemoteVideoStreams(moute:Boolean)

    fun muteAudioStream(mute:Boolean)
    fun joinSpeak()
    fun quitSpeaker()
    fun setVolumn(volumn:Int)
    fun leaveRoom()
    fun getVideoView(userId:String):IGCLiveVideoView
    fun release() {}
}
