/*
 * Shows a live-broadcast status badge made of a GIF and a LiveStatusTextView, whose background and
 * GIF animation follow one of the three LIVE_STATE values. onFinishInflate caches the GIF's
 * drawable in gifDrawableField. updateStatus then starts or stops that drawable, swaps the
 * background and passes the same status to the label view, so it must not run before inflation has
 * finished. Each method first asks PatchProxy and returns early when PatchProxy reports the call
 * as supported.
 */
package com.quarizo.bizwidget.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.quarizo.bizwidget.view.LiveStatusTextView.LIVE_STATE
import com.quarizo.libbizwidget.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class LiveStatusLayout : LinearLayout  {

    private lateinit var gifDrawableField: GifDrawable

    /**
     * Reading this before onFinishInflate throws, because the lateinit backing field is still
     * unset.
     */
    var gifDrawable: GifDrawable
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 515, arrayOfNulls(0), GifDrawable::class.java)
            if (result.isSupported) {
                return result.result as GifDrawable
            }
            return gifDrawableField
        }
        set(gifDrawable) {
            if (PatchProxy.proxy(arrayOf(gifDrawable), this, changeQuickRedirect, false, 516, arrayOf(GifDrawable::class.java), Void.TYPE).isSupported) {
                return
            }
            this.gifDrawableField = gifDrawable
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onFinishInflate() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 517, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        super.onFinishInflate()
        val liveView = findViewById<View>(R.id.gif_living)
        // Assumes the child gif_living is a GifImageView holding a GifDrawable; any other layout
        // makes one of the casts throw ClassCastException.
        gifDrawableField = (liveView as GifImageView).drawable as GifDrawable
    }

    /**
     * Loaded in a property initializer, so this runs during construction rather than on inflation.
     */
    val left: Drawable = resources.getDrawable(R.drawable.icon_headline_play)

    fun updateStatus(@LIVE_STATE.Status status: Int) {
        if (PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 518, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // A value other than the three constants changes neither the GIF nor the background, but
        // it is still passed to the label below.
        when (status) {
            LIVE_STATE.READY -> {
                findViewById<View>(R.id.gif_living).visibility = View.GONE
                gifDrawableField.stop()
                setBackgroundResource(R.drawable.bg_label_live_ready)
            }
            LIVE_STATE.LIVING -> {
                findViewById<View>(R.id.gif_living).visibility = View.VISIBLE
                gifDrawableField.start()
                setBackgroundResource(R.drawable.bg_label_live_living)
            }
            LIVE_STATE.FINISH -> {
                findViewById<View>(R.id.gif_living).visibility = View.GONE
                gifDrawableField.stop()
                setBackgroundResource(R.drawable.bg_label_live_finish)
            }
        }
        (findViewById<View>(R.id.tv_label_living) as LiveStatusTextView).updateStatus(status)
    }

    companion object {
        // Hot-patch redirect consulted by PatchProxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
