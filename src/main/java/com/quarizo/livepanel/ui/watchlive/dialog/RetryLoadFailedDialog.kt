/*
 * Shows the same centered load-failed layout as LoadFailedDialog, but with a simpler retry. A
 * retry click asks the router listener to run its request again, and exit finishes the hosting
 * activity. initData binds the two text views through ViewFinder and attaches listeners that
 * report each click to both trackers. Most methods return early when PatchProxy reports the call
 * as supported, but setRouterListener stores the listener with no such check.
 */
package com.quarizo.livepanel.ui.watchlive.dialog

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.utils.ViewFinder
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener
import com.quarizo.livepanel.ui.watchlive.base.LiveBaseDialog
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RetryLoadFailedDialog : LiveBaseDialog() {

    private lateinit var textRetry: TextView
    private lateinit var textExit: TextView
    private var viewHolder: ViewFinder? = null
    private var routerListener: LiveRoomRouterListener? = null
    private var cache: HashMap<Int, View>? = null
    override fun getLayoutId(): Int = R.layout.dialog_load_failed

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun updateLayoutParams(windowParams: WindowManager.LayoutParams) {
        // A supported proxy call skips the wrap-content size and centering set below.
        if(PatchProxy.proxy(arrayOf<Any?>(windowParams),this,changeQuickRedirect,false,13337, arrayOf<Class<*>>(WindowManager.LayoutParams::class.java), Void.TYPE).isSupported) return
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
    }

    override fun initData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        if(PatchProxy.proxy(arrayOf<Any?>(savedInstanceState, persistentState),this,changeQuickRedirect,false,13338, arrayOf<Class<*>>(Bundle::class.java,Bundle::class.java), Void.TYPE).isSupported) return
        super.clearTitle()
        // This relies on the content view already existing, since the !! throws on null.
        viewHolder = ViewFinder.create(contentView!!)
        // A missing id leaves null, which the non-null TextView cast rejects with an exception.
        textRetry = viewHolder?.findCachedView(R.id.text_retry)?.view as TextView
        textExit = viewHolder?.findCachedView(R.id.text_exit)?.view as TextView
        textRetry.setOnClickListener(object : View.OnClickListener{
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                // The click is recorded before PatchProxy is consulted, and trackViewOnClick runs
                // on both exits from this handler.
                AutoPointHelper.getInstance().trackClick(view)
                // PatchProxy receives the listener object as this, not the dialog.
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13343, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // Without a router listener set, retry only tracks the click.
                routerListener?.doRequest()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        textExit.setOnClickListener(object : View.OnClickListener{
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13344, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // Finishing the activity ends the whole live room screen; a dialog without an
                // activity does nothing here.
                activity?.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    override fun onStart() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this, changeQuickRedirect,false,13339, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Makes the window background transparent ahead of the base onStart; a null context makes
        // the !! throw.
        setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent))
        super.onStart()
    }

    fun setRouterListener(routerListener: LiveRoomRouterListener) {
        // Whatever listener was stored last is the one that retry clicks call.
        this.routerListener = routerListener
    }

    fun clearCache() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this, changeQuickRedirect,false,13342, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        cache?.clear()
    }

    override fun onDestroyView() {
        // The base teardown runs first, then the cache is emptied unless the proxy handles
        // clearCache.
        super.onDestroyView()
        clearCache()
    }

}
