/*
 * Handles video setup for a room. init initializes the Ali media player with the builder's
 * application. getVideoResource hands a video id to the room's loader. The two factory methods
 * create Ali player views preloaded with a given VideoInfoModel. Each method except release first
 * offers its call to PatchProxy and returns early when that reports support, and release does
 * nothing.
 */
package com.quarizo.snddlive.services

import android.content.Context
import com.alivc.player.AliVcMediaPlayer
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.api.ApiResponse
import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.model.config.VideoResBean
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.view.player.IGCObsVideoPlayerAliView
import com.quarizo.snddlive.view.player.IGCVideoPlayerAliView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Flowable

class VideoService(liveContext: RoomInfoHolder) : BaseLiveService(liveContext) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun init() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 15215, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Uses the application held by the room builder, so the builder must already carry it when
        // init runs.
        AliVcMediaPlayer.init(liveContext.builder.application)
    }

    override fun release() {

    }

    fun getVideoResource(videoId: String): Flowable<ApiResponse<VideoResBean>> {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(videoId), this, patchRedirect, false, 15216, arrayOf<Class<*>>(String::class.java), Flowable::class.java)
        if (patch.isSupported) {
            return patch.result as Flowable<ApiResponse<VideoResBean>>
        }
        // Returns the loader's Flowable unchanged; this service adds no mapping or error handling.
        return liveContext.loader.getVideoInfo(videoId)
    }

    fun createPlayerView(context: Context, data: VideoInfoModel): IGCVideoPlayerView? {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, data), this, patchRedirect, false, 15217, arrayOf<Class<*>>(Context::class.java, VideoInfoModel::class.java), IGCVideoPlayerView::class.java)
        if (patch.isSupported) {
            return patch.result as IGCVideoPlayerView?
        }
        // 返回播放器view
        return IGCVideoPlayerAliView(context).apply {
            currentMode = 1
            videoInfoModel = data
        }
    }

    /**
     * Unlike createPlayerView, this declares a non-null return type, so callers need no null
     * check.
     */
    fun createObsPlayerView(content: Context, data: VideoInfoModel): IGCObsVideoPlayerAliView {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(content, data), this, patchRedirect, false, 15218, arrayOf<Class<*>>(Context::class.java, VideoInfoModel::class.java), IGCObsVideoPlayerAliView::class.java)
        if (patch.isSupported) {
            return patch.result as IGCObsVideoPlayerAliView
        }
        // 返回播放器view
        return IGCObsVideoPlayerAliView(content).apply {
            videoInfoModel = data
        }
    }
}
