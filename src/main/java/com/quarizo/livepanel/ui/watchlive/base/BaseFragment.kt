/*
 * Base for fragments built from the layout given by getLayoutId. onCreateView inflates that layout
 * through AutoPointInflater, wraps the root in a ViewFinder, calls initViews and then subscribes
 * whatever presenter was set beforehand. onAttach records the host context, and onDestroy
 * unsubscribes and destroys the presenter before dropping it.
 */
package com.quarizo.livepanel.ui.watchlive.base

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.livepanel.ui.utils.ViewFinder
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

abstract class BaseFragment : Fragment() {
    // Context captured when the fragment is attached
    var attachedContext: Context? = null
        private set
    var viewHelper: ViewFinder? = null
        private set

    /** The attached context (the host activity), null before attach. */
    val hostContext: Context?
        get() = attachedContext

    /**
     * Gives the same value as hostContext, since both read attachedContext.
     */
    val fragmentContext: Context?
        get() = attachedContext

    private var presenter: BasePresenter? = null
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflater = AutoPointInflater.wrap(inflater)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false)
        checkNotNull(rootView)
        viewHelper = ViewFinder.create(rootView!!)
        initViews(savedInstanceState)
        // Only a presenter set before this call is subscribed here, and the subscription comes
        // after initViews.
        presenter?.subscribe()
        return rootView
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setContext(context)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // From API 23 on, the Context overload records the context, so this overload records it
        // only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            setContext(activity)
        }
    }

    private fun setContext(context: Context?) {
        this.attachedContext = context
    }

    /**
     * Java callers see this method as setBasePresenter.
     */
    @JvmName("setBasePresenter")
    fun setPresenter(presenter: BasePresenter?) {
        this.presenter = presenter
    }

    /** Same as setPresenter. */
    fun bindPresenter(presenter: BasePresenter?) {
        setPresenter(presenter)
    }

    /** Same as setPresenter: the presenter is subscribed when the views are made. */
    fun attachPresenter(presenter: BasePresenter?) {
        setPresenter(presenter)
    }

    fun showToast(msg: String) {
        ToastUtil.showMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field means a second onDestroy does not unsubscribe or destroy the
        // presenter again.
        if (presenter != null) {
            presenter?.unSubscribe()
            presenter?.destroy()
            presenter = null
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun initViews(savedInstanceState: Bundle?) {

    }

}
