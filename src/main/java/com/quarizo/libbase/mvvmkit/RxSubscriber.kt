package com.quarizo.libbase.mvvmkit

import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Delivers a view model's models to a page on the main thread, always after the current message
 * (as observing on the main thread does), and drops the subscriptions and the view models' work when the page goes.
 */
internal class RxSubscriber {
    private val handler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()
    private val viewModels = mutableListOf<BaseViewModel<*>>()

    fun <T> subscribe(viewModel: BaseViewModel<T>, block: (RxModel<T>) -> Unit): Disposable {
        // A view model is listed once however often it is subscribed, so clear() clears it once.
        if (!viewModels.contains(viewModel)) viewModels.add(viewModel)
        // Posting, even from the main thread, delivers each model after the current message.
        val disposable = viewModel.results().subscribe { model ->
            handler.post { block(model) }
        }
        disposables.add(disposable)
        return disposable
    }

    fun clear() {
        disposables.clear()
        viewModels.forEach { it.clear() }
        viewModels.clear()
        // Drops models already posted but not yet run, so none reaches a destroyed page.
        handler.removeCallbacksAndMessages(null)
    }
}
