/*
 * Handles the playback speed control. showSpeedDialog opens the speed dialog from a
 * FragmentActivity and reports the click. updateSpeedView reads the stored speed, applies it to
 * the player through speed2 and updates the label. Reports are sent only when AudioPlayerManager
 * has a current audio id.
 */
package com.quarizo.juvenile.business.player.countdown

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import com.quarizo.biz.report.BiServiceLocator
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.widget.dialog.igc.IgcLauncherHolder
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlaybackSpeedHelper constructor(private val context: Context) {

    fun showSpeedDialog() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 8122, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // A non-activity context is logged and ignored; a finishing activity is skipped without
        // logging.
        if (context !is FragmentActivity) {
            com.orhanobut.logger.Logger.e(" context must be FragmentActivity")
            return
        }
        if (context.isFinishing) {
            return
        }
        IgcLauncherHolder.getLauncher().showSpeedDialog(context)
        val audioId = AudioPlayerManager.getInstance().currentAudioId
        if (null != audioId) {
            BiServiceLocator.audio(StatisticsReporter).clickSpeedDefaults(audioId)
        }
    }

    /**
     * A speed of exactly 1f hides the label and reports 正常; any other value, e.g. 1.5, shows 1.5x
     * and reports 1.5, to which reportSpeed appends 倍速.
     */
    fun updateSpeedView(view: IGCTextView) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 8123, arrayOf<Class<*>>(IGCTextView::class.java), Void.TYPE).isSupported) {
            return
        }
        val speed = ManagerRegistry.getAudioSpeedStore(context).speed
        // Applied on every call, before the label branch, so the player speed follows the store
        // even when the label is hidden.
        AudioPlayerManager.getInstance().speed2 = speed
        if (1f == speed) {
            reportSpeed("正常")
            view.setVisibility(View.GONE)
        } else {
            view.text = "$speed" + "x"
            view.setVisibility(View.VISIBLE)
            reportSpeed(speed.toString() + "")
        }
    }

    private fun reportSpeed(speed: String) {
        if (PatchProxy.proxy(arrayOf<Any>(speed), this, patchRedirect, false, 8124, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        val audioId = AudioPlayerManager.getInstance().currentAudioId
        if (null != audioId) {
            BiServiceLocator.audio(StatisticsReporter).clickSpeedItemDefaults(speed + "倍速", audioId)
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
