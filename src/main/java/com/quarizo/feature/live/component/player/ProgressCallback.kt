/*
 * Progress callback for PlayerView. After the patch proxy declines, each progress value goes
 * straight to the view's position source. Only playerView is used; params and videoData are stored
 * but never read.
 */
package com.quarizo.feature.live.component.player

import android.widget.RelativeLayout
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

/**
 * @description  播放进度回调
 */
class ProgressCallback(private val params: RelativeLayout.LayoutParams,
                             private val playerView: PlayerView,
                             private val videoData: VideoInfoModel
): Function1<Int?, Unit>{

    override fun invoke(t: Int?) {
        // Int::class.javaObjectType names java.lang.Integer, matching the boxed nullable Int the
        // proxy receives.
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 5256, arrayOf<Class<*>>(Int::class.javaObjectType), Void.TYPE).isSupported) {
            return
        }
        // Pushes each progress value, possibly null, into the player's position stream without
        // filtering or conversion.
        playerView.getPositionSource().onNext(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
