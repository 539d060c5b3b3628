/*
 * Shows a paged list of topic banner items for one of two banner kinds, chosen by the
 * "params_type" intent extra. Refresh and load-more reset or advance pageNo and ask the view model
 * for either period-genius or parents-say data. Responses and errors arrive on the status event
 * subscribed in subscribe(), which updates hasMore, the status layout and the list controller. The
 * inner adapter receives page data, replaces the list on page 1, appends on later pages and adds a
 * load-more card once hasMore is false, so pageNo, hasMore and type are the state these steps
 * share.
 */
package com.quarizo.complive.view.chineseclass

import android.arch.lifecycle.LifecycleOwner
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.complive.model.bean.chineseclass.BaseChineseClassBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerItemBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassParentsSayBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassPeriodGeniusBean
import com.quarizo.complive.model.repository.chineseclasssecond.ChineseClassTopicBannerRepository
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassTopicBannerItemViewBinder
import com.quarizo.complive.viewmodel.chineseclasssecond.ChineseCalssTopicBannerViewModel
import com.quarizo.complive.widgets.chineseclass.ChineseClassTopicBannerView
import com.quarizo.libbase.ListViewModelAdapter
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCard
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCardViewBinder
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.utils.getDp
import com.luojilab.router.facade.annotation.RouteNode

@RouteNode(path = "/chineseclass/topicbanner/list", desc = "内容聚合页")
class ChineseClassTopicBannerSecondaryActivity: BaseChineseClassSecondaryActivity<ChineseCalssTopicBannerViewModel, ChineseClassTopicBannerRepository>() {

    companion object {
        /**
         * Event key handed to the adapter as its view model event, and exposed to other code
         * through getEventDataKey.
         */
        internal val eventTopicBannerData = "EVENT_TOPIC_BANNER_DATA"

        /**
         * One key serves both the data requests and the subscription in subscribe(), so both must
         * keep using it.
         */
        private val EVENT_TOPIC_BANNER_STATUS = "EVENT_TOPIC_BANNER_STATUS"

        //TOPIC_BANNER_TYPE: ParentSay / PeriodGenius
        private val typeParentSay = "TOPIC_BANNER_TYPE_PARENTAY"
        private val typePeriodGenius = "TOPIC_BANNER_TYPE_PERIODGENIUS"

        fun getEventDataKey() = eventTopicBannerData

        fun getTypeParentSayKey() = typeParentSay

        fun getTypePeriodGeniusKey() = typePeriodGenius
    }

    /**
     * Set from each successful response and read by the adapter when deciding whether to add the
     * load-more card.
     */
    private var hasMore = false

    private var type = ""

    /**
     * Page currently requested; 1 means a fresh list.
     */
    private var pageNo = 1

    override fun initIntent() {
        super.initIntent()
        // A missing extra leaves type empty, which falls into the parents-say branch, since only
        // an exact typePeriodGenius match selects the other path.
        type = intent.getStringExtra("params_type") ?: ""
    }

    private val viewmodel: ChineseCalssTopicBannerViewModel by lazy {
        obtainViewModel(this, ChineseCalssTopicBannerViewModel::class.java)
    }

    /**
     * Resetting to page 1 makes the adapter clear the old items when the response arrives.
     */
    override fun loadRefreshData() {
        pageNo = 1
        if(typePeriodGenius == type) {
            viewmodel.obtainPeriodGeniusData(EVENT_TOPIC_BANNER_STATUS,getTypeOne(),pageNo,PAGECOUNT)
        } else {
            viewmodel.obtainParentSayData(EVENT_TOPIC_BANNER_STATUS, getTypeTwo(),pageNo,PAGECOUNT)
        }
    }

    /**
     * Runs on every resume, so coming back to the screen reloads from page 1.
     */
    override fun onResume() {
        super.onResume()
        loadRefreshData()
    }

    override fun loadMoreData() {
        if(typePeriodGenius == type) {
            // pageNo advances before the request; a failed page is rolled back.
            viewmodel.obtainPeriodGeniusData(EVENT_TOPIC_BANNER_STATUS,getTypeOne(),++pageNo,PAGECOUNT)
        } else {
            viewmodel.obtainParentSayData(EVENT_TOPIC_BANNER_STATUS,getTypeTwo(),++pageNo,PAGECOUNT)
        }
    }

    override fun subscribe() {
        subToMain(viewmodel.subscribe<BaseChineseClassBannerBean>(EVENT_TOPIC_BANNER_STATUS)) {
            if (it is SuccessModel) {
                mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                // For example, total 30 with currentCount 20 keeps hasMore true, while 20 of 20
                // makes it false.
                hasMore = it.data.total > it.data.currentCount
                // Load-more is finished whenever this response carries at most PAGECOUNT items.
                if(it.data.currentCount <= PAGECOUNT) {
                    mListController?.finishLoadMore()
                }
            } else if (it is ErrorModel) {
                mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                // Only later pages are rolled back, so a failed refresh leaves pageNo at 1.
                if (pageNo > 1) {
                    pageNo--
                }
            }
            // Runs for both success and error, so the refresh indicator always stops.
            mListController?.finishRefreshAndShow()
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return TopicBannerItemDecoration()
    }

    override fun getAdapter(): ListViewModelAdapter<ChineseCalssTopicBannerViewModel, ChineseClassTopicBannerRepository, Any> {
        return TopicBannerAdapter(recyclerViewPool(), viewmodel, this, eventTopicBannerData)
    }

    class TopicBannerItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = getDp(8)
            outRect.left = getDp(8)
            outRect.top = getDp(6)
            // The negative bottom offset cancels the next item's 6dp top offset, so neighbouring
            // rows touch vertically, while the first row sits 6dp below the list top.
            outRect.bottom = getDp(-6)
        }

    }

    /**
     * Its cast in onDataChanged only holds while type matches the kind of data the activity
     * requested.
     */
    inner class TopicBannerAdapter constructor(recycledViewPool: RecyclerView.RecycledViewPool, viewModel: ChineseCalssTopicBannerViewModel, owner: LifecycleOwner, viewModelEvent: String) :
            ListViewModelAdapter<ChineseCalssTopicBannerViewModel, ChineseClassTopicBannerRepository, Any>(recycledViewPool, viewModel, owner, viewModelEvent) {

        override fun onInitialize() {
            super.onInitialize()
            // Banner items and the trailing load-more card each get their own binder.
            register(ChineseClassBannerItemBean::class.java, ChineseClassTopicBannerItemViewBinder(ChineseClassTopicBannerView.TOPIC_BANNER_SECOND))
            register(CommonLoadMoreCard::class.java, CommonLoadMoreCardViewBinder())
        }

        override fun onDataChanged(data: Any) {
            super.onDataChanged(data)
            // Uses the value of hasMore as it stands when this data arrives.
            mListController?.setNoMore(hasMore)
            if(getTypePeriodGeniusKey() == type) {
                val item = data as ChineseClassPeriodGeniusBean
                // An empty page returns early, so the list, footer and notification stay
                // untouched.
                if(item.items.isEmpty()) {
                    return
                }
                // Page 1 replaces the existing items; later pages append to them.
                if(item.page < 2) {
                    items.clear()
                }
                items.addAll(item.items)
            } else {
                val item = data as ChineseClassParentsSayBean
                if(item.items.isEmpty()) {
                    return
                }
                if(item.page < 2) {
                    items.clear()
                }
                items.addAll(item.items)
            }
            // When no more pages remain, a load-more card is added as the last row.
            if(!hasMore) {
                items.add(CommonLoadMoreCard())
            }
            notifyDataSetChanged()
        }
    }

}
