/*
 * Shows a paged list of topic items for the type from getTypeTwo. Refresh and load-more both ask
 * the view model for a page and publish status under topicStatusEvent. handleTopicData uses that
 * status to switch the status layout, update hasMore and roll page back on failure. List data
 * reaches TopicAdapter through topicDataEvent, where onDataChanged replaces or appends rows and
 * adds a load-more card when hasMore is false. page and hasMore are the state these paths share,
 * and onResume restarts from page 1 each time.
 */
package com.quarizo.complive.view.chineseclass

import android.arch.lifecycle.LifecycleOwner
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import com.quarizo.complive.model.bean.chineseclass.ChineseClassItemBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassTopicBean
import com.quarizo.complive.model.repository.chineseclasssecond.ChineseClassTopicRepository
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassTopicItemViewBinder
import com.quarizo.complive.viewmodel.chineseclasssecond.ChineseCalssTopicViewModel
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
 * 内容聚合页
 * @see ChineseCalssTopicViewModel
 * @see ChineseClassTopicRepository
 * @see TopicAdapter
 * @see ChineseClassTopicItemViewBinder
 */
@RouteNode(path = "/chineseclass/topicclass/list", desc = "内容聚合页")
class ChineseClassTopicSecondaryActivity : BaseChineseClassSecondaryActivity<ChineseCalssTopicViewModel, ChineseClassTopicRepository>() {

    /**
     * topicDataEvent is handed to the adapter as its data event and is reachable outside through
     * getTopicDataEvent. topicStatusEvent is private and used only by this activity's requests and
     * subscription.
     */
    companion object {
        internal val topicDataEvent = "EVENT_TOPIC_DATA"
        private val topicStatusEvent = "EVENT_TOPIC_STATUS"

        fun getTopicDataEvent(): String {
            return topicDataEvent
        }
    }

    /**
     * The one-based page last requested. It is reset to 1 on refresh, raised by load-more and
     * lowered again on error while above 1.
     */
    private var page: Int = 1

    /**
     * Set from each successful response in handleTopicData and read by the adapter when new data
     * arrives.
     */
    private var hasMore = false

    /**
     * Kept lazy so obtainViewModel runs on first use from subscribe, getAdapter or a load, not
     * when the activity is constructed.
     */
    private val viewModelLazy: Lazy<ChineseCalssTopicViewModel> = lazy { obtainViewModel(
        this@ChineseClassTopicSecondaryActivity,
        ChineseCalssTopicViewModel::class.java) }

    private val viewmodel: ChineseCalssTopicViewModel by viewModelLazy


    override fun initIntent() {
        super.initIntent()
    }

    override fun loadRefreshData() {
        page = 1
        viewmodel.obtainTopicData(topicStatusEvent, chineseType = getTypeTwo(), page = page, rows = PAGECOUNT)
    }

    /**
     * Reloads from page 1 on every resume, including the first one after creation.
     */
    override fun onResume() {
        super.onResume()
        loadRefreshData()
    }

    override fun loadMoreData() {
        // The pre-increment means the next page is requested. A failed request rolls page back.
        viewmodel.obtainTopicData(topicStatusEvent, chineseType = getTypeTwo(), page = ++page, rows = PAGECOUNT)
    }

    override fun subscribe() {
        subToMain(viewmodel.subscribe<ChineseClassTopicBean>(topicStatusEvent)) { handleTopicData(it) }
    }

    private fun handleTopicData(model: LiveDataModel<ChineseClassTopicBean>) {
        when (model) {
            is SuccessModel -> {
                mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                // For example, total 25 and currentCount 20 give hasMore true, while a total of 20
                // or less gives false.
                hasMore = !(model.data.total <= model.data.currentCount)
                if (model.data.currentCount <= PAGECOUNT) {
                    mListController?.finishLoadMore()
                }
            }
            is ErrorModel -> {
                mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                // The guard keeps page at least 1. A failed refresh leaves it at 1, and a failed
                // request for page 3 returns it to 2.
                if (page > 1) {
                    page--
                }
            }
        }
        // Runs for success and error alike, so the refresh state ends either way.
        mListController?.finishRefreshAndShow()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return TopicItemDecoration()
    }

    override fun getAdapter(): ListViewModelAdapter<ChineseCalssTopicViewModel, ChineseClassTopicRepository, Any> {
        return TopicAdapter(recyclerViewPool(), viewmodel, this, topicDataEvent)
    }

    inner class TopicAdapter(recycledViewPool: RecyclerView.RecycledViewPool, viewModel: ChineseCalssTopicViewModel, owner: LifecycleOwner, viewModelEvent: String) : ListViewModelAdapter<ChineseCalssTopicViewModel, ChineseClassTopicRepository, Any>(recycledViewPool, viewModel, owner, viewModelEvent) {

        override fun onInitialize() {
            super.onInitialize()
            register(ChineseClassItemBean::class.java, ChineseClassTopicItemViewBinder())
            register(CommonLoadMoreCard::class.java, CommonLoadMoreCardViewBinder())
        }

        /**
         * The payload is cast to ChineseClassTopicBean, so any other type arriving here throws
         * ClassCastException.
         */
        override fun onDataChanged(data: Any) {
            super.onDataChanged(data)
            val customData = data as ChineseClassTopicBean
            mListController?.setNoMore(hasMore)
            // An empty page returns before touching items or notifying the adapter, so rows
            // already shown stay as they are.
            if (customData.items.isEmpty()) {
                return
            }
            // Pages below 2 replace the list. For example, page 1 clears the list first, while
            // page 3 appends after the rows from page 2.
            if (customData.page < 2) {
                items.clear()
            }
            items.addAll(customData.items)
            // When there is no more data, a CommonLoadMoreCard is appended as the last row and
            // drawn by the binder registered in onInitialize.
            if (!hasMore) {
                items.add(CommonLoadMoreCard())
            }
            notifyDataSetChanged()

        }

    }


    /**
     * Each item gets 8dp on both sides, 6dp on top and -6dp at the bottom, so between two
     * neighbours the bottom and top offsets add to no extra vertical space.
     */
    class TopicItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = 8.dp
            outRect.left = 8.dp
            outRect.top = 6.dp
            outRect.bottom = (-6).dp
        }
    }
}
