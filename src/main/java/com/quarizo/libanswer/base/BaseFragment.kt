/*
 * Base for fragments that inflate a layout from getLayoutId, wrap its root in a CachedViewHelper
 * and tie an optional presenter to the fragment lifecycle. onCreateView inflates through the
 * auto-point wrapper, builds the helper, runs the initData hook, then subscribes the presenter;
 * onDestroy unsubscribes and destroys it. The attach callbacks store the host context. Several
 * lifecycle overrides forward visibility and resume events to the Sensors Analytics tracker.
 */
package com.quarizo.libanswer.base

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libanswer.utils.CachedViewHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class BaseFragment : Fragment() {

    private var context: Context? = null
    private var presenter: BasePresenter? = null
    var viewHelper: CachedViewHelper? = null
        private set

    private var rootView: View? = null

    /**
     * Reads and writes the same field that the attach callbacks fill, so a value set here is
     * replaced on the next attach.
     */
    var hostContext: Context?
        get() = context
        set(value) {
            context = value
        }

    /**
     * @return the layout id of the rootview
     */
    abstract fun getLayoutId(): Int

    open fun initData(savedInstanceState: Bundle?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // the inflater is routed through the auto-point tracker before use
        rootView = AutoPointInflater.wrap(inflater).inflate(getLayoutId(), container, false)
        checkNotNull(rootView)
        // The helper is built before initData, so subclasses can look up views through viewHelper
        // inside that hook.
        viewHelper = CachedViewHelper.createViewHelper(rootView!!)
        initData(savedInstanceState)
        // A presenter is subscribed only if setLifecyclePresenter ran before this point, for
        // example from initData; one set later is never subscribed here.
        presenter?.subscribe()
        return rootView
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindContext(context)
    }

    /**
     * This overload binds only below M; the Context overload binds on every call, so the stored
     * context never depends on this one from M onward.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            bindContext(activity)
        }
    }

    private fun bindContext(context: Context?) {
        this.context = context
    }

    fun setLifecyclePresenter(presenter: BasePresenter?) {
        this.presenter = presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field after destroy makes a second onDestroy a no-op for the presenter.
        presenter?.run {
            unSubscribe()
            destroy()
            this@BaseFragment.presenter = null
        }
    }

    /**
     * Each analytics override calls super first, then reports the event.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
