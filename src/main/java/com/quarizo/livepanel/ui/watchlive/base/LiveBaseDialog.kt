/*
 * Base for dialog fragments that place a subclass layout inside a shared frame with a title area.
 * onCreateDialog builds a titleless dialog that closes on an outside touch. onCreateView inflates
 * the frame and the content, calls initData and then subscribes the presenter. onStart sets the
 * background, dimming, animation and size through updateLayoutParams, and the size is applied
 * again on configuration changes. onDestroy unsubscribes, destroys and drops the presenter.
 */
package com.quarizo.livepanel.ui.watchlive.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.ColorInt
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import com.baijiahulian.livecore.utils.DisplayUtils
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.utils.ViewFinder
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

import kotlin.math.max

abstract class LiveBaseDialog : DialogFragment() {

    private var presenter: BasePresenter? = null
    var contentView: View? = null
        private set
    private var viewHelper: ViewFinder? = null
    /**
     * The value -1 means unset, and onStart then fills in live_white. A color of -1 passed to
     * setBackgroundColor is treated the same way.
     */
    private var backgroundColor = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflater = AutoPointInflater.wrap(inflater)
        // The frame layout holds the dialog_base_title_container and dialog_base_content views
        // that are looked up below.
        val rootView = inflater.inflate(R.layout.dialog_base, container)

        // Inflated with no parent, then added to the content frame by the following statement.
        contentView = inflater.inflate(getLayoutId(), null)
        viewHelper = ViewFinder.create(rootView)
        (viewHelper?.findCachedView(R.id.dialog_base_content)?.view as FrameLayout).addView(contentView)

        // initData receives the fragment arguments and runs before the presenter is subscribed.
        initData(savedInstanceState, arguments)
        presenter?.subscribe()

        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.LiveBaseDialogFragment)
        checkNotNull(dialog.window)

        dialog.apply {
            setCanceledOnTouchOutside(true)
            window!!.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                // The window starts out non-focusable, and the show listener below clears that
                // flag once the dialog is on screen.
                setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }

            if (Build.VERSION.SDK_INT >= 11) {
                // Copies the host activity's system UI visibility flags onto the dialog window.
                window!!.decorView.systemUiVisibility = activity!!.window.decorView.systemUiVisibility
            }

            // Once shown, make the dialog focusable again and refresh its window layout
            setOnShowListener(object : DialogInterface.OnShowListener {
                override fun onShow(di: DialogInterface?) {
                    // Clearing the flag alone does not reach a window that has already been added,
                    // so updateViewLayout pushes the changed attributes to the window manager.
                    this@LiveBaseDialog.dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    (activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(
                            this@LiveBaseDialog.dialog.window!!.decorView,
                            this@LiveBaseDialog.dialog.window!!.attributes)
                }
            })
        }
        return dialog
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        val window = checkNotNull(dialog.window)
        if (backgroundColor == -1) {
            backgroundColor = ContextCompat.getColor(context!!, R.color.live_white)
        }
        window.run {
            setBackgroundDrawable(ColorDrawable(backgroundColor))
        }

        val params = window.attributes
        params.dimAmount = 0.5f
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.windowAnimations = R.style.LiveBaseDialogAnim

        // Subclasses adjust size and position here, before the attributes are written back to the
        // window.
        updateLayoutParams(params)
        window.attributes = params
    }

    open fun updateLayoutParams(windowParams: WindowManager.LayoutParams) {
        // Takes the longer screen side whatever the orientation. On a 1080x1920 screen this is
        // 1920, which gives a full-width panel 960 px high in portrait, or a full-height panel 960
        // px wide in landscape, anchored bottom-end.
        val screenWidthPixels = max(DisplayUtils.getScreenHeightPixels(context), DisplayUtils.getScreenWidthPixels(context))
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
            windowParams.height = screenWidthPixels / 2
        } else {
            windowParams.width = screenWidthPixels / 2
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        }
        windowParams.gravity = Gravity.END or Gravity.BOTTOM

    }

    @CallSuper
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the size so that the half-screen panel follows the new orientation.
        val window = checkNotNull(dialog.window)
        val params = window.attributes
        applyWindowParams(params)
        window.attributes = params
    }

    private fun applyWindowParams(params: WindowManager.LayoutParams) {
        updateLayoutParams(params)
    }

    public fun setPresenter(presenter: BasePresenter?) {
        this.presenter = presenter
    }

    fun setBackgroundColor(@ColorInt color: Int): LiveBaseDialog {
        backgroundColor = color
        return this
    }

    fun clearTitle() {
        // Does nothing before onCreateView or after onDestroy, when viewHelper is null.
        viewHelper?.findCachedView(R.id.dialog_base_title_container)?.hide()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter?.unSubscribe()
            presenter?.destroy()
            presenter = null
        }
        viewHelper = null
    }

    override fun show(transaction: FragmentTransaction?, tag: String?): Int {
        // Any exception thrown while showing is swallowed, and -1 is returned in place of the
        // transaction id.
        return try {
            super.show(transaction, tag)
        } catch (e: Exception) {
            -1
        }
    }

    override fun dismiss() {
        // Dismisses only while the host activity exists and is not finishing. It allows state
        // loss, so it still works after the activity's state has been saved.
        if (activity != null && !activity!!.isFinishing) {
            super.dismissAllowingStateLoss()
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initData(savedInstanceState: Bundle?, bundle: Bundle?)
}
