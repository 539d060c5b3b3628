/*
 * Base RecyclerView that wires itself from parts supplied by a subclass. initRecyclerView asks for
 * an adapter bound to a view model, lifecycle owner and event key, then a layout manager and an
 * optional item decoration, and installs them in that order. Until it is called, the view has no
 * adapter or layout manager.
 */
package com.quarizo.libbase

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseRecyclerView<T : LiveDataBaseViewModel<H>, H : LiveDataBaseRepository, D> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun getCustomAdapter(viewModel: T, owner: LifecycleOwner, viewModelEvent: String): ListViewModelAdapter<T, H, D>
    abstract fun getCustomLayoutManager(): RecyclerView.LayoutManager
    abstract fun getSpaceItemDecoration(): RecyclerView.ItemDecoration?

    //初始化RecyclerView
    fun initRecyclerView(viewModel: T, owner: LifecycleOwner, viewModelEvent: String) {
        // When the patch proxy reports the call as supported, the original body is skipped and
        // nothing is installed.
        if (PatchProxy.proxy(arrayOf<Any>(viewModel, owner, viewModelEvent), this, changeQuickRedirect, false, 9484, arrayOf<Class<*>>(LiveDataBaseViewModel::class.java, LifecycleOwner::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        adapter = getCustomAdapter(viewModel, owner, viewModelEvent)
        layoutManager = getCustomLayoutManager()
        // A null decoration adds no spacing; calling initRecyclerView again appends another
        // decoration, because addItemDecoration adds to the existing ones.
        getSpaceItemDecoration()?.let {
            addItemDecoration(it)
        }
    }

}
