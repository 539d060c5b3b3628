/*
 * Click callback for PlayerView that first offers each call to a Robust patch and, if none takes
 * it, pushes the click string into the view's click event source. Only playerView is used; params
 * and videoData are stored but not read.
 */
package com.quarizo.feature.live.component.player

import android.widget.RelativeLayout
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

/**
 * @description  点击事件回调
 */
class ClickEventCallback(private val params: RelativeLayout.LayoutParams,
                             private val playerView: PlayerView,
                             private val videoData: VideoInfoModel
): Function1<String?, Unit>{

    override fun invoke(s: String?) {
        if (PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 5255, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Forwards the click payload to the player's click stream unchanged, null included, so
        // subscribers see every click.
        playerView.getClickEventSource().onNext(s)
    }

    /**
     * changeQuickRedirect lives in the companion so one patch hook serves every instance.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
