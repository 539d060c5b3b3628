/*
 * Keeps screenDuration and screenPosition on the owner up to date from onPositionUpdate. onStop
 * reads them back to decide whether, and where, the local player view resumes. Both fields are
 * written and read only inside runOnUiThread blocks, so updates and stop handling run in order on
 * the UI thread.
 */
package com.quarizo.bizwidget.demandplayer

import android.app.Activity
import com.quarizo.libbase.controller.LeBoController
import com.quarizo.libbizwidget.R
import com.quarizo.snddlive.view.player.IGCVideoPlayerAliView
import org.jetbrains.anko.runOnUiThread

/**
 * Relays LeBo player events to the owning IGCPlayerView; only stop and position updates act, and
 * only when the view's context is an Activity.
 */
class LeBoPlayerListener internal constructor(private val owner: IGCPlayerView) : LeBoController.onPlayerListener {

    override fun onPause() {

    }

    override fun onStart() {

    }

    override fun onStop() {
        if (owner.context is Activity) {
            // Runs on the UI thread because it touches views and the screen-exit stream.
            owner.context.runOnUiThread {
                // Posted before the resume check, so subscribers of screenExitProcessor see the
                // exit even when that check fails.
                owner.screenExitProcessor.onNext("screenExit")
                // Local playback resumes only if the last reported position is within the
                // duration, resuming 2 units early, so a position of 100 seeks to 98.
                if (owner.screenPosition <= owner.screenDuration) {
                    owner.findViewById<IGCVideoPlayerAliView>(R.id.playerView)?.resume()
                    // If playerView is missing, the safe calls skip both the resume and the seek.
                    owner.findViewById<IGCVideoPlayerAliView>(R.id.playerView)?.seekTo(owner.screenPosition.toInt() - 2)
                }
            }
        }

    }

    override fun onVolumeChanged(percent: Float) {

    }

    override fun onCompletion() {

    }

    override fun onSeekComplete(pPosition: Int) {

    }

    override fun onError(what: Int, extra: Int) {

    }

    override fun onInfo(what: Int, extra: Int) {

    }

    override fun onPositionUpdate(duration: Long, position: Long) {
        if (owner.context is Activity) {
            owner.context.runOnUiThread {
                // A position past the duration is sent back to the controller as a seek to that
                // position.
                if (duration < position) {
                    // For example, duration 300 with position 320 sends seekTo(320) to the
                    // controller; both values are still stored below as reported.
                    owner.leBoController?.seekTo(position.toInt())
                }

                owner.screenDuration = duration
                owner.screenPosition = position

                // A zero duration falls back to the local player's total duration before the
                // bottom bar is updated.
                if (owner.screenDuration.toInt() == 0) {
                    // This lookup and the bottom-bar lookups below have no null check, so they
                    // need both views to be present in the owner's layout.
                    owner.screenDuration = owner.findViewById<IGCVideoPlayerAliView>(R.id.playerView).totalDuration().toLong()
                }
                owner.findViewById<IGCPlayerBottomView>(R.id.playerBottomView).setDuration(owner.screenDuration.toInt())
                owner.findViewById<IGCPlayerBottomView>(R.id.playerBottomView).setCurrentPosition(owner.screenPosition.toInt())

            }
        }
    }
}
