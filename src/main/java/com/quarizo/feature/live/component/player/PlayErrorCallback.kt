/*
 * Error callback for PlayerView playback. Each error message is reported as a start-play failure
 * through ReporterLiveLogBase, together with the id and URL of the VideoInfoModel given at
 * construction. The report carries the video this callback was built for, not whatever the view
 * plays later; params and playerView are held but not read.
 */
package com.quarizo.feature.live.component.player

import android.widget.RelativeLayout
import com.quarizo.feature.live.utils.reporter.ReportPlayVideo
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

/**
 * @description  播放异常
 */
class PlayErrorCallback(private val params: RelativeLayout.LayoutParams,
                             private val playerView: PlayerView,
                             private val videoData: VideoInfoModel
): Function1<String?, Unit>{

    override fun invoke(s: String?) {
        // When an installed Robust patch claims this call, isSupported is true and the failure
        // report below is skipped entirely.
        if (PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 5252, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // String templates turn a null id, url or error message into the text "null", so the
        // report is still sent instead of failing.
        ReporterLiveLogBase.create(ReportPlayVideo::class.java).startPlayFail(
                "${videoData.videoId}",
                "${videoData.url}",
                "$s")
    }

    /**
     * Shared patch hook for all instances, consulted by PatchProxy.proxy in invoke.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
