/*
 * The event-based counterpart of PlayerSeekAction. It emits the computed position on the owner's
 * seekClickProcessor instead of seeking a player itself, so the seek is left to the processor's
 * subscribers.
 */
package com.quarizo.bizwidget.demandplayer

import android.widget.SeekBar

/**
 * 拖动结束后，按进度算出位置并发出seek事件
 */
class ScreenSeekAction(
        private val listener: ProgressSeekBarListener,
        private val seekBar: SeekBar
) : () -> Unit {

    override fun invoke() {
        // Reverses the 0..100 progress back to a position with integer division. Example: progress
        // 25 of duration 120 gives 30.
        val position = seekBar.progress * listener.owner.totalDuration / 100
        listener.owner.seekClickProcessor.onNext(position)
    }
}
