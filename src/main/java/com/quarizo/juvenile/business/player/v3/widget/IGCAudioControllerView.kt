/*
 * Inflates a fixed audio-controller layout and exposes its timer, speed, previous, next and play
 * controls. Callers attach actions through the click methods, each of which wraps the given block
 * in an OnRepeatClickListener on one view. The remaining methods change the play button's image
 * and start or stop a RotateLoading indicator. All of them rely on the view lookups done in the
 * three-argument constructor, so they work only for views built with a non-null context.
 */
package com.quarizo.juvenile.business.player.v3.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.quarizo.juvenile.R
import com.quarizo.juvenile.widget.RotateLoading
import com.quarizo.libwidget.banner.listener.OnRepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class IGCAudioControllerView : ConstraintLayout {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so this is the only place where the layout is
     * inflated and the references are bound.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (context != null) {
            // Passing this as the root attaches the layout to this view, which lets the
            // findViewById calls below find its children.
            AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_audio_controller_view, this)
            ivTimer = findViewById<ImageView>(R.id.ivTimer)
            ivSpeed = findViewById<ImageView>(R.id.ivSpeed)
            tvTimer = findViewById<IGCTextView>(R.id.tvTimer)
            tvSpeed = findViewById<IGCTextView>(R.id.tvSpeed)
            ivPreAudio = findViewById<ImageView>(R.id.ivPreAudio)
            ivNextAudio = findViewById<ImageView>(R.id.ivNextAudio)
            playButton = findViewById<ImageView>(R.id.playButton)
            playRotateLoading = findViewById<RotateLoading>(R.id.playRotateLoading)
            tvTimer.text = "定时"
            tvSpeed.text = "倍速"
        }
    }

    /**
     * Assigned only in the constructor; with a null context they stay unassigned, and reading any
     * of them throws UninitializedPropertyAccessException.
     */
    lateinit var ivTimer: ImageView
    lateinit var ivSpeed: ImageView
    lateinit var tvTimer: IGCTextView
    lateinit var tvSpeed: IGCTextView
    lateinit var ivPreAudio: ImageView
    lateinit var ivNextAudio: ImageView
    lateinit var playButton: ImageView
    lateinit var playRotateLoading: RotateLoading

    /**
     * setOnClickListener replaces any earlier listener, so a second call keeps only the latest
     * block; the other click methods behave the same way.
     */
    fun timerClick(block: () -> Unit) {
        ivTimer.setOnClickListener(object : OnRepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                block()
            }
        })
    }

    fun speedClick(block: () -> Unit) {
        ivSpeed.setOnClickListener(object : OnRepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                block()
            }
        })
    }

    fun preClick(block: () -> Unit) {
        ivPreAudio.setOnClickListener(object : OnRepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                block()
            }
        })
    }

    fun nextClick(block: () -> Unit) {
        ivNextAudio.setOnClickListener(object : OnRepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                block()
            }
        })
    }

    fun playClick(block: () -> Unit) {
        playButton.setOnClickListener(object : OnRepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                block()
            }
        })
    }

    fun startLoading() {
        playRotateLoading.start()
    }

    fun stopLoading() {
        playRotateLoading.stop()
    }

    /**
     * Shows the player_play_button image, while stopState shows player_pause_button; neither
     * method touches the loading indicator.
     */
    fun playState() {
        playButton.setImageResource(R.mipmap.player_play_button)
    }

    fun stopState() {
        playButton.setImageResource(R.mipmap.player_pause_button)
    }
}
