/*
 * Handed to operateScreenAndNormal together with ScreenSeekAction. Rather than emitting an event,
 * it seeks the owner's playView directly, using the progress the bar holds at the moment the
 * action is invoked.
 */
package com.quarizo.bizwidget.demandplayer

import android.widget.SeekBar

/**
 * 拖动结束后，按进度算出位置并让播放器跳转
 */
class PlayerSeekAction(
        private val listener: ProgressSeekBarListener,
        private val seekBar: SeekBar
) : () -> Unit {

    override fun invoke() {
        // Same scaling as the seek event. Example: progress 50 of duration 90 gives 45. Nothing
        // happens if no player view is set.
        val position = seekBar.progress * listener.owner.totalDuration / 100
        listener.owner.playView?.seekTo(position)
    }
}
