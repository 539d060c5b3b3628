/*
 * Base activity that ties RxJava subscriptions and LiveData observers to its own lifecycle.
 * Disposables added through either addDispose form go into one composite, which is disposed in
 * onDestroy after the superclass's teardown. LiveData is observed with the activity as lifecycle
 * owner, so callbacks arrive only while it is started, and the observer is dropped when it is
 * destroyed. obtainViewModel returns the activity-scoped ViewModel, which is the same instance
 * across configuration changes.
 */
package com.quarizo.libbase.mvvmlivedata

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import com.quarizo.libbase.baseui.SwipeBackActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * @Description  LiveData+viewModel
 */

open class LiveDataBaseActivity : SwipeBackActivity() {
    /**
     * Once disposed, it stays disposed: anything added afterwards is disposed at once instead of
     * being kept.
     */
    private val disposables = CompositeDisposable()
    fun Disposable.addDispose() {
        disposables.add(this)
    }

    /** Same as disposable.addDispose(). */
    @JvmName("addDisposeOf")
    fun addDispose(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun disposeAll() {
        disposables.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeAll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /*********************************扩展方法*****************************************/

    class ActivityObserver<T>(private val block: (T) -> Unit) : Observer<T> {
        /**
         * Null values are dropped, so block only ever sees non-null data.
         */
        override fun onChanged(value: T?) {
            if (value != null) {
                block.invoke(value)
            }
        }
    }

    /**
     * viewModel唤醒
     */
    fun <T : ViewModel> AppCompatActivity.obtainViewModel(viewModelClass: Class<T>): T =
            ViewModelProviders.of(this).get(viewModelClass)

    /**
     * liveData唤醒
     * @param block 收到liveData订阅数据后的回调
     */
    /** Same as the extension form: the activity's ViewModel of that class. */
    fun <T : ViewModel> obtainViewModel(activity: FragmentActivity, viewModelClass: Class<T>): T =
            ViewModelProviders.of(activity).get(viewModelClass)

    /** Same as liveData.subToMain(block). */
    @JvmName("subToMainOf")
    fun <T> subToMain(liveData: LiveData<T>, block: (T) -> Unit) = liveData.subToMain(block)

    fun <T> LiveData<T>.subToMain(block: (T) -> Unit) {
        // Each call registers a new observer, so subscribing twice to the same LiveData runs block
        // twice per change.
        observe(this@LiveDataBaseActivity, ActivityObserver(block))
    }

}
