/*
 * Prepared callback for the VOD player of IGCVideoPlayerAliView that restores playback once media
 * is ready. In view mode 1 it applies the shared mute mode and volume, it logs the media info when
 * there is any, and it always ends by seeking to the view's saved position. currentMode and
 * currentSeekPosition are read when the callback fires, not when the listener is built, so later
 * changes on the view still apply.
 */
package com.quarizo.snddlive.view.player

import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveLogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class IGCVideoPlayerAliViewPreparedListener(private val player: AliyunVodPlayer,
                                                     private val view: IGCVideoPlayerAliView)
    : IAliyunVodPlayer.OnPreparedListener {
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPrepared() {
        // When a Robust patch supports this method, it replaces the whole body, including the seek
        // below.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0),
						this, changeQuickRedirect, false, 15449,
						arrayOf<Class<*>>(),
						Void.TYPE).isSupported) {
			return
		}
        // Mute and volume are applied only when currentMode is 1; in any other mode the player
        // keeps its own settings.
        if (view.currentMode == 1) {
            player.setMuteMode(IGCConstants.muteMode)
            view.setVolum(IGCConstants.volume)
        }
        val mediaInfo = player.mediaInfo
        // A null mediaInfo skips only the log; the seek below runs either way.
        if (mediaInfo != null) {
            LiveLogUtils.LogUtils.log("setOnPreparedListener--->" + mediaInfo + "    mute---->" + IGCConstants.muteMode)
        }
        //设置上一次播放的位置
        player.seekTo(view.currentSeekPosition)
    }
}
