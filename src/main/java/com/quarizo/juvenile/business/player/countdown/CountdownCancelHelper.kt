/*
 * Cancels the audio countdown by writing CLOCK_CANCEL into the AudioTimerStore from
 * ManagerRegistry, unless a Robust patch handles the call first.
 */
package com.quarizo.juvenile.business.player.countdown

import android.content.Context
import com.quarizo.libbase.event.AudioCountdownTaskEvent
import com.quarizo.libdata.manager.ManagerRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CountdownCancelHelper {
    companion object CancelCompanion {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        fun cancelCountdown(context: Context) {
            if (PatchProxy.proxy(arrayOf<Any>(context), this, patchRedirect, false, 8121, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
                return
            }
            // Only the stored option changes here; CountdownTimer is not stopped by this call.
            ManagerRegistry.getAudioTimerStore(context).timer = AudioCountdownTaskEvent.CLOCK_CANCEL
        }
    }
}
