/*
 * Shows a centered, wrap-content dialog when live room loading fails, with retry and exit buttons.
 * initData finds the two text views through ViewFinder over the content view and wires their click
 * listeners. Retry forwards to the router listener given by setRouterListener, choosing re-entry
 * or a no-op handler from the handleWay argument, while exit finishes the hosting activity. Each
 * method apart from onDestroyView first asks PatchProxy and returns early when it reports the call
 * as supported. The router listener must be set before a retry click for that click to do more
 * than tracking.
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

class LoadFailedDialog : LiveBaseDialog() {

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
        // When the proxy reports support, the size and gravity defaults below are skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(windowParams), this, changeQuickRedirect, false, 13322, arrayOf<Class<*>>(WindowManager.LayoutParams::class.java), Void.TYPE).isSupported) return
        // Sizes the window to its content and centers it instead of letting it fill the screen.
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
    }

    override fun initData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState, persistentState), this, changeQuickRedirect, false, 13323, arrayOf<Class<*>>(Bundle::class.java, Bundle::class.java), Void.TYPE).isSupported) return
        super.clearTitle()
        // contentView!! throws when it is null, so initData must run once the content view exists.
        viewHolder = ViewFinder.create(contentView!!)
        // The casts throw if the layout lacks these ids, because a null from the safe calls cannot
        // be cast to a non-null TextView.
        textRetry = viewHolder?.findCachedView(R.id.text_retry)?.view as TextView
        textExit = viewHolder?.findCachedView(R.id.text_exit)?.view as TextView
        textRetry.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                // Click tracking runs before the patch check, and trackViewOnClick runs on both
                // the patched and the normal return path, so each click reaches both trackers.
                AutoPointHelper.getInstance().trackClick(view)
                // Here this is the listener object, not the dialog, and it is what PatchProxy
                // receives.
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13328, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (null != routerListener) {
                    // Bundle.getInt yields 0 for a missing key, so an absent handleWay means
                    // re-entry; null arguments give null and fall to else, as does a value such as
                    // 2, which calls doHandleErrorNothing.
                    val handleWay = arguments?.getInt("handleWay")
                    when (handleWay) {
                        // Values 0 and 1 lead to the same re-entry call.
                        0 -> {
                            routerListener?.doReEnterRoom()
                        }
                        1 -> {
                            routerListener?.doReEnterRoom()
                        }
                        else -> {
                            routerListener?.doHandleErrorNothing()
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        textExit.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13329, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // Exit closes the whole hosting activity, not only this dialog; once detached,
                // activity is null and nothing is closed.
                activity?.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13324, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Clears the dialog background before the base onStart runs; context!! throws if the
        // dialog is not attached.
        setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent))
        super.onStart()
    }

    fun setRouterListener(routerListener: LiveRoomRouterListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(routerListener), this, changeQuickRedirect, false, 13325, arrayOf<Class<*>>(LiveRoomRouterListener::class.java), Void.TYPE).isSupported) return
        // The listener is kept until replaced, and only the retry button reads it.
        this.routerListener = routerListener
    }

    fun clearCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13327, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        cache?.clear()
    }

    /**
     * This override has no PatchProxy check of its own, so whether the cache is cleared depends on
     * the check inside clearCache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
