/*
 * Shows a voice-message style button for one audio URL. The button's width grows with the clip's
 * duration, and it starts or stops playback through the shared AudioPlayerUtil singleton.
 * initAudioPlay must be called first: it rebuilds the inflated content, stores the URL and
 * duration, sizes the guideline, sets up the delete icon, registers this view as a player listener
 * and copies the player's current state onto the icon. Clicks call play or stop based on
 * PLAY_STATUE. The player's onReady, onStop and onComplete callbacks are filtered by URL and start
 * or stop the animated icon. Every method first offers the call to PatchProxy, which can take it
 * over when changeQuickRedirect is set.
 */
package com.quarizo.exercises.widgets.audioplaybtn

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.support.constraint.ConstraintLayout
import android.support.constraint.Guideline
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.quarizo.exercises.R
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class AudioPlayView : RelativeLayout, AudioPlayerUtil.IAudioPlayerListerner {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 空闲
    private var PLAY_STATUE_STOP = 0
    // 播放
    private val PLAY_STATUE_PLAYING = 1

    /**
     * Only onReady and onStop change this state, and the click handler reads it to choose between
     * stop and play.
     */
    private var PLAY_STATUE: Int = PLAY_STATUE_STOP// 是否播放中

    private var maudioUrl = ""
    private var mautioDuration = 0
    private var innerContent: View? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Can be called again on the same view: the earlier content is removed and rebuilt each time,
     * so no old child views or listeners remain.
     */
    fun initAudioPlay(audioUrl: String, duration: Int, onDelClickListener: OnClickListener?) {
        if (PatchProxy.proxy(arrayOf(audioUrl, duration, onDelClickListener), this, changeQuickRedirect, false, 4301, arrayOf(String::class.java, Int::class.java, View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        removeAllViews()
        initView()
        maudioUrl = audioUrl
        mautioDuration = duration
        var tvTotalDuration = innerContent?.findViewById<IGCTextView>(R.id.tvTotalDuration)
        var audioGuideLine = innerContent?.findViewById<Guideline>(R.id.audio_guide_line)
        tvTotalDuration?.text = mautioDuration.toString() + "\""
        // The guideline's percent sets how wide the bubble is. The scale is piecewise linear and
        // continuous from 6 seconds on. For example, 8 s gives (2·0.1/4)+0.25 = 0.30, 20 s gives
        // 0.45, and 100 s gives (30·0.35/230)+0.65 ≈ 0.696.
        var layoutParams = audioGuideLine?.layoutParams as ConstraintLayout.LayoutParams
        // Clips of 4 seconds or less, including zero or negative durations, all get the 0.24
        // floor.
        if (mautioDuration <= 4) {
            layoutParams.guidePercent = 0.24f
        } else if (mautioDuration <= 6) {
            layoutParams.guidePercent = 0.25f
        } else if (mautioDuration <= 10) {
            //父布局最大宽度的35%
            layoutParams.guidePercent = ((mautioDuration - 6) * (0.35 - 0.25) / 4 + 0.25f).toFloat()
        } else if (mautioDuration <= 20) {
            //父布局最大宽度的45%
            layoutParams.guidePercent = ((mautioDuration - 10) * (0.45 - 0.35) / 10 + 0.35f).toFloat()
        } else if (mautioDuration <= 40) {
            //父布局最大宽度的55%
            layoutParams.guidePercent = ((mautioDuration - 20) * (0.55 - 0.45) / 20 + 0.45f).toFloat()
        } else if (mautioDuration <= 70) {
            //父布局最大宽度的65%
            layoutParams.guidePercent = ((mautioDuration - 40) * (0.65 - 0.55) / 30 + 0.55f).toFloat()
        } else {
            // Above 70 s the percent climbs 0.35 over a 230-second span, so 300 s reaches exactly
            // 1.0.
            layoutParams.guidePercent = ((mautioDuration - 70) * (1.0 - 0.65) / 230 + 0.65f).toFloat()
        }
        audioGuideLine?.layoutParams = layoutParams


        var ivDel = innerContent?.findViewById<DDImageView>(R.id.iv_select_del)
        // A null listener hides the delete icon and clears any handler left over from an earlier
        // call.
        if (onDelClickListener == null) {
            ivDel?.setOnClickListener(null)
            ivDel?.visibility = View.GONE
        } else {
            ivDel?.visibility = View.VISIBLE
            ivDel?.setOnClickListener(onDelClickListener)
        }
        // 恢复之前的播放状态
        if (AudioPlayerUtil.instance.isPlaying()) {
            // onReady and onStop ignore URLs other than maudioUrl. So this only changes the icon
            // when the player's current track belongs to this view.
            this.onReady(AudioPlayerUtil.instance.currentUrl)
        } else {
            this.onStop(AudioPlayerUtil.instance.currentUrl, false)
        }

    }

    private fun play() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4302, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // An empty URL (for example, before initAudioPlay is called) makes a click do nothing.
        if (!TextUtils.isEmpty(maudioUrl)) {
            try {
                AudioPlayerUtil.instance.play(maudioUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Stops the singleton player whatever it is playing, not only this view's URL. The icon is
     * reset later through the onStop callback.
     */
    fun stop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4303, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        try {
            AudioPlayerUtil.instance.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onReady(url: String) {
        if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 4304, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Every registered view receives every player event, so each one reacts only to its own
        // URL.
        if (maudioUrl.equals(url)) {
            PLAY_STATUE = PLAY_STATUE_PLAYING
            // Any running view animation is cleared before the frame-animation background is set
            // and started.
            findViewById<ImageView>(R.id.imgAudionIcon).clearAnimation()
            val audioStatus = innerContent?.findViewById<ImageView>(R.id.imgAudionIcon)
            audioStatus?.setBackgroundResource(R.drawable.audio_play_gif)
            val audioDraw = audioStatus?.background
            if (audioDraw is AnimationDrawable) {
                audioDraw.start()
            }
        }
    }

    override fun onStop(url: String, preStopAudio: Boolean) {
        // The Boolean is passed to the proxy as a byte.
        if (PatchProxy.proxy(arrayOf(url, (if (preStopAudio) 1 else 0).toByte()), this, changeQuickRedirect, false, 4305, arrayOf(String::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        if (maudioUrl.equals(url)) {
            PLAY_STATUE = PLAY_STATUE_STOP
            val audioStatus = innerContent?.findViewById<ImageView>(R.id.imgAudionIcon)
            val audioDraw = audioStatus?.background
            if (audioDraw is AnimationDrawable) {
                audioDraw.stop()
            }
            // Swaps the background back to the static icon after the animation stops.
            audioStatus?.setBackgroundResource(R.drawable.pra_icon_playing_3)
        }
    }

    /**
     * Stops the animation and restores the static icon when this view's clip finishes. PLAY_STATUE
     * is not changed here.
     */
    override fun onComplete(url: String) {
        if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 4306, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (maudioUrl.equals(url)) {
            val audioDraw = findViewById<ImageView>(R.id.imgAudionIcon).background
            if (audioDraw is AnimationDrawable) {
                audioDraw.stop()
            }
            findViewById<ImageView>(R.id.imgAudionIcon).setBackgroundResource(R.drawable.pra_icon_playing_3)
        }
    }

    /**
     * 初始化
     */
    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4307, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Inflated without a parent and then added with MATCH_PARENT, so the inner layout fills
        // this RelativeLayout.
        innerContent = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.comp_exercises_audio_play_btn_inner, null)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        addView(innerContent, layoutParams)
        innerContent?.setOnClickListener(object : OnClickListener {

            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                // Inside the anonymous listener, this is the listener object, and
                // changeQuickRedirect still resolves to the view's companion field.
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 4312, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // When an external listener is set, it replaces the built-in play/stop toggle
                // entirely.
                if (mClickListerner != null) {
                    mClickListerner?.onClick(v)
                } else {
                    if (PLAY_STATUE == PLAY_STATUE_PLAYING) {
                        stop()
                    } else if (PLAY_STATUE == PLAY_STATUE_STOP) {
                        play()
                    }
                }
                // The click is reported to Sensors Data on both return paths.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        AudioPlayerUtil.instance.removeListener(this)// 先移除后添加之间在监听
        AudioPlayerUtil.instance.addListener(this)
    }

    /**
     * Set it before clicks happen. It is read at click time, not when the listener is created.
     */
    var mClickListerner: OnClickListener? = null

    /**
     * 手动实现 onDettachedFromWindow
     */

    fun dropListerner() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4308, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Registration happens in initView and is never undone automatically by this class, so the
        // owner must call this when discarding the view.
        AudioPlayerUtil.instance.removeListener(this)
    }

    /**
     * Supplies the view's own Context to AudioPlayerUtil through the listener interface.
     */
    override fun getRefContext(): Context {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4309, arrayOf<Class<*>>(), Context::class.java)
        if (result.isSupported) {
            return result.result as Context
        }
        return context
    }
}
