package com.alvavan.list

import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.alvavan.list.paging.NetworkState
import com.alvavan.list.paging.PageList
import com.alvavan.list.paging.Status
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Shows a [Listing] in a RecyclerView through an [IPagingAdapter]: it starts the first load,
 * hands every page to the adapter, loads the next page when the list is scrolled to its end
 * (or when the loaded pages don't fill the view), shows the load-more footer
 * ([IListHolderLayout]: loading while more can come, "no more" at the end), and, with a
 * SmartRefreshLayout, refreshes on pull and closes the spinner when the first page is in.
 *
 * Built with [Builder]; it lives as long as its LifecycleOwner (the running requests are cancelled
 * when the owner is destroyed).
 */
class ListManager private constructor(
    private val owner: LifecycleOwner,
    private val recyclerView: RecyclerView,
    private val refreshLayout: SmartRefreshLayout?,
    private val adapter: IPagingAdapter,
    private val holderLayout: IListHolderLayout?
) {

    private var listing: Listing<Any>? = null
    private val networkState = MutableLiveData<NetworkState>()

    private var loadMoreView: View? = null
    private var loadFinishView: View? = null
    private var checkPending = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A new page may still not fill the view, so the end is checked again after every list.
     */
    private val listObserver = Observer<PageList<Any>> { list ->
        adapter.submitList(list)
        scheduleLoadMoreCheck()
    }

    private val stateObserver = Observer<NetworkState> { state ->
        if (state != null && state.status != Status.RUNNING && refreshLayout?.isRefreshing == true) {
            refreshLayout.finishRefresh(state.status != Status.FAILED)
        }
        // Relayed through this manager's own LiveData, so observers added with observeNetworkState
        // keep working after updateListing swaps the listing.
        networkState.value = state
    }

    private val footerObserver = Observer<Listing.Footer> { footer ->
        adapter.setFooterView(
            when (footer) {
                // Both views are made once and reused. When there is no holder layout, they are
                // null and no footer row shows.
                Listing.Footer.LOADING -> loadMoreView()
                Listing.Footer.FINISHED -> loadFinishView()
                else -> null
            }
        )
        scheduleLoadMoreCheck()
    }

    private fun init(first: Listing<*>?) {
        // build() has already required the adapter to be a RecyclerView.Adapter.
        recyclerView.adapter = adapter as RecyclerView.Adapter<*>
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Only scrolls towards the end count. RecyclerView also calls onScrolled with 0, 0
                // after a layout, and scheduleLoadMoreCheck covers that case.
                if (dx > 0 || dy > 0) {
                    // A user scroll may also retry a failed later page.
                    checkLoadMore(true)
                }
            }
        })
        // A row coming on screen (after a page, or the footer) may be the last one.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                scheduleLoadMoreCheck()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
        refreshLayout?.apply {
            // The list's own footer loads the next pages.
            setEnableLoadMore(false)
            setOnRefreshListener { refresh() }
        }
        owner.lifecycle.addObserver(GenericLifecycleObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // LiveData drops this owner's observers on destroy, and the requests still running
                // are cancelled here.
                listing?.cancel()
            }
        })
        if (first != null) {
            show(first)
        }
    }

    /** Calls [observer] with every loading state of the list (of the shown listing), while the owner is active. */
    fun observeNetworkState(observer: (NetworkState?) -> Unit) {
        // Each call adds another observer, which is removed when the owner is destroyed.
        networkState.observe(owner, Observer { observer(it) })
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        listing?.refresh()
    }

    /** Repeats the load that failed. */
    fun retry() {
        listing?.retry()
    }

    /** Shows [listing] instead of the current one (whose requests are cancelled), from its first page. */
    fun updateListing(listing: Listing<*>) {
        // Showing the listing already shown again does nothing.
        if (listing === this.listing) {
            return
        }
        this.listing?.let { old ->
            old.pagedList.removeObserver(listObserver)
            old.networkState.removeObserver(stateObserver)
            old.footer.removeObserver(footerObserver)
            old.cancel()
        }
        // The old rows and footer are cleared first, so the new listing's first page never shows
        // below the old items.
        adapter.setFooterView(null)
        adapter.submitList(null)
        show(listing)
    }

    /**
     * Runs [block] over the loaded items (null before the first page), which it may change in
     * place, and shows the list it returns.
     */
    fun updatePageList(block: (PageList<Any>?) -> PageList<Any>?) {
        // This is the listing's own list object. Changes made in place stay, and later pages are
        // appended after them.
        val result = block(listing?.pagedList?.value)
        adapter.submitList(result)
        scheduleLoadMoreCheck()
    }

    @Suppress("UNCHECKED_CAST")
    private fun show(next: Listing<*>) {
        // Unchecked: the item type is erased, and the adapter takes items as Any.
        val shown = next as Listing<Any>
        listing = shown
        shown.pagedList.observe(owner, listObserver)
        shown.networkState.observe(owner, stateObserver)
        shown.footer.observe(owner, footerObserver)
        // start() loads page 1 only if the listing has not been started yet.
        shown.start()
    }

    private fun loadMoreView(): View? {
        if (loadMoreView == null) {
            loadMoreView = holderLayout?.getLoadMoreLayout()
        }
        return loadMoreView
    }

    private fun loadFinishView(): View? {
        if (loadFinishView == null) {
            loadFinishView = holderLayout?.getLoadFinishLayout()
        }
        return loadFinishView
    }

    /**
     * Checks, after the current layout pass or data change, whether the rows reach the end of the
     * view (the check may load a page, which must not happen while the RecyclerView lays out).
     */
    private fun scheduleLoadMoreCheck() {
        // A new page, a footer change and attached rows within one frame post a single check.
        if (checkPending) {
            return
        }
        checkPending = true
        mainHandler.post {
            checkPending = false
            checkLoadMore(false)
        }
    }

    /**
     * Loads the next page when the last rows are on screen. A scroll by the user ([byUser]) there
     * also retries a later page that failed.
     */
    private fun checkLoadMore(byUser: Boolean) {
        val current = listing ?: return
        val count = recyclerView.adapter?.itemCount ?: return
        // While a load runs nothing is checked, so only one page is asked for at a time. An empty
        // adapter waits for the first page.
        if (count == 0 || current.isLoading) {
            return
        }
        val last = lastVisiblePosition()
        // With PREFETCH_DISTANCE 1 and 21 rows, loading starts once position 19 or later is
        // visible (21 - 1 - 1 = 19).
        if (last == RecyclerView.NO_POSITION || last < count - 1 - PREFETCH_DISTANCE) {
            return
        }
        // Only a user scroll retries a failure. The checks that follow each layout would otherwise
        // repeat a failing load again and again.
        if (current.hasFailed) {
            if (byUser) {
                current.retry()
            }
        } else {
            current.loadMore()
        }
    }

    private fun lastVisiblePosition(): Int {
        val layoutManager = recyclerView.layoutManager
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull()
                ?: RecyclerView.NO_POSITION
            else -> RecyclerView.NO_POSITION
        }
    }

    /**
     * Puts a ListManager together: the adapter and the listing to show, the RecyclerView (and the
     * SmartRefreshLayout around it, if any) to show them in, and optionally a layout manager (a
     * vertical list by default) and the footer views (the app's IGCListConfig ones by default).
     */
    class Builder {
        private var adapter: IPagingAdapter? = null
        private var layoutManager: RecyclerView.LayoutManager? = null
        private var listing: Listing<*>? = null
        private var holderLayout: IListHolderLayout? = null
        private var recyclerView: RecyclerView? = null
        private var refreshLayout: SmartRefreshLayout? = null

        fun adapter(adapter: IPagingAdapter): Builder {
            this.adapter = adapter
            return this
        }

        fun layoutManager(layoutManager: RecyclerView.LayoutManager): Builder {
            this.layoutManager = layoutManager
            return this
        }

        /** The listing to show; null shows nothing until ListManager.updateListing. */
        fun dataSource(listing: Listing<*>?): Builder {
            this.listing = listing
            return this
        }

        fun loadMoreLayout(layout: IListHolderLayout): Builder {
            this.holderLayout = layout
            return this
        }

        @JvmOverloads
        fun attach(recyclerView: RecyclerView, refreshLayout: SmartRefreshLayout? = null): Builder {
            this.recyclerView = recyclerView
            this.refreshLayout = refreshLayout
            return this
        }

        fun build(owner: LifecycleOwner): ListManager {
            // Both requireNotNull and require throw IllegalArgumentException with these messages.
            val view = requireNotNull(recyclerView) { "ListManager needs a RecyclerView: call attach()" }
            val pagingAdapter = requireNotNull(adapter) { "ListManager needs an adapter" }
            require(pagingAdapter is RecyclerView.Adapter<*>) { "the IPagingAdapter must be a RecyclerView.Adapter" }
            val manager = layoutManager
            // A layout manager given here replaces the view's own. Otherwise the view's is kept,
            // and only a view without one gets a vertical LinearLayoutManager.
            if (manager != null) {
                view.layoutManager = manager
            } else if (view.layoutManager == null) {
                view.layoutManager = LinearLayoutManager(view.context)
            }
            // The builder's views come before the app default. Both may be null, which leaves the
            // list without footer rows.
            val holder = holderLayout ?: IGCListConfig.getInstance().getLoadMoreHolderLayout()
            // init runs only after the constructor, so the first listing is shown with every field
            // already set.
            return ListManager(owner, view, refreshLayout, pagingAdapter, holder).also { it.init(listing) }
        }
    }

    private companion object {
        /** How many rows before the end the next page starts loading. */
        const val PREFETCH_DISTANCE = 1
    }
}
