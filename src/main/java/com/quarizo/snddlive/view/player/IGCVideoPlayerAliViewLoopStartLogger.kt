/*
 * Singleton loop-restart listener for the VOD player that logs one fixed line each time playback
 * begins a new loop, unless PatchProxy reports that a Robust patch took the call; its only state
 * is the static redirect slot.
 */
package com.quarizo.snddlive.view.player

import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.quarizo.snddlive.utils.LiveLogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object IGCVideoPlayerAliViewLoopStartLogger : IAliyunVodPlayer.OnCircleStartListener{

    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * A Robust patch may take over; otherwise each loop restart is just logged.
     */
    override fun onCircleStart() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0),
						this, changeQuickRedirect, false, 15457,
						arrayOf<Class<*>>(),
						Void.TYPE).isSupported) {
			return
		}
        LiveLogUtils.LogUtils.log("IGCVideoPlayerAliView.onCircleStart  ")
    }
}
