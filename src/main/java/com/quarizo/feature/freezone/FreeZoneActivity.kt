/*
 * Shows a refreshable list of free-zone content. On create it subscribes to two view-model
 * streams, then asks the view model to fetch modules. The "EVENT_FREE_ZONE_PAGE_STATUS_FLOWABLE"
 * stream switches the page between loading, success and error and ends pull-to-refresh. The
 * "EVENT_FREE_ZONE_GET_DATA" stream carries paging data that replaces the shared items list. The
 * adapter is bound to that same list, so each update clears and refills it in place and then
 * notifies; pull-to-refresh and the retry button both start a new fetch.
 */
package com.quarizo.feature.freezone

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.quarizo.bizwidget.view.LoadMoreRefreshHelper
import com.quarizo.feature.freezone.model.bean.FreeFourCaseBean
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean
import com.quarizo.feature.freezone.model.bean.HeadLineBean
import com.quarizo.feature.freezone.view.viewbinder.FreeVideoCourseViewBinder
import com.quarizo.feature.freezone.view.viewbinder.HeadLineViewBinder
import com.quarizo.feature.freezone.view.viewmodel.FreeZoneViewModel
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.BannerBean
import com.quarizo.feature.home.model.bean.HomePagingData
import com.quarizo.feature.home.view.HomeModuleItem
import com.quarizo.feature.home.view.viewholder.BannerBeanViewBinder
import com.quarizo.feature.viewbinder.FourCaseViewBinder
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_free_area.*

@RouteNode(path = "/go/freezone", desc = "内容聚合页")
class FreeZoneActivity : LiveDataBaseActivity() {

    // Backing list handed to the adapter in onCreate; it is never reassigned, only cleared and
    // refilled, so the adapter always reads the current content.
    private val items: MutableList<Any> = mutableListOf()

    // Stays null until initRefresh runs, which is why finishRefresh reaches it through a safe
    // call.
    private var refreshHelper: LoadMoreRefreshHelper<HomeModuleItem>? = null

    private val mFreeZoneViewModel: FreeZoneViewModel by lazy {
        obtainViewModel(this, FreeZoneViewModel::class.java)
    }

    // Maps each item class that can appear in items to the binder that draws its row; the
    // BaseLoadMoreBean entry draws the footer appended after each list.
    private val adapter: MultiTypeAdapter = MultiTypeAdapter().apply {
        register(BannerBean::class.java, BannerBeanViewBinder(false))
        register(FreeVideoCourseBean::class.java, FreeVideoCourseViewBinder())
        register(FreeFourCaseBean::class.java, FourCaseViewBinder())
        register(HeadLineBean::class.java, HeadLineViewBinder())
        register(BaseLoadMoreBean::class.java, LoadMoreFinishBinder())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_area)
        setToolbar(getString(R.string.free_zone), true)
        initStatusAndNavigationBar(0, parentToolbar)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Both observers are attached before the first loadPage call, so the first status and data
        // events already have a subscriber.
        observePageStatus()
        observePagingData()
        adapter.setItems(items)
        recyclerView.adapter = adapter
        // Runs after the adapter is set on recyclerView, because the builder reads
        // recyclerView?.adapter and would get null before that.
        initRefresh()
        // The first fetch passes 2, while pull-to-refresh passes ID_FREE_MODULE (1);
        // applyPagingData only applies results whose mKey is 1.
        loadPage(2)
        showPageLoading()
    }


    private fun initRefresh() {
        refreshHelper = LoadMoreRefreshHelper.LoadMoreRefreshBuilder(2)
                .setRefreshLayout(refreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(recyclerView?.adapter)
                .setRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(layout: RefreshLayout) {
                        refreshData()
                    }
                })
                .build()
    }

    private fun refreshData() {
        loadPage(ID_FREE_MODULE)
    }

    override fun onRetryClick() {
        super.onRetryClick()
        loadPage(2)
    }

    private fun loadPage(id: Int) {
        // Nothing is returned here; the activity reacts to the fetch only through the two
        // subscriptions set up in onCreate.
        mFreeZoneViewModel.fetchHomeModules(id, "EVENT_FREE_ZONE_PAGE_STATUS_FLOWABLE")
        mFreeZoneViewModel.handlePageData()
    }

    private fun observePageStatus() {
        subToMain(mFreeZoneViewModel.subscribe("EVENT_FREE_ZONE_PAGE_STATUS_FLOWABLE"), PageStatusObserver())
    }

    private inner class PageStatusObserver : (LiveDataModel<String>) -> Unit {
        override fun invoke(model: LiveDataModel<String>) {
            when (model) {
                is SuccessModel<*> -> {
                    // Success and error both stop the refresh indicator, so a failed
                    // pull-to-refresh does not keep spinning; any other model is ignored.
                    finishRefresh()
                    showPageSuccess()
                }
                is ErrorModel -> {
                    finishRefresh()
                    showPageError()
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    private fun observePagingData() {
        // This observer is tied to the activity lifecycle, so it only receives data while the
        // activity is started and is removed when the activity is destroyed.
        mFreeZoneViewModel.subscribeNoStatus<HomePagingData>("EVENT_FREE_ZONE_GET_DATA")
                .observe(this) { postPagingData(it) }
    }

    private fun postPagingData(data: HomePagingData?) {
        // The list update runs as a later handler message rather than inside the observer
        // callback; a null result is dropped there and leaves the list unchanged.
        AppDelegate.getHandler().post {
            if (data == null) return@post
            applyPagingData(data)
        }
    }

    // Only data for the free-zone key replaces the list
    private fun applyPagingData(it: HomePagingData) {
        // If mNewList is null the list ends up empty with no footer, yet notifyDataSetChanged
        // still runs so the cleared list is drawn. With three new items, items holds four entries:
        // the three plus one BaseLoadMoreBean.
        if (it.mKey == ID_FREE_MODULE) {
            items.clear()
            it?.mNewList?.let {
                items.addAll(it)
                items.add(BaseLoadMoreBean())
            }
            adapter.notifyDataSetChanged()
        }

    }

    private fun finishRefresh() {
        refreshHelper?.finishRefreshAndShow()
    }


    companion object {
        const val TAG = "FreeZoneActivity"
        /**
         * Compared with HomePagingData.mKey, and passed to fetchHomeModules on pull-to-refresh.
         */
        private const val ID_FREE_MODULE = 1
    }
}
