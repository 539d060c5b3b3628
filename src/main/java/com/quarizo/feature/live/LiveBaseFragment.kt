/*
 * Base fragment for live screens. onCreateView inflates layoutId into rootView and calls the
 * initViews hook before returning it. Both onAttach overloads record attachedContext. setLiveRoom
 * stores the IGCLive instance, and subscriptions added through addDisposable are disposed together
 * in onDestroy.
 */
package com.quarizo.feature.live

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.snddlive.IGCLive
import io.reactivex.disposables.CompositeDisposable

abstract class LiveBaseFragment : Fragment() {
    var attachedContext: Context? = null
        private set
    var rootView: View? = null
        private set
    var igcLive: IGCLive? = null
        private set
    abstract val layoutId: Int
    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(layoutId, container, false)
        checkNotNull(rootView)
        // initViews runs before the view is returned, so subclasses must use rootView here, not
        // getView().
        initViews(savedInstanceState)
        return rootView
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        //API 23以下通过activity初始化context
        if (Build.VERSION.SDK_INT < 23) {
            attachedContext = activity
        }
    }

    fun setLiveRoom(igcLive: IGCLive) {
        this.igcLive = igcLive
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once disposed, the CompositeDisposable disposes any later additions immediately.
        compositeDisposable.dispose()
    }

    open fun initViews(savedInstanceState: Bundle?) {
    }
}
