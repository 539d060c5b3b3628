/*
 * Shows a dialog when playback fails to load, offering retry and exit actions. initData looks up
 * the two text views, sets the exit label and wires their clicks. Retry forwards to the registered
 * listener as either onRetry or onExit, depending on the arguments. Exit finishes the hosting
 * activity directly. The window is sized to its content, centred, and given a transparent
 * background when the dialog starts.
 */
package com.quarizo.livepanel.ui.liveplayback.error

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.utils.ViewFinder
import com.quarizo.livepanel.ui.watchlive.base.LiveBaseDialog

class LoadingFailedPlayBackDialog : LiveBaseDialog() {

    interface ILoadingFailPlayBackDialog {
        fun onExit()
        fun onRetry()
    }

    private lateinit var textRetry: TextView
    private lateinit var textExit: TextView
    private var viewHolder: ViewFinder? = null
    /**
     * Retry clicks do nothing while this is null, so set it through setRouterListener before the
     * dialog is shown.
     */
    private var routerListener: ILoadingFailPlayBackDialog? = null

    override fun getLayoutId(): Int = R.layout.dialog_load_failed

    override fun initData(savedInstanceState: Bundle?, extras: Bundle?) {

        super.clearTitle()
        val view = contentView
        viewHolder = ViewFinder.create(view!!)
        // The cast throws if the view is missing or is not a TextView.
        textRetry = viewHolder?.findCachedView(R.id.text_retry)?.view as TextView
        textExit = viewHolder?.findCachedView(R.id.text_exit)?.view as TextView
        textExit.text = context?.getString(R.string.text_loading_exit_playback)

        textRetry.setOnClickListener {
            if (routerListener != null) {
                val bundle = arguments
                // A "handleWay" of 0 means retry; anything else, or no value, means exit.
                val handleWay = bundle?.getInt("handleWay")
                if (handleWay == 0) {
                    routerListener?.onRetry()
                } else {
                    routerListener?.onExit()
                }
            }
        }

        // Exit bypasses the listener and closes the host activity.
        textExit.setOnClickListener {
            activity?.finish()
        }
    }

    override fun updateLayoutParams(windowParams: WindowManager.LayoutParams) {
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
    }

    override fun onStart() {
        setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent))
        super.onStart()
    }

    fun setRouterListener(routerListener: ILoadingFailPlayBackDialog) {
        this.routerListener = routerListener
    }

    companion object
}
