package com.quarizo.libbase.mvvmkit

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

/**
 * A page's view model of the Rx kind: it runs a [Flowable] and publishes its loading mark, its
 * result or its error as [RxModel]s to the page that subscribed with sub2Main.
 */
open class BaseViewModel<T> {

    /**
     * PublishProcessor keeps no history. Models published before a page subscribes, such as the
     * loading mark, never reach it.
     */
    private val results: PublishProcessor<RxModel<T>> = PublishProcessor.create()
    private val disposables = CompositeDisposable()
    private val failureMappers = mutableListOf<(Throwable) -> RxFailure<T>?>()

    /** The stream of models the page listens to. */
    fun results(): Flowable<RxModel<T>> = results

    /**
     * Adds a mapping of an error to a special failure; a mapping that answers null leaves the error
     * to the next mapping, and at last to a plain [RxFailure].
     */
    fun extendFailure(mapper: (Throwable) -> RxFailure<T>?) {
        failureMappers.add(mapper)
    }

    protected fun toFailure(e: Throwable): RxFailure<T> {
        for (mapper in failureMappers) {
            // The first mapper that answers non-null wins, in the order the mappers were added.
            mapper(e)?.let { return it }
        }
        return RxFailure(e)
    }

    /** Runs [flowable] on the calling thread, publishing loading, then each result or the error. */
    fun syncBindWithLoadingResult(flowable: Flowable<T>) {
        // Loading is published before subscribing, so the page sees it first. Results may arrive
        // before this call returns.
        results.onNext(RxLoading())
        disposables.add(flowable.subscribe({ results.onNext(RxSuccess(it)) }, { results.onNext(toFailure(it)) }))
    }

    /** Runs [flowable] on an io thread and publishes loading, the results or the error on the main thread. */
    fun bindWithLoadingResult(flowable: Flowable<T>) {
        results.onNext(RxLoading())
        // Results reach the main thread here, and RxSubscriber posts them again, so a page gets
        // each one a message later.
        disposables.add(flowable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ results.onNext(RxSuccess(it)) }, { results.onNext(toFailure(it)) }))
    }

    /** Stops running work. */
    open fun clear() {
        // clear() disposes the running work but keeps the CompositeDisposable usable, so later
        // binds still run.
        disposables.clear()
    }
}
