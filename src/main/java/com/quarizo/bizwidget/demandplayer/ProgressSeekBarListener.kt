/*
 * userTouch links the two touch callbacks: onStartTrackingTouch sets it, and onStopTrackingTouch
 * uses it to decide whether to build both seek actions and give them to the owner. Both actions
 * read the bar's progress and the owner's totalDuration only when the owner invokes them.
 */
package com.quarizo.bizwidget.demandplayer

import android.widget.SeekBar
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Seek-bar listener for IGCPlayerBottomView; only drags the user started reach
 * owner.operateScreenAndNormal, with separate handlers for the full-screen and normal layouts.
 */
class ProgressSeekBarListener internal constructor(internal val owner: IGCPlayerBottomView) : SeekBar.OnSeekBarChangeListener {

    /**
     * Set on touch start and reset on every stop, so programmatic progress changes never trigger
     * the stop handling.
     */
    var userTouch = false

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress updates are ignored here; seeking is applied only when tracking stops.
        if (PatchProxy.proxy(arrayOf<Any>(seekBar, progress, (if (fromUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 226, arrayOf<Class<*>>(SeekBar::class.java, java.lang.Integer.TYPE, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (PatchProxy.proxy(arrayOf<Any>(seekBar), this, changeQuickRedirect, false, 227, arrayOf<Class<*>>(SeekBar::class.java), Void.TYPE).isSupported) {
            return
        }
        userTouch = true
    }

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Tracking runs before the patch check so the stop is recorded even when a patch takes
        // over.
        AutoPointHelper.getInstance().trackClick(seekBar)
        if (PatchProxy.proxy(arrayOf<Any>(seekBar), this, changeQuickRedirect, false, 228, arrayOf<Class<*>>(SeekBar::class.java), Void.TYPE).isSupported) {
            // The click track is repeated on the patched path so each stop is reported exactly
            // once on either path.
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            return
        }
        // Each stop builds fresh action objects holding this listener and the bar;
        // operateScreenAndNormal decides which of them runs.
        if (userTouch) {
            //全屏和非全屏
            owner.operateScreenAndNormal(ScreenSeekAction(this, seekBar),
                    PlayerSeekAction(this, seekBar))
        }
        // Cleared even when userTouch was already false, so one drag can never be handled twice.
        userTouch = false
        // Reached even when userTouch was false, so every unpatched stop is tracked here as well
        // as by AutoPointHelper above.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    companion object {
        /**
         * Shared by every instance through the companion; it starts null and goes into each
         * PatchProxy.proxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
