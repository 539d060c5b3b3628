package com.alvavan.list.paging

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Where a list's pages come from. A data source serves one run of a list: a refresh asks the
 * list's [DataFactory] for a new one and disposes the old one, which cancels the requests it
 * still has running (those it registered with [addDisposable]).
 */
abstract class DataSource<K, V> {

    /**
     * Once disposed, a CompositeDisposable disposes at once any request added later, so a replaced
     * source cannot start new work.
     */
    private val disposables = CompositeDisposable()

    /** Registers a running request, cancelled when this data source is replaced or its screen ends. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    internal fun dispose() {
        // Final: a disposed source is never reused, and a refresh gets a new one from the factory.
        disposables.dispose()
    }

    internal val isDisposed: Boolean
        get() = disposables.isDisposed

    /** Loads one page: the first ([initial]) or a later one. */
    internal abstract fun load(initial: Boolean, key: Any?, page: Int, pageSize: Int,
                               callback: PageKeyDataSource.LoadCallback<V>)

    /** Makes the data sources of a list, a new one for each run (the first load and each refresh). */
    interface DataFactory<K, V> {
        fun createData(): DataSource<K, V>
    }
}
