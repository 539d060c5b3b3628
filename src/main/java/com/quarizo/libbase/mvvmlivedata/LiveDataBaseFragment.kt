package com.quarizo.libbase.mvvmlivedata

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.view.View
import com.quarizo.libbase.baseui.BaseFragment

/**
 * @Description liveData+viewmodel
 */
abstract class LiveDataBaseFragment : BaseFragment() {
    /*************************************扩展方法********************************/
    class FragmentObserver<T>(private val block: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T?) {
            // Null values are dropped before reaching block.
            if (value != null) {
                block.invoke(value)
            }
        }
    }

    /**
     * Behaves the same as FragmentObserver; only the name marks its use with observeForever.
     */
    class FragmentForeverObserver<T>(private val block: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T?) {
            if (value != null) {
                block.invoke(value)
            }
        }
    }

    /**
     * 非全局监听
     */
    fun <T> LiveData<T>.subToMain(block: (T) -> Unit) {
        // Bound to the fragment's own lifecycle, so delivery stops and the observer is removed
        // when the fragment is destroyed.
        observe(this@LiveDataBaseFragment, FragmentObserver(block))
    }

    /**
     * 全局监听
     *  */
    fun <T> LiveData<T>.subForeverToMain(block: (T) -> Unit) {
        // observeForever ignores lifecycle; the observer stays registered until the view it was
        // made with (or, made without a view, the fragment) is destroyed, where it is removed.
        val observer = FragmentForeverObserver(block)
        observeForever(observer)
        val liveData = this
        val owner = if (view != null) viewLifecycleOwner else this@LiveDataBaseFragment
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onFragmentDestroy() {
                liveData.removeObserver(observer)
            }
        })
    }

    /**
     * viewModel join
     */
    fun <T : ViewModel> Fragment.obtainViewModel(viewModelClass: Class<T>): T =
            ViewModelProviders.of(this).get(viewModelClass)

    /** Same as liveData.subToMain(block). */
    @JvmName("subToMainOf")
    fun <T> subToMain(liveData: LiveData<T>, block: (T) -> Unit) = liveData.subToMain(block)

    /** Same as liveData.subForeverToMain(block). */
    @JvmName("subForeverToMainOf")
    fun <T> subForeverToMain(liveData: LiveData<T>, block: (T) -> Unit) = liveData.subForeverToMain(block)

    /** Same as fragment.obtainViewModel(viewModelClass). */
    @JvmName("obtainViewModelOf")
    fun <T : ViewModel> obtainViewModel(fragment: Fragment, viewModelClass: Class<T>): T =
            fragment.obtainViewModel(viewModelClass)

    /**
     * The fragment's view; throws while it has none (the support Fragment has no requireView).
     */
    fun requireView(): View = view
            ?: throw IllegalStateException("Fragment $this has no view (before onCreateView or after onDestroyView)")
}
