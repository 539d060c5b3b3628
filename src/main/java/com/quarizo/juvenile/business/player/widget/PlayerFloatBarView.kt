/*
 * Renders a floating audio bar with play-list, previous, play/pause, next and article buttons over
 * the shared PlayerManager. Taps on previous, next and play/pause go through
 * AudioControllerHelper, while the other two buttons open PlayListDialog or the article page. The
 * play icon is kept in step both by doPlay and by a player listener that is registered only while
 * the view is attached to a window. prevAndWordState lets a caller enable or disable the article
 * button from an AudioEntity.
 */
package com.quarizo.juvenile.business.player.widget

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quarizo.setSafeClickListener
import com.quarizo.core.models.AudioEntity
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.PlayListDialog
import com.quarizo.juvenile.business.player.widget.audio.helper.AudioControllerHelper
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.ToastUtil
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.widget_float_player_bar.view.*

class PlayerFloatBarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation must come first: property initializers and init blocks run in source order,
        // and the click wiring below reaches the synthetic views from this layout.
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.widget_float_player_bar, this)
    }

    // Created after inflation and before the click handlers that call prev, next and togglePlay on
    // it.
    private val controllerHelper = AudioControllerHelper(context)

    init {
        // Each handler first passes the clicked view to the PatchProxy guard and does nothing more
        // when that guard reports the call as supported.
        ivPlayerList.setSafeClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 8186, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setSafeClickListener
            }
            // A new PlayListDialog is built from this view's context on each tap.
            PlayListDialog(context).show()
        }
        ivPrevious.setSafeClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 8187, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setSafeClickListener
            }
            controllerHelper.prev()
        }
        ivPlay.setSafeClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 8188, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setSafeClickListener
            }
            doPlay()
        }
        ivNext.setSafeClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 8189, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setSafeClickListener
            }
            controllerHelper.next()
        }
        ivPlayerArticle.setSafeClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 8190, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setSafeClickListener
            }
            goWordAudio()
        }

    }

    private fun doPlay() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8179, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The icon is picked from isPlaying2, read right after the toggle. It shows
        // audio_icon_pause_top when that reports playing and audio_icon_play_top otherwise, the
        // same pair the listener's onPlay and onPause set.
        controllerHelper.togglePlay()
        if (PlayerManager.getInstance().isPlaying2) {
            ivPlay.setImageResource(R.drawable.audio_icon_pause_top)
        } else {
            ivPlay.setImageResource(R.drawable.audio_icon_play_top)
        }
    }


    private fun goWordAudio() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8180, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Falls to the toast when there is no current audio or its audioArticleUrl is null or
        // empty. The h5 route is opened only with a non-empty URL, passed under the key
        // params_url.
        if (PlayerManager.getInstance().currentPlayingAudio != null && !TextUtils.isEmpty(PlayerManager.getInstance().currentPlayingAudio!!.audioArticleUrl)) {
            val url = PlayerManager.getInstance().currentPlayingAudio!!.audioArticleUrl
            val bundle = Bundle()
            bundle.putString("params_url", url)
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/h5", bundle)
        } else {
            ToastUtil.showToast("暂无文稿信息")
        }
    }

    // A docSwitch equal to 1 enables the article button and shows icon_word. Any other value, such
    // as 0, makes it disabled and unclickable so its handler cannot fire, and shows
    // audio_icon_article_disabled.
    fun prevAndWordState(audioEntity: AudioEntity) {
        if (PatchProxy.proxy(arrayOf<Any>(audioEntity), this, changeQuickRedirect, false, 8181, arrayOf<Class<*>>(AudioEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        if (audioEntity.docSwitch == 1) {
            ivPlayerArticle.isClickable = true
            ivPlayerArticle.isEnabled = true
            ivPlayerArticle.setImageResource(R.drawable.icon_word)
        } else {
            ivPlayerArticle.isClickable = false
            ivPlayerArticle.isEnabled = false
            ivPlayerArticle.setImageResource(R.drawable.audio_icon_article_disabled)
        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8182, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onAttachedToWindow()
        // Adding the listener here and removing it in onDetachedFromWindow limits PlayerManager's
        // reference to this listener to the time the view is in a window.
        PlayerManager.getInstance().addListener2(playerListener)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8183, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        PlayerManager.getInstance().removeListener2(playerListener)
    }

    // Keeps ivPlay in step when playback changes come from outside this bar; each callback touches
    // only the play icon.
    private val playerListener = object : PlayerListenerAdapter() {
        override fun onPlay() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8191, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            ivPlay.setImageResource(R.drawable.audio_icon_pause_top)
        }

        override fun onPause() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8192, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            ivPlay.setImageResource(R.drawable.audio_icon_play_top)
        }

        override fun onProgress(isPlaying: Boolean, progress: Int, duration: Int, secondProgress: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(isPlaying, progress, duration, secondProgress), this, changeQuickRedirect, false, 8193, arrayOf<Class<*>>(java.lang.Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
                return
            }
            ivPlay.setImageResource(R.drawable.audio_icon_pause_top)
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
