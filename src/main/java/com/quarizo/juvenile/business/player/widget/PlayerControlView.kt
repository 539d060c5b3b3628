/*
 * Shows a play control whose single image reflects playback state. The constructor inflates
 * widget_player_control into this FrameLayout, and callers then pass a PlayerState to
 * setPlayerState to swap the image on ivPlay.
 */
package com.quarizo.juvenile.business.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quarizo.juvenile.R
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.widget_player_control.view.*

class PlayerControlView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Runs during construction, so ivPlay, which is looked up in the inflated layout, exists
        // before any setPlayerState call.
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.widget_player_control, this)
    }


    fun setPlayerState(state: PlayerState) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the method
        // returns at once and the image is left unchanged. The same guard opens each method in
        // these files.
        if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 8174, arrayOf<Class<*>>(PlayerState::class.java), Void.TYPE).isSupported) {
            return
        }
        // Each state replaces the whole drawable on ivPlay, so the last call wins; STATE_LOADING
        // sets anim_minibar_rotate in place of a static icon.
        when (state) {
            PlayerState.STATE_PLAYING -> {
                ivPlay.setImageResource(R.drawable.audio_icon_playing)
            }
            PlayerState.STATE_PAUSE -> {
                ivPlay.setImageResource(R.drawable.audio_icon_play_pause)

            }
            PlayerState.STATE_LOADING -> {
                ivPlay.setImageResource(R.drawable.anim_minibar_rotate)
            }
        }
    }


    enum class PlayerState {
        STATE_PLAYING, STATE_PAUSE, STATE_LOADING
    }

    companion object {

        const val STATE_PLAYING = 1
        const val STATE_PAUSE = 2
        const val STATE_LOADING = 3

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
