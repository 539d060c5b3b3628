/*
 * Multi-type adapter that feeds itself from one view model event. On construction it runs
 * onInitialize, subscribes to viewModelEvent through subscribeNoStatus with the lifecycle owner,
 * and hands the shared items list to the base adapter. Each non-null value is reposted to the main
 * handler and passed to onDataChanged, where subclasses react to it.
 */
package com.quarizo.libbase

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import com.quarizo.libbase.adapter.BaseMultiTypeAdapter
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.orhanobut.logger.Logger

/**
 * @description 基准列表类型Adapter, 泛型需满足透传
 */
abstract class ListViewModelAdapter<T : LiveDataBaseViewModel<H>, H : LiveDataBaseRepository,
        out D> @JvmOverloads constructor(
        private val recycledViewPool: RecyclerView.RecycledViewPool,
        private val viewModel: T,
        private val owner: LifecycleOwner,
        private var viewModelEvent: String)
    : BaseMultiTypeAdapter() {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Declared above the init block so it already exists when init passes it to setItems; Kotlin
     * runs initializers in declaration order.
     */
    val items = ArrayList<Any>()

    private val tag = "BaseMultiTypeAdapter"

    /**
     * Also declared above init, because subscribeData reads it during construction.
     */
    private var currentViewModel = viewModel

    /**
     * These calls run inside the base constructor, so fields declared in a subclass are not yet
     * initialized when onInitialize or the first data callback runs.
     */
    init {
        onInitialize()
        subscribeData()
        setItems(items)
    }

    //启动订阅
    private fun subscribeData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9481, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        Logger.d(tag + "#subscriptionData")
        // The observer is registered with the owner, so it follows the owner's lifecycle and is
        // removed when the owner is destroyed.
        currentViewModel.subscribeNoStatus<D>(viewModelEvent).observe(owner, Observer<D> { data ->

            Logger.d(tag + "#subscriptionData = $data")
            // Posting defers onDataChanged to a later main-loop turn even when the observer
            // already runs on the main thread; null values are dropped there.
            AppDelegate.getMainHandler().post {
                if (data == null) return@post
                Logger.d(tag + "#subscriptionData = $data")
                onDataChanged(data)
            }
        })
    }

    /**
     * Hook called once from the constructor, before the subscription starts.
     */
    open fun onInitialize() {

    }

    //数据更新回调
    open fun onDataChanged(data: @UnsafeVariance D) {

    }

}
