/*
 * Prepared callback for an Aliyun VOD player that acts once media is ready. It pushes the shared
 * mute mode from IGCConstants onto the player and the shared volume onto the view, then logs the
 * media info. It acts only on the player and view given to its constructor. Before any of that,
 * PatchProxy is asked whether a Robust patch takes the call.
 */
package com.quarizo.snddlive.view.player

import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveLogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class IGCObsVideoPlayerAliViewPreparedListener(private val player: AliyunVodPlayer,
                                                        private val view: IGCObsVideoPlayerAliView)
    : IAliyunVodPlayer.OnPreparedListener {
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPrepared() {
        // When a Robust patch is installed and supports this method, it runs instead and the body
        // below is skipped.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0),
						this, changeQuickRedirect, false, 15411,
						arrayOf<Class<*>>(),
						Void.TYPE).isSupported) {
			return
		}
        // Mute and volume are applied once the player is prepared, always taken from the shared
        // IGCConstants settings.
        player.setMuteMode(IGCConstants.muteMode)
        view.setVolum(IGCConstants.volume)
        val mediaInfo = player.mediaInfo
        // Only logs when media info is available, so a null mediaInfo never reaches the log line.
        if (mediaInfo != null) {
            LiveLogUtils.LogUtils.log(view.TAG + " setOnPreparedListener--->" + mediaInfo + "    mute---->" + IGCConstants.muteMode)
        }
    }
}
