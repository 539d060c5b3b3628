/*
 * Quality-switch listener for the VOD player that logs each outcome: the final quality on success,
 * and the code and message on failure. Each callback first hands its arguments and their parameter
 * classes to PatchProxy so a Robust patch can match the method, and returns early when one does.
 */
package com.quarizo.snddlive.view.player

import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.quarizo.snddlive.utils.LiveLogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class IGCVideoPlayerAliViewQualityChangeLogger : IAliyunVodPlayer.OnChangeQualityListener {
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only logs the quality reached; the player state is left unchanged.
     */
    override fun onChangeQualitySuccess(finalQuality: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(finalQuality),
						this, changeQuickRedirect, false, 15455,
						arrayOf<Class<*>?>(String::class.java),
						Void.TYPE).isSupported) {
			return
		}
        LiveLogUtils.LogUtils.log("IGCVideoPlayerAliView.onChangeQualitySuccess   " + finalQuality + "  ")
    }

    override fun onChangeQualityFail(code: Int, msg: String) {
        // Both code and msg are passed to the patch, matching the Int and String signature it
        // declares.
        if (PatchProxy.proxy(arrayOf<Any?>(code, msg),
						this, changeQuickRedirect, false, 15456,
						arrayOf<Class<*>?>(Int::class.javaPrimitiveType,
								String::class.java),
						Void.TYPE).isSupported) {
			return
		}
        // A failed quality switch is only logged, with no retry or fallback.
        LiveLogUtils.LogUtils.log("IGCVideoPlayerAliView.onChangeQualityFail  " + code + "    " + msg)
    }
}
