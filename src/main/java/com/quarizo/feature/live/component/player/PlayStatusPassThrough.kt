/*
 * Identity map step for play status streams, written as an RxJava Function so it can sit in a map
 * call. Each status is returned as given unless the patch proxy supports the call.
 */
package com.quarizo.feature.live.component.player

import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

/**
 * 播放状态原样透传
 */
internal object PlayStatusPassThrough: Function<IGCVideoPlayerView.IGCPlayStatus, IGCVideoPlayerView.IGCPlayStatus>{

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Passes the status through unchanged; only an installed patch can substitute a different
     * result here.
     */
    override fun apply(t: IGCVideoPlayerView.IGCPlayStatus): IGCVideoPlayerView.IGCPlayStatus {
        val redirect = PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 5258, arrayOf<Class<*>>(IGCVideoPlayerView.IGCPlayStatus::class.java), IGCVideoPlayerView.IGCPlayStatus::class.java)
        return if (redirect.isSupported) {
            // The patch result is cast without a check, so a patch must return an IGCPlayStatus.
            redirect.result as IGCVideoPlayerView.IGCPlayStatus
        } else t
    }
}
