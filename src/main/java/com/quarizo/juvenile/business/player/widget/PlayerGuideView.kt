/*
 * Draws an overlay guide for the player that the user taps through. The constructor inflates
 * widget_player_guide, sets the background color and wires the tap handling. showGuide makes both
 * the overlay and its tipCollection visible.
 */
package com.quarizo.juvenile.business.player.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quarizo.juvenile.R
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.widget_player_guide.view.*

class PlayerGuideView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.widget_player_guide, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_000000_40))
        // A tap first reveals the hidden tips; once they are shown, a tap hides the guide
        setOnClickListener { view ->
            AutoPointHelper.getInstance().trackClick(view)
            // AutoPointHelper records the tap before the guard.
            // SensorsDataAutoTrackHelper.trackViewOnClick runs on both the early-return path and
            // the normal path, so each tap reaches both trackers.
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 8197, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            // Example: tips that are GONE become VISIBLE on the first tap, and a second tap sets
            // the guide itself to GONE. Tips that are INVISIBLE count as shown, so that tap hides
            // the guide.
            if (tipCollection.visibility == View.GONE) {
                tipCollection.visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    fun showGuide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8194, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Because tipCollection is made visible too, the next tap on the guide hides it at once
        // instead of first revealing the tips.
        visibility = View.VISIBLE
        tipCollection.visibility = View.VISIBLE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
