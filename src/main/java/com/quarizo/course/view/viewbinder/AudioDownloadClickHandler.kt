/*
 * A click callback for a row's download control, written as a Function1 over the clicked View so
 * it fits where a Kotlin lambda is expected. It forwards the row's audio info to the holder's
 * download listener.
 */
package com.quarizo.course.view.viewbinder

import android.view.View
import com.quarizo.models.course.AudioItemWrapperBean
import com.quarizo.models.course.CourseAudioBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

class AudioDownloadClickHandler internal constructor(
    private val audioInfo: CourseAudioBean.AudioInfo,
    private val holder: CourseAudioViewBinder.Holder,
    private val item: AudioItemWrapperBean
) : Function1<View, Unit> {
    companion object {
        /**
         * Handed to every PatchProxy call of this class. It stays null unless set from outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The clicked view reaches only the proxy check. A null download listener on the holder makes
     * the click do nothing.
     */
    override fun invoke(it: View) {
        // A supported patch result replaces the download action below.
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 3502, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }

        // Only the audio info is passed on. The wrapper item is held but never read here.
        holder.downloadListener?.invoke(audioInfo)
    }
}
