/*
 * Drives a paged long-course list screen. A refresh starts at page one and load more asks for the
 * next page; both requests go through the view model under the same status event. The status
 * subscriber switches the status layout, works out whether more pages exist and steps the page
 * counter back on failure. The inner adapter, fed under the banner data event, replaces or extends
 * its rows and appends a CommonLoadMoreCard when no pages remain. The page counter and hasMore are
 * state shared by these two paths, and a fixed decoration spaces every row.
 */
package com.quarizo.complive.view.chineseclass

import android.arch.lifecycle.LifecycleOwner
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.complive.model.bean.chineseclass.ChineseClassItemBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassLongTimeBannerBean
import com.quarizo.complive.model.repository.chineseclasssecond.ChineseClassLongTimeRepository
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassLongTimeItemViewBinder
import com.quarizo.complive.viewmodel.chineseclasssecond.ChineseCalssLongTimeViewModel
import com.quarizo.libbase.ListViewModelAdapter
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCard
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCardViewBinder
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.utils.dp
import com.luojilab.router.facade.annotation.RouteNode

/**
 *@desc 长课二级页面
 *@path /chineseclass/longtermclass/list
 */
@RouteNode(path = "/chineseclass/longtermclass/list", desc = "内容聚合页")
class ChineseClassLongTimeSecondaryActivity
    : BaseChineseClassSecondaryActivity<ChineseCalssLongTimeViewModel, ChineseClassLongTimeRepository>() {

    // One-based page to request: reset to 1 on refresh, advanced on load more and stepped back on
    // error.
    private var pageNumber: Int = 1
    // Written by the status subscriber on success and read by the adapter when rows arrive; false
    // until the first successful response.
    private var hasMore:Boolean = false

    companion object {
        /**
         * Given to the adapter as its view model event; status responses use the separate private
         * event below.
         */
        internal val BANNER_DATA_EVENT: String = "EVENT_TOPIC_BANNER_DATA"
        private val EVENT_LONG_TIME_STATUS: String = "EVENT_TOPIC_BANNER_STATUS"

        fun getBannerDataEvent(): String {
            return BANNER_DATA_EVENT
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val viewmodel by lazy {
        obtainViewModel(this, ChineseCalssLongTimeViewModel::class.java)
    }

    override fun initIntent() {
        super.initIntent()
    }

    override fun loadRefreshData() {
        // Every refresh restarts at page one, so the next load more asks for page 2.
        pageNumber = 1
        viewmodel.obtainLongTimeData(EVENT_LONG_TIME_STATUS , getTypeOne() , pageNumber , PAGECOUNT)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume resets paging, so the list goes back to its first page each
        // time the screen returns.
        loadRefreshData()
    }

    override fun loadMoreData() {
        // The counter moves forward before the request is made; a failed page is rolled back.
        pageNumber++
        viewmodel.obtainLongTimeData(EVENT_LONG_TIME_STATUS , getTypeOne() , pageNumber , PAGECOUNT)
    }

    override fun subscribe() {
        subToMain(viewmodel.subscribe(EVENT_LONG_TIME_STATUS)){ model : LiveDataModel<ChineseClassLongTimeBannerBean> ->
            if(model is SuccessModel<ChineseClassLongTimeBannerBean>){
                mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                // More pages exist while the reported total exceeds the count received so far:
                // total 25 with currentCount 20 gives true, and 25 with 25 gives false.
                hasMore = (model.data.total > model.data.currentCount)
                // The pending load-more is finished here for every page; every result then ends the
                // refresh below.
                mListController?.finishLoadMore()
            }else if(model is ErrorModel){
                mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                // Only pages after the first are rolled back. If page 3 fails, the counter returns
                // to 2 so the next load more asks for 3 again; a failed page 1 stays at 1.
                if (pageNumber > 1) {
                    pageNumber--
                }

            }
            // Runs for every status model, success or not, so the refresh indicator is closed
            // whenever a status arrives.
            mListController?.finishRefreshAndShow()
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return SpacingItemDecoration()
    }

    override fun getAdapter(): ListViewModelAdapter<ChineseCalssLongTimeViewModel, ChineseClassLongTimeRepository, Any> {
        return LongTimeAdapter(recyclerViewPool() ,viewmodel ,this ,BANNER_DATA_EVENT)
    }

    inner class LongTimeAdapter(recycledViewPool: RecyclerView.RecycledViewPool, viewModel: ChineseCalssLongTimeViewModel, owner: LifecycleOwner, viewModelEvent: String)
        : ListViewModelAdapter<ChineseCalssLongTimeViewModel, ChineseClassLongTimeRepository, Any>(recycledViewPool ,viewModel ,owner ,viewModelEvent) {

        override fun onInitialize() {
            super.onInitialize()
            // Item beans go to the long-course row binder, and the card goes to the shared
            // load-more card binder.
            register(ChineseClassItemBean::class.java ,ChineseClassLongTimeItemViewBinder())
            register(CommonLoadMoreCard::class.java, CommonLoadMoreCardViewBinder())
        }

        override fun onDataChanged(data: Any) {
            super.onDataChanged(data)

            val bean = data as ChineseClassLongTimeBannerBean
            // setNoMore takes hasMore itself (it goes to resetLoadMore): true keeps the load-more
            // footer for the next page, false removes it.
            mListController?.setNoMore(hasMore)
            // An empty page returns early, so neither the rows nor the display change, even on a
            // refresh of page one.
            if (bean.items.isEmpty()) return
            // Pages 0 and 1 replace the rows, and page 2 onward is appended: 10 rows from page 1
            // followed by 10 from page 2 give 20.
            if (bean.page < 2) {
                this.items.clear()
            }
            this.items.addAll(bean.items)
            // hasMore is whatever the status subscriber last wrote; when it is false, a
            // CommonLoadMoreCard is added after the last row.
            if(!hasMore) {
                items.add(CommonLoadMoreCard())
            }
            notifyDataSetChanged()
        }

    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Each row gets 20dp on both sides, 16dp above and 8dp below, so two neighbouring rows
            // sit 24dp apart.
            outRect.right = 20.dp
            outRect.left = 20.dp
            outRect.top = 16.dp
            outRect.bottom = 8.dp
        }
    }

}
