/*
 * Inflates a top bar layout into this FrameLayout and turns taps on its back, screen and share
 * icons into string events pushed through three PublishProcessors that callers can subscribe to or
 * replace. The constructor chain ends in the three-argument constructor, which inflates the layout
 * before wiring the click handlers, because the handlers need the icons to exist. Tapping screen
 * or share also hides the whole bar, and setOrientation shows it again only in portrait. Each
 * method first calls PatchProxy.proxy and returns without acting when it reports the call as
 * supported.
 */
package com.quarizo.bizwidget.demandplayer

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quarizo.libbizwidget.R
import com.quarizo.onClick
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.processors.PublishProcessor

/**
 * 顶部title
 */
class IGCPlayerTopView: FrameLayout {
    /**
     * Emits "playBack" on each back tap. The click lambda reads this property at tap time, so a
     * replacement processor receives later taps.
     */
    var playBackProcess: PublishProcessor<String> = PublishProcessor.create<String>()
        set(playBackProcess) {
            if (PatchProxy.proxy(arrayOf<Any>(playBackProcess), this, changeQuickRedirect, false, 288, arrayOf<Class<*>>(PublishProcessor::class.java), Void.TYPE).isSupported) {
                return
            }
            field = playBackProcess
        }

    /**
     * Emits "playScreen" on each screen tap. As with the back processor, the current value is read
     * at tap time.
     */
    var playScreenTvProcess: PublishProcessor<String> = PublishProcessor.create<String>()
        set(playScreenTvProcess) {
            if (PatchProxy.proxy(arrayOf<Any>(playScreenTvProcess), this, changeQuickRedirect, false, 289, arrayOf<Class<*>>(PublishProcessor::class.java), Void.TYPE).isSupported) {
                return
            }
            field = playScreenTvProcess
        }

    /**
     * Emits "playShare" on each share tap. Its setter follows the same early-return rule as the
     * other two.
     */
    var shareTvProcess: PublishProcessor<String> = PublishProcessor.create<String>()
        set(shareTvProcess) {
            if (PatchProxy.proxy(arrayOf<Any>(shareTvProcess), this, changeQuickRedirect, false, 290, arrayOf<Class<*>>(PublishProcessor::class.java), Void.TYPE).isSupported) {
                return
            }
            field = shareTvProcess
        }

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing attachToRoot as true places the inflated children directly under this view, so
        // the findViewById calls below find them.
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_player_top_view, this, true)
        // Must run after inflation, since initEvent looks up the three icons by id.
        initEvent()
    }

    fun setTitle(text: String) {
        if (PatchProxy.proxy(arrayOf<Any>(text), this, changeQuickRedirect, false, 291, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The title view is looked up on every call rather than cached.
        val tvPlayerTitle = findViewById<TextView>(R.id.tvPlayerTitle)
        tvPlayerTitle.text = text
    }

    private fun initEvent() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 292, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val ivPlayerBack: ImageView = findViewById(R.id.ivPlayerBack) as ImageView
        ivPlayerBack.onClick { playBackProcess.onNext("playBack") }

        val ivPlayerScreen: ImageView = findViewById(R.id.ivPlayerScreentv) as ImageView
        ivPlayerScreen.onClick {
            playScreenTvProcess.onNext("playScreen")
            // This hides this whole bar after emitting, not just the tapped icon.
            setTopContentVisible(false)
        }

        val ivPlayerShare: ImageView = findViewById(R.id.ivPlayerSharetv) as ImageView
        ivPlayerShare.onClick {
            shareTvProcess.onNext("playShare")
            setTopContentVisible(false)
        }
    }

    fun setOrientation(orientation: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(orientation), this, changeQuickRedirect, false, 293, arrayOf<Class<*>>(java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        //设置横竖屏内容可见性
        setTopContentVisible(orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    fun setScreenTvVisible(isShow: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isShow) 1 else 0).toByte()), this, changeQuickRedirect, false, 294, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        val ivPlayerScreen: ImageView = findViewById(R.id.ivPlayerScreentv) as ImageView
        // GONE rather than INVISIBLE, so the hidden icon also gives up its space in the layout.
        ivPlayerScreen.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    fun setPlayerShareVisible(isShow: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isShow) 1 else 0).toByte()), this, changeQuickRedirect, false, 295, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        val ivPlayerShare: ImageView = findViewById(R.id.ivPlayerSharetv) as ImageView
        ivPlayerShare.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    fun setTopContentVisible(isShow: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isShow) 1 else 0).toByte()), this, changeQuickRedirect, false, 296, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // This sets this view's own visibility, so the title and all icons show or hide together.
        visibility = if (isShow) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field, which every PatchProxy.proxy call in this
         * class receives.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
