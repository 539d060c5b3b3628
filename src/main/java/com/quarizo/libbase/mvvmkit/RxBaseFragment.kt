package com.quarizo.libbase.mvvmkit

import com.quarizo.libbase.baseui.BaseFragment
import io.reactivex.disposables.Disposable

/**
 * A fragment that listens to [BaseViewModel]s: [sub2Main] hands it their models on the main
 * thread until the fragment is destroyed.
 */
abstract class RxBaseFragment : BaseFragment() {

    private val subscriber = RxSubscriber()

    fun <T> sub2Main(viewModel: BaseViewModel<T>, block: (RxModel<T>) -> Unit): Disposable =
        subscriber.subscribe(viewModel, block)

    /**
     * Cleared before super.onDestroy, so no queued model reaches the fragment and the view models'
     * work stops.
     */
    override fun onDestroy() {
        subscriber.clear()
        super.onDestroy()
    }
}
