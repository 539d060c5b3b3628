package com.quarizo.complive.ui.paid.fragment.undone

import com.drasazo.creator.AppDelegate
import com.quarizo.complive.service.DDLiveCourseService
import com.quarizo.complive.ui.paid.bean.LiveUnDoneListBean
import com.quarizo.libbase.net.ListWrapper
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.request
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the lessons still to come of a bought live course for [UnDoneFragment], page by page
 * (pages count from 1). A page that says no next page follows ends the paging: the footer goes and
 * the "no more" card is added.
 */
class UnDonePresenter(private val fragment: UnDoneFragment) {

    /**
     * Lazy, so liveBaseUrl is read at the first request, not at construction.
     */
    private val service: DDLiveCourseService by lazy {
        ServiceFactory.create(DDLiveCourseService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }
    private val disposables = CompositeDisposable()
    /**
     * Null until setUuid. Each request sends the value set at that time.
     */
    private var uuid: String? = null
    private var nextPage = 1

    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }

    /** Asks for the first page again; the fragment has cleared its cards. */
    fun loadFirstPage() {
        // Cancels pending loads so an old answer cannot reach the freshly cleared list.
        disposables.clear()
        nextPage = 1
        fragment.loadMoreWrapper?.restartLoadMore()
        load(1)
    }

    fun loadNextPage() {
        load(nextPage)
    }

    fun release() {
        // After dispose, any later add is disposed at once, so no request outlives the fragment.
        disposables.dispose()
    }

    private fun load(page: Int) {
        disposables.add(request(service.boughtCourseLive(uuid, page, TYPE_UNDONE, VIDEO_TYPE_LIVE))
                .subscribe({ bean ->
                    val undone = bean.undoneList ?: ListWrapper<LiveUnDoneListBean>()
                    // A missing wrapper or list becomes empty, so showUndoneList never gets null.
                    if (undone.list == null) {
                        undone.list = ArrayList()
                    }
                    // Moves on only on success, so a failed page is retried by the next
                    // loadNextPage. For example, page 2 loaded makes next 3.
                    nextPage = page + 1
                    // page == 1 tells the fragment this is the first page rather than one to
                    // append.
                    fragment.showUndoneList(undone, page == 1)
                    val wrapper = fragment.loadMoreWrapper
                    if (undone.hasNextPage) {
                        wrapper?.resetLoadMore(true)
                    } else {
                        wrapper?.resetLoadMore(false)
                        fragment.addLoadMoreCard()
                    }
                }, {
                    // The footer may ask again; a first page that failed shows the error page.
                    fragment.loadMoreWrapper?.resetLoading()
                    if (page == 1) {
                        fragment.showError()
                    }
                }))
    }

    companion object {
        /** The list of boughtCourseLive that this tab pages through: lessons still to come. */
        const val TYPE_UNDONE = 1
        /**
         * Passed as a string, while the list type is an int.
         */
        const val VIDEO_TYPE_LIVE = "201"
    }
}
