package com.quarizo.livepanel.ui.liveplayback.controller

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.baijiahulian.player.BJPlayerView
import com.baijiahulian.player.playerview.IPlayerBottomContact
import com.baijiahulian.player.playerview.IPlayerTopContact
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.liveplayback.activity.PBRouterListener
import com.quarizo.livepanel.ui.utils.TimeFormatter

/**
 * The playback screen's controller bar (pb_player_controller_view), set on the player as both its
 * top and bottom view: play/pause, the position, duration and seek bar, the speed and definition
 * labels (a tap asks the screen for their lists) and the media panel switch, which shows or hides
 * the video. While a new definition loads the bar shows its loading placeholder.
 */
class PlaybackBottomPresenter(private val view: View, private val playerView: BJPlayerView)
    : IPlayerTopContact.TopView, IPlayerBottomContact.BottomView {

    /**
     * Either onBind sets this same field, so the last bound player wins. Play/pause and seeks do
     * nothing while it is null.
     */
    private var player: IPlayerBottomContact.IPlayer? = null
    private var routerListener: PBRouterListener? = null

    private val playButton: ImageView = view.findViewById(R.id.pb_controller_play)
    private val positionText: TextView = view.findViewById(R.id.pb_controller_position)
    private val durationText: TextView = view.findViewById(R.id.pb_controller_duration)
    private val seekBar: SeekBar = view.findViewById(R.id.pb_controller_seek)
    private val rateText: TextView = view.findViewById(R.id.pb_controller_rate)
    private val definitionText: TextView = view.findViewById(R.id.pb_controller_definition)
    private val mediaPanelText: TextView = view.findViewById(R.id.pb_controller_media_panel)
    private val placeholder: View = view.findViewById(R.id.pb_controller_placeholder)

    private var currentPosition = 0
    private var duration = 0
    /**
     * True while the user drags the thumb. The player's position reports then leave the thumb and
     * label alone, so they do not jump back under the finger.
     */
    private var isTracking = false

    init {
        playButton.setOnClickListener {
            val p = player ?: return@setOnClickListener
            if (p.isPlaying) p.pauseVideo() else p.playVideo()
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Player-driven changes update the label in setCurrentPosition; this covers
                    // only the user's drag.
                    positionText.text = TimeFormatter.formatSeconds(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTracking = false
                // Seeks once, on release, to the thumb's value. That value is in seconds because
                // the bar's max is the duration.
                player?.seekVideo(seekBar.progress)
            }
        })
        rateText.setOnClickListener { routerListener?.showChoseRateDlg() }
        definitionText.setOnClickListener { routerListener?.showChoseDefinitionDlg() }
        mediaPanelText.setOnClickListener {
            // INVISIBLE rather than GONE keeps the player's place in the layout.
            playerView.visibility = if (playerView.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            mediaPanelText.isSelected = playerView.visibility == View.VISIBLE
        }
        // The switch starts selected to match a visible player; the tap handler keeps the two in
        // step.
        mediaPanelText.isSelected = true
    }

    fun setRouterListener(routerListener: PBRouterListener) {
        this.routerListener = routerListener
    }

    fun setDefinitionLabel(label: String) {
        definitionText.text = label
    }

    fun setRateLabel(label: String) {
        rateText.text = label
    }

    /** Shows the loading placeholder until the player plays again. */
    fun showPlaceholder() {
        placeholder.visibility = View.VISIBLE
    }

    /** Offline rooms have no media panel: the switch is hidden. */
    fun setShowMediaPanel(show: Boolean) {
        mediaPanelText.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The last position the player reported, in seconds. */
    fun getCurrentPosition(): Int = currentPosition

    override fun onBind(player: IPlayerBottomContact.IPlayer) {
        this.player = player
    }

    override fun onBind(player: IPlayerTopContact.IPlayer) {
        this.player = player
    }

    override fun setTitle(title: String?) {
        // The screen shows the section title in its own title bar.
    }

    override fun onBufferingUpdate(percent: Int) {
        // Scales the buffered share to the bar's max, e.g. duration 600, percent 25 gives 150.
        // Before setDuration the duration is 0, so this stays 0.
        seekBar.secondaryProgress = duration * percent / 100
    }

    override fun setCurrentPosition(position: Int) {
        // Stored even while dragging, so getCurrentPosition reports the player, not the thumb.
        currentPosition = position
        if (!isTracking) {
            seekBar.progress = position
            positionText.text = TimeFormatter.formatSeconds(position)
        }
    }

    override fun setDuration(duration: Int) {
        this.duration = duration
        // With max equal to the duration, progress and position share one unit.
        seekBar.max = duration
        durationText.text = TimeFormatter.formatSeconds(duration)
    }

    override fun setIsPlaying(isPlaying: Boolean) {
        playButton.isSelected = isPlaying
        if (isPlaying) {
            // The placeholder from showPlaceholder is cleared only here, on the first report that
            // the player is playing.
            placeholder.visibility = View.GONE
        }
    }

    override fun setOrientation(orientation: Int) {
    }
}
