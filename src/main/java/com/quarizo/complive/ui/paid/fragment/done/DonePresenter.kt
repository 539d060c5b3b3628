package com.quarizo.complive.ui.paid.fragment.done

import com.drasazo.creator.AppDelegate
import com.quarizo.complive.service.DDLiveCourseService
import com.quarizo.complive.ui.paid.bean.LiveDoneListBean
import com.quarizo.libbase.net.ListWrapper
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.request
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the finished lessons of a bought live course for [DoneFragment], page by page (pages
 * count from 1). A page that says no next page follows ends the paging: the footer goes and the
 * "no more" card is added.
 */
class DonePresenter(private val fragment: DoneFragment) {

    /**
     * Lazy, so liveBaseUrl is read at the first request rather than when the presenter is built.
     */
    private val service: DDLiveCourseService by lazy {
        ServiceFactory.create(DDLiveCourseService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }
    private val disposables = CompositeDisposable()
    /**
     * Null until setUuid. Each request sends whatever is set at that moment.
     */
    private var uuid: String? = null
    private var nextPage = 1

    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }

    /** Asks for the first page again; the fragment has cleared its cards. */
    fun refresh() {
        // Drops in-flight loads so a late answer cannot land in the list the fragment just
        // cleared.
        disposables.clear()
        nextPage = 1
        fragment.getLoadMoreWrapper()?.restartLoadMore()
        load(1)
    }

    fun loadMore() {
        load(nextPage)
    }

    fun destroy() {
        // Unlike clear, dispose makes any later add dispose at once, so no load runs after this.
        disposables.dispose()
    }

    private fun load(page: Int) {
        disposables.add(request(service.boughtCourseLive(uuid, page, TYPE_DONE, VIDEO_TYPE_LIVE))
                .subscribe({ bean ->
                    val done = bean.doneList ?: ListWrapper<LiveDoneListBean>()
                    // A missing wrapper or list becomes empty, so showDoneList never receives
                    // null.
                    if (done.list == null) {
                        done.list = ArrayList()
                    }
                    // Moves on only after a success, so a failed page is asked again by the next
                    // loadMore. For example, page 3 arrives and next becomes 4.
                    nextPage = page + 1
                    fragment.showDoneList(done)
                    val wrapper = fragment.getLoadMoreWrapper()
                    if (done.hasNextPage) {
                        wrapper?.resetLoadMore(true)
                    } else {
                        wrapper?.resetLoadMore(false)
                        fragment.addLoadMoreCard()
                    }
                }, {
                    // The footer may ask again; a first page that failed shows the error page.
                    fragment.getLoadMoreWrapper()?.resetLoading()
                    if (page == 1) {
                        fragment.showError()
                    }
                }))
    }

    companion object {
        /** The list of boughtCourseLive that this tab pages through: lessons already given. */
        const val TYPE_DONE = 2
        /**
         * Sent as a string, unlike the int list type.
         */
        const val VIDEO_TYPE_LIVE = "201"
    }
}
