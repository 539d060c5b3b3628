/*
 * Receives AudioPlayerUtil player events for an AudioRecordView's preview playback. Every callback
 * first asks the patch proxy and returns if the proxy handles the call. getRefContext supplies the
 * view's context, onStop returns the panel to the recorded state, and onComplete and onReady do
 * nothing more.
 */
package com.quarizo.exercises.widgets.audiorecord

import android.content.Context
import com.quarizo.exercises.widgets.audioplaybtn.AudioPlayerUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Player callbacks for an AudioRecordView; only onStop changes view state, the other callbacks
 * return without effect unless a patch handles them.
 */
class RecordPlaybackListener(private val view: AudioRecordView) :
        AudioPlayerUtil.IAudioPlayerListerner {

    /**
     * Patch hook shared by all instances and checked by every callback.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Falls back to the view's own context when no patch supplies one.
     */
    override fun getRefContext(): Context {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4352, arrayOf<Class<*>>(), Context::class.java)
        return if (result.isSupported) {
            result.result as Context
        } else {
            view.context
        }
    }

    /**
     * Completion is not acted on here; the panel's state change comes from onStop.
     */
    override fun onComplete(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 4351, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onStop(url: String, preStopAudio: Boolean) {
        // the boolean argument is passed to the patch proxy as a byte
        if (PatchProxy.proxy(arrayOf<Any?>(url, (if (preStopAudio) 1 else 0).toByte()), this, changeQuickRedirect, false, 4354, arrayOf<Class<*>>(String::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Only a stop not requested in advance resets the view, setting ACTION_RECORDED and redrawing
        // through updateRecordView.
        if (!preStopAudio) {
            // These three steps repeat the tap-to-stop branch in AudioRecordView.onActionClick, so
            // a stop reported by the player leaves the panel as if the user had stopped the
            // preview.
            view.mAudioRecord?.stopPlay()
            view.defaultAction = AudioRecordView.ACTION_RECORDED
            view.updateRecordView()
        }
    }

    override fun onReady(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 4353, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
    }
}
