/*
 * Handles a live signal asking the player to jump to a given video and position. The signal's
 * content is parsed from JSON into a SeekToModel, and its videoId selects a repository.
 * Subscribing to that repository passes the fetched resource to SeekVideoHandler, which applies
 * the seek, while fetch errors go to InitDataFetchErrorHandler. The subscription joins the
 * player's disposables.
 */
package com.quarizo.feature.live.component.player

import android.text.TextUtils
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.transform.RealSignalMessageModel
import com.quarizo.snddlive.util.GsonInstance
import com.quarizo.snddlive.util.subscribeData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

/**
 * @description  直播信令回调：跳转到指定视频与进度
 */
class SeekSignalCallback(private val playerView: PlayerView) : Function1<RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse>, Unit>{
    override fun invoke(liveSignalModel: RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse>) {
        if (PatchProxy.proxy(arrayOf(liveSignalModel), this, changeQuickRedirect, false, 5261, arrayOf<Class<*>>(RealSignalMessageModel::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only model.content is read; nothing else in the signal affects the seek.
        val content = liveSignalModel.model.content
        // Empty content means no seek instruction, and the signal is dropped.
        val seekTo: SeekToModel? = if (TextUtils.isEmpty(content)) {
            null
        } else {
            // The JSON may also yield null, which likewise ends handling without a fetch.
            GsonInstance.gsonLazy.fromJson(content, SeekToModel::class.java)
        }
        if (seekTo != null) {
            // An unknown video id gives no repository, so nothing is fetched.
            val repository = playerView.getVideoId(seekTo.videoId)
            if (repository != null ) {
                // A new SeekVideoHandler is built for each signal, so each fetch carries its own
                // SeekToModel.
                val dispose = repository.subscribeData(SeekVideoHandler(seekTo, playerView),
                        InitDataFetchErrorHandler)
                if (dispose != null) {
                    // Kept with the player's disposables so the fetch is tracked along with its
                    // other subscriptions.
                    playerView.addDispose(dispose)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
