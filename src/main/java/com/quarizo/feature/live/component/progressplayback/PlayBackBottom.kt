/*
 * Bottom control bar for a playback player: it inflates the progress layout and wires the
 * play/pause button, the seek bar and the definition label to a PlayBackPlayerView. Every control
 * acts only once setPlayerView has supplied a non-null player. The seek bar works in percent (0 to
 * 100), scaled against totalDuration, so setDuration should come before setCurrentPosition. Taps
 * on the definition label and replays after completion are pushed to subscribers through the two
 * PublishProcessors.
 */
package com.quarizo.feature.live.component.progressplayback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.playbackplayer.PlayBackPlayerView
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.config.VideoQuanlity
import com.quarizo.snddlive.utils.IGCConstants
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

import io.reactivex.processors.PublishProcessor

/**
 *<pre>
 * @describe: 视频播放器进度条
 *</pre>
 */
class PlayBackBottom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Stays zero until setDuration is called; both the seek target and the bar percentage are
   * derived from it.
   */
  private var totalDuration = 0

  private var curPosition = 0

  private var playView: PlayBackPlayerView? = null

  /**
   * Emits true on each tap of the definition label; what happens next is up to subscribers.
   */
  var progressClickObserval: PublishProcessor<Boolean> = PublishProcessor.create<Boolean>()

  /**
   * Emits once each time the play button restarts a completed video.
   */
  var replayPlayBackObserval: PublishProcessor<String> = PublishProcessor.create<String>()

  init {

    // The layout is inflated with attachToRoot false and then added explicitly as a child of this
    // FrameLayout.
    addView(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.com_snddlive_view_player_progress, this, false))

    this.initListener()
  }

  fun setPlayerView(playView: PlayBackPlayerView?) {
    this.playView = playView
  }

  private fun initListener() {
    val ivStartPause = findViewById<ImageView>(R.id.ivStartPause)
    ivStartPause.setOnClickListener { view ->
      AutoPointHelper.getInstance().trackClick(view)
      // The button does nothing while no player has been set.
      playView?.let { player ->
        if (player.isPlaying()) {
          player.pauseVideo()
        } else if (player.getPlayerState() == IGCVideoPlayerView.IGCPlayStatus.COMPLETED) {
          player.replay()
          replayPlayBackObserval.onNext("replay back")
        } else {
          player.resumeVideo()
        }
        // The icon is read back from the player's state after the call rather than assumed.
        setIsPlaying(player.isPlaying())
      }
    }
    val sbProgress = findViewById<SeekBar>(R.id.sbProgress)
    sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

      }

      // Set only between touch start and touch stop, so a seek is issued only at the end of a user
      // drag.
      private var isTracking: Boolean = false
      override fun onStartTrackingTouch(seekBar: SeekBar) {
        isTracking = true
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
        AutoPointHelper.getInstance().trackClick(seekBar)
        if (isTracking) {
          // The progress is a percentage, e.g. 50 with totalDuration 3600 seeks to 1800;
          // multiplying before dividing keeps integer precision.
          playView?.seekVideo(seekBar.progress * totalDuration / 100)
        }
        isTracking = false
      }
    })

    val tvProgressDefinition = findViewById<TextView>(R.id.tvProgressDefinition)
    tvProgressDefinition.setOnClickListener { view ->
      AutoPointHelper.getInstance().trackClick(view)
      progressClickObserval.onNext(true)
    }

  }

  fun setQuanlity(quanlity: VideoQuanlity) {
    val strQuanlity = when (quanlity) {
      VideoQuanlity.LOW -> IGCConstants.qualityShortFirst
      VideoQuanlity.MID -> IGCConstants.qualityShortSecond
      VideoQuanlity.HIGH -> IGCConstants.qualityShortThird
    }
    val tvProgressDefinition = findViewById<TextView>(R.id.tvProgressDefinition)

    tvProgressDefinition.text = strQuanlity
  }

  /**
   * Redraws the labels and bar using whatever duration was last stored.
   */
  fun setCurrentPosition(position: Int) {
    this.curPosition = position
    updateVideoPosition()
  }

  fun setDuration(duration: Int) {
    this.totalDuration = duration
  }

  fun setIsPlaying(isPlaying: Boolean) {
    if (isPlaying) {
      val ivStartPause = findViewById<ImageView>(R.id.ivStartPause)
      ivStartPause?.setImageResource(R.mipmap.live_video_back_pause)
    } else {
      val ivStartPause = findViewById<ImageView>(R.id.ivStartPause)
      ivStartPause?.setImageResource(R.mipmap.live_video_back_play)
    }
  }

  private fun updateVideoPosition() {
    val durationTime = FormatUtils.formatDurationHmsCompact(totalDuration)
    val curDuration = FormatUtils.formatDurationHmsCompact(curPosition)
    val tvProgressCurrentTime = findViewById<TextView>(R.id.tvProgressCurrentTime)
    tvProgressCurrentTime.text = curDuration

    val tvProgressSeparator = findViewById<TextView>(R.id.tvProgressSeparator)
    tvProgressSeparator?.visibility = VISIBLE

    val tvProgressTotalTime = findViewById<TextView>(R.id.tvProgressTotalTime)
    tvProgressTotalTime?.text = durationTime

    val sbProgress = findViewById<SeekBar>(R.id.sbProgress)
    // For example, curPosition 900 of 3600 gives 25; a zero duration shows 0 instead of dividing
    // by zero.
    sbProgress?.progress = if (totalDuration == 0) 0 else curPosition * 100 / totalDuration
  }

  fun setDifinitionVisible(visible: Boolean) {
    val tvProgressDefinition = findViewById<TextView>(R.id.tvProgressDefinition)
    // GONE also frees the label's space in the layout.
    tvProgressDefinition.visibility = if (visible) View.VISIBLE else View.GONE
  }
}
