/*
 * Singleton stop listener for the VOD player that logs one fixed line whenever playback stops,
 * after PatchProxy has had the chance to pass the call to a Robust patch; its only state is the
 * static redirect slot used in that check.
 */
package com.quarizo.snddlive.view.player

import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.quarizo.snddlive.utils.LiveLogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object IGCVideoPlayerAliViewStopLogger : IAliyunVodPlayer.OnStoppedListener{

    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onStopped() {
        // The Robust patch hook comes first; if a patch handles it, nothing is logged.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0),
                this, changeQuickRedirect, false, 15454,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        LiveLogUtils.LogUtils.log("IGCVideoPlayerAliView.onStopped ")
    }
}
