/*
 * A click callback for an audio row. A tap becomes a call on the holder's click listener with the
 * audio's id and the purchased-or-free flag stored at construction. A missing audioPid is sent as
 * an empty string, so the listener never gets a null id.
 */
package com.quarizo.course.view.viewbinder

import android.view.View
import com.quarizo.models.course.AudioItemWrapperBean
import com.quarizo.models.course.CourseAudioBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

class AudioItemClickHandler internal constructor(
    private val audioInfo: CourseAudioBean.AudioInfo,
    private val isPurchasedOrFree: Boolean,
    private val holder: CourseAudioViewBinder.Holder,
    private val item: AudioItemWrapperBean
) : Function1<View, Unit> {
    companion object {
        /**
         * A static field handed to every PatchProxy call of this class. It stays null unless set
         * from outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(v: View) {
        // When a loaded patch reports it handles this call, the original body is skipped entirely.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 3501, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }

        // Nothing happens if the holder has no click listener set. The purchased-or-free flag is
        // captured when the item is bound, not read again at click time.
        holder.clickListener?.invoke(audioInfo.audioPid ?: "", isPurchasedOrFree)
    }
}
