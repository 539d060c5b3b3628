/*
 * Shows a playback bar under a video, with a play/pause button, a seek bar and current and total
 * time labels, and drives the player set through setPlayerView. The host pushes state in with
 * setDuration, setCurrentPosition and setIsPlaying. Button taps and finished drags on the bar call
 * back into the player. The duration is stored but only shown on the next setCurrentPosition, so
 * the host should set it first. The seek bar works in percent of the duration.
 */
package com.quarizo.exercises.widgets.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.quarizo.exercises.R
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.view.player.IGCVideoPlayerAliView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import io.reactivex.processors.PublishProcessor
import kotlinx.android.synthetic.main.layout_view_player_progress.view.*

class VideoPreViewBottom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var playView: IGCVideoPlayerAliView? = null
    var progressClickObserval: PublishProcessor<Boolean> = PublishProcessor.create<Boolean>()
    // Emits "replay back" each time a tap restarts playback that had completed.
    var replayPlayBackObserval: PublishProcessor<String> = PublishProcessor.create<String>()
    // Kept so the seek bar's percent can be turned into a position and back; it stays 0 until
    // setDuration is called.
    private var totalDuration = 0
    private var curPosition = 0

    init {
        // The layout must be added before initListener, because the listeners are attached to
        // views found in it.
        addView(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(
                R.layout.layout_view_player_progress,
                this,
                false
        ))
        initListener()
    }

    fun setPlayerView(playView: IGCVideoPlayerAliView?) {
        this.playView = playView
    }

    fun setCurrentPosition(position: Int) {
        this.curPosition = position
        updateVideoPosition()
    }

    fun setDuration(duration: Int) {
        this.totalDuration = duration
    }

    fun setIsPlaying(isPlay: Boolean) {
        if (isPlay) {
            ivStartPause?.setImageResource(R.mipmap.live_video_back_pause)
        } else {
            ivStartPause?.setImageResource(R.mipmap.live_video_back_play)
        }
    }

    private fun initListener(){
        // With no player set, a tap does nothing. Otherwise it pauses, replays from a completed
        // state or resumes, then sets the icon from the player's state after that call.
        ivStartPause.setOnClickListener({
            playView?.apply {
                when{
                    isPlaying() -> {
                        pause()
                    }
                    getPlayerState() == IGCVideoPlayerView.IGCPlayStatus.COMPLETED ->{
                        replay()
                        replayPlayBackObserval.onNext("replay back")
                    }
                    else -> resume()
                }
                setIsPlaying(isPlaying())
            }
        })

        sbProgress.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            // Set only when a finger starts dragging, so setProgress calls from
            // updateVideoPosition never trigger a seek.
            var userTouch = false
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                userTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (userTouch){
                    // the bar's progress is a percentage of the total duration
                    val seekTo = totalDuration.times(seekBar.progress).div(100)
                    // Example: a duration of 120000 with the bar at 25 seeks to 30000.
                    playView?.seekTo(seekTo)
                }
                userTouch = false
            }

        })
    }

    private fun updateVideoPosition() {
        val time = FormatUtils.formatDurationMinSec(totalDuration)
        val progressTime = FormatUtils.formatDurationMinSec(curPosition)
        tvProgressCurrentTime.setText(progressTime)
        tvProgressSeparator?.setVisibility(View.VISIBLE)
        tvProgressTotalTime?.setText(time)
        // Integer percent, guarded against a zero duration; for example, position 30000 of 120000
        // gives 25.
        sbProgress?.setProgress(if (totalDuration == 0) 0 else curPosition * 100 / totalDuration)
    }
}
