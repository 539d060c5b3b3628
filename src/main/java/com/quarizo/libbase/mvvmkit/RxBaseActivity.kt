package com.quarizo.libbase.mvvmkit

import com.quarizo.libbase.baseui.BaseActivity
import io.reactivex.disposables.Disposable

/**
 * A page that listens to [BaseViewModel]s: [sub2Main] hands it their models on the main thread
 * until the page is destroyed.
 */
open class RxBaseActivity : BaseActivity() {

    private val subscriber = RxSubscriber()

    fun <T> sub2Main(viewModel: BaseViewModel<T>, block: (RxModel<T>) -> Unit): Disposable =
        subscriber.subscribe(viewModel, block)

    /**
     * Cleared before super.onDestroy, so no queued model reaches the page and the view models'
     * work stops.
     */
    override fun onDestroy() {
        subscriber.clear()
        super.onDestroy()
    }
}
