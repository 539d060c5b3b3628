package com.alvavan.list

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Looper
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.NetworkState
import com.alvavan.list.paging.PageKeyDataSource
import com.alvavan.list.paging.PageList

/**
 * One paged list: it loads its pages from the data sources its factory makes (page 1 first, the
 * next page on [loadMore]), and publishes the loaded items ([pagedList]) and the state of its
 * loading ([networkState]). [refresh] starts over with a new data source; [retry] repeats the
 * load that failed. Made by createListing; a ListManager shows it and starts its first load.
 *
 * Everything runs on the main thread; callbacks from other threads are moved there.
 */
class Listing<T> internal constructor(
    private val factory: DataSource.DataFactory<*, T>,
    private val key: Any?,
    private val config: PageList.Config
) {

    private val pagedListData = MutableLiveData<PageList<T>>()
    private val networkStateData = MutableLiveData<NetworkState>()
    private val footerData = MutableLiveData<Footer>()

    /** The loaded items; set again after every page (the same list while pages are added). */
    val pagedList: LiveData<PageList<T>>
        get() = pagedListData

    /** The loading state, set at the start and at the end of every load. */
    val networkState: LiveData<NetworkState>
        get() = networkStateData

    /** What the row below the items shows. */
    internal val footer: LiveData<Footer>
        get() = footerData

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private var dataSource: DataSource<*, T>? = null
    /**
     * Every refresh and cancel moves this on. A Load acts only while its run is still current, so
     * answers from cancelled requests are dropped.
     */
    private var run = 0
    private var started = false
    private var loading = false
    private var hasMore = true
    private var endsWithFooter = false
    private var nextPage = FIRST_PAGE
    private var failed: Load? = null

    /** Whether a page is being loaded. */
    internal val isLoading: Boolean
        get() = loading

    /** Whether the last load failed (and waits for [retry]). */
    internal val hasFailed: Boolean
        get() = failed != null

    /** Starts the first load, unless it has started already. */
    internal fun start() {
        // Runs on the main thread like every state change here, so these fields need no locking.
        onMain {
            if (!started) {
                refresh()
            }
        }
    }

    /** Starts over: a new data source (the old one's requests are cancelled) loads page 1. */
    fun refresh() {
        onMain {
            started = true
            // The run moves on before the old source is disposed, so an answer already posted from
            // it is ignored.
            run++
            dataSource?.dispose()
            dataSource = factory.createData()
            failed = null
            loadFirstPage()
        }
    }

    /** Loads the next page, unless a load is running, the list has ended or the last load failed. */
    fun loadMore() {
        onMain {
            val list = pagedListData.value
            // list != null means the first page has answered; until then there is no list to add
            // to.
            if (started && !loading && hasMore && failed == null && list != null) {
                loadNextPage(list)
            }
        }
    }

    /** Repeats the load that failed (the first page or a later one); nothing when none failed. */
    fun retry() {
        onMain {
            val load = failed ?: return@onMain
            failed = null
            val list = pagedListData.value
            // A failure before any list was shown repeats page 1.
            if (load.initial || list == null) {
                loadFirstPage()
            } else {
                hasMore = true
                loadNextPage(list)
            }
        }
    }

    /** Cancels the running requests; nothing loads any more until [refresh]. */
    internal fun cancel() {
        onMain {
            // Moving the run on drops answers still on their way. A later retry or refresh makes a
            // new data source.
            run++
            loading = false
            dataSource?.dispose()
            dataSource = null
        }
    }

    private fun loadFirstPage() {
        // After cancel the data source is null, so a fresh one is made here.
        val source = dataSource ?: factory.createData().also { dataSource = it }
        hasMore = true
        endsWithFooter = false
        nextPage = FIRST_PAGE
        loading = true
        // Page 1 fills a new PageList. The shown list stays on screen until the page answers.
        val load = Load(run, true, FIRST_PAGE, PageList(config))
        networkStateData.value = NetworkState.LOADING
        source.load(true, key, FIRST_PAGE, config.pageSize, load)
    }

    private fun loadNextPage(list: PageList<T>) {
        val source = dataSource ?: return
        loading = true
        // Later pages are appended to the shown list itself.
        val load = Load(run, false, nextPage, list)
        networkStateData.value = NetworkState.LOADING_MORE
        updateFooter()
        source.load(false, key, load.page, config.pageSize, load)
    }

    private fun updateFooter() {
        val list = pagedListData.value
        val footer = when {
            // Empty list or failed load: no footer row. Otherwise: loading row while more can
            // come, then "no more" if the list ended with onFinish.
            list == null || list.isEmpty() || failed != null -> Footer.NONE
            hasMore -> Footer.LOADING
            endsWithFooter -> Footer.FINISHED
            else -> Footer.NONE
        }
        // Only changes are published, so the footer row is not set again on every page.
        if (footerData.value != footer) {
            footerData.value = footer
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    /** The callback of one load. */
    private inner class Load(
        val run: Int,
        val initial: Boolean,
        val page: Int,
        val list: PageList<T>
    ) : PageKeyDataSource.LoadCallback<T> {

        /**
         * Set once the page's items or its failure have been reported.
         */
        private var delivered = false

        private val current: Boolean
            get() = run == this@Listing.run

        override fun onResult(data: List<T>?) {
            onMain {
                if (!current) return@onMain
                loading = false
                if (data != null) {
                    list.append(data)
                }
                // Moves on even for an empty page; after page 3 answers, the next load asks for
                // page 4.
                nextPage = page + 1
                // An empty first page does not end the list; only onFinish or
                // onFinishWithoutNoMoreData does.
                if (!initial && data.isNullOrEmpty()) {
                    // A later page with nothing in it is past the end.
                    hasMore = false
                    endsWithFooter = true
                }
                delivered = true
                // The same object is set again on purpose: setValue still notifies observers, so
                // the adapter gets the grown list.
                pagedListData.value = list
                networkStateData.value = if (initial) NetworkState.LOADED else NetworkState.LOADED_MORE
                updateFooter()
            }
        }

        override fun onFinish() {
            onMain {
                if (!current) return@onMain
                end(true)
                networkStateData.value = NetworkState.NO_MORE
                updateFooter()
            }
        }

        override fun onFinishWithoutNoMoreData() {
            onMain {
                if (!current) return@onMain
                // Read before end(), which publishes the list but leaves this flag alone.
                val quiet = delivered
                end(false)
                // After the page's items (or its failure) the list just ends; a load that ends
                // with nothing else to say reports it.
                if (!quiet) {
                    networkStateData.value = NetworkState.ENDED_WITHOUT_HOLD
                }
                updateFooter()
            }
        }

        override fun onError(t: Throwable?) {
            onMain {
                if (!current) return@onMain
                loading = false
                delivered = true
                // The failed Load is kept so retry knows whether page 1 or a later page must be
                // repeated.
                failed = this
                networkStateData.value = NetworkState.error(t?.message)
                updateFooter()
            }
        }

        private fun end(withFooter: Boolean) {
            loading = false
            hasMore = false
            endsWithFooter = withFooter
            // The first page of a run replaces the shown list even when it brings no items.
            if (initial && pagedListData.value !== list) {
                pagedListData.value = list
            }
        }
    }

    /** The row below the items. */
    internal enum class Footer {
        NONE, LOADING, FINISHED
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
