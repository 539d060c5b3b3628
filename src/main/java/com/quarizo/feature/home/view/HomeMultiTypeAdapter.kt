/*
 * Feeds home-screen modules into a multi-type RecyclerView adapter, keeping one backing list and
 * one load-more footer. Construction registers a view binder per bean class, subscribes to the
 * view model's "EVENT_HOME_GET_DATA" stream through the lifecycle owner, and attaches the list
 * with setItems. Each emitted HomePagingData is posted to the main handler and then applied. A key
 * of 1 replaces the whole list and posts HomeRefreshEndEvent. Any other key, or none, inserts the
 * new modules just before the footer.
 */
package com.quarizo.feature.home.view

import android.arch.lifecycle.LifecycleOwner
import android.support.v7.widget.RecyclerView
import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.bizwidget.title.TitleViewBinder
import com.quarizo.feature.freezone.model.bean.FreeFourCaseBean
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean
import com.quarizo.feature.freezone.model.bean.HeadLineBean
import com.quarizo.feature.freezone.view.viewbinder.FreeVideoCourseViewBinder
import com.quarizo.feature.freezone.view.viewbinder.HeadLineViewBinder
import com.quarizo.feature.home.model.bean.BannerBean
import com.quarizo.feature.home.model.bean.BroadcastCaptainBean
import com.quarizo.feature.home.model.bean.CategoryBean
import com.quarizo.feature.home.model.bean.HomeBigImageOperatingBean
import com.quarizo.feature.home.model.bean.HomeFourCaseBean
import com.quarizo.feature.home.model.bean.HomeHorizontalImageBean
import com.quarizo.feature.home.model.bean.HomePagingData
import com.quarizo.feature.home.model.bean.HomeRankBean
import com.quarizo.feature.home.model.bean.HomeTopicSectionBean
import com.quarizo.feature.home.model.bean.OperationBean
import com.quarizo.feature.home.model.bean.PublicClassBean
import com.quarizo.feature.home.model.bean.TopicHorizontalBean
import com.quarizo.feature.home.model.bean.TopicHorizontalWithNumBean
import com.quarizo.feature.home.model.bean.TopicImgBean
import com.quarizo.feature.home.model.bean.TopicImgWithNumBean
import com.quarizo.feature.home.model.bean.TopicVerticalBean
import com.quarizo.feature.home.model.bean.TopicVerticalWithSlogonBean
import com.quarizo.feature.home.view.viewholder.BannerBeanViewBinder
import com.quarizo.feature.home.view.viewholder.BroadcastBeanViewBinder
import com.quarizo.feature.home.view.viewholder.CategoryBeanViewBinder
import com.quarizo.feature.home.view.viewholder.HomeBigImageOperatingViewBinder
import com.quarizo.feature.home.view.viewholder.HomeHorizontalImageViewBinder
import com.quarizo.feature.home.view.viewholder.HomeRankViewBinder
import com.quarizo.feature.home.view.viewholder.HomeTopicHorViewBinder
import com.quarizo.feature.home.view.viewholder.HomeTopicImgViewBinder
import com.quarizo.feature.home.view.viewholder.HomeTopicSectionViewBinder
import com.quarizo.feature.home.view.viewholder.HomeTopicVerViewBinder
import com.quarizo.feature.home.view.viewholder.HomeTopicVerWithSlogonViewBinder
import com.quarizo.feature.home.view.viewholder.OperationViewBinder
import com.quarizo.feature.home.view.viewholder.PublicClassViewBinder
import com.quarizo.feature.home.view.viewmodel.HomeViewModel
import com.quarizo.feature.viewbinder.FourCaseViewBinder
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.event.HomeRefreshEndEvent
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder
import com.drasazo.creator.AppDelegate
import org.greenrobot.eventbus.EventBus

/**
 * mRecycledViewPool is handed to the vertical and image topic binders, along with the adapter's
 * typePool, so their nested lists can share views. mHomeViewModel and mOwner are used only to
 * observe home data.
 */
class HomeMultiTypeAdapter(
        private val mRecycledViewPool: RecyclerView.RecycledViewPool,
        private val mHomeViewModel: HomeViewModel,
        private val mOwner: LifecycleOwner
) : MultiTypeAdapter() {

    private val TAG = "HomeMultiTypeAdapter"
    /**
     * Receives the number of CategoryItem entries plus two after each paging (non-refresh) apply;
     * invoked only if set.
     */
    private var countListener: ((Int) -> Unit)? = null

    /**
     * This same instance is passed to setItems, so every mutation here changes what the adapter
     * shows and must be followed by a notify call.
     */
    private var items = ArrayList<Any>()

    /**
     * A single footer instance, located with indexOf, so new pages are inserted ahead of it and it
     * stays last.
     */
    private var loadMoreBean: BaseLoadMoreBean = BaseLoadMoreBean()

    /**
     * Binders are registered before any item can be bound. Data from the subscription is applied
     * through a main-handler post, so it runs only after init has attached the list with setItems.
     */
    init {
        registerBinders()
        subscriptionHomeData()
        setItems(items)
    }

    /**
     * The item at an adapter position, or null past the end of the list.
     */
    fun getItemAt(position: Int): Any? = items.getOrNull(position)

    /**
     * Example of the paging path: items [A, B, footer] and mNewList [C, D] give indexOf = 2, then
     * [A, B, C, D, footer] and notifyItemRangeInserted(2, 2). A null mNewList leaves the list
     * unchanged, but the listener is still called.
     */
    private fun applyHomeData(pagingData: HomePagingData) {

        // A null mKey counts as paging; only mKey == 1 takes the refresh branch.
        if (null == pagingData.mKey || pagingData.mKey != 1) {
            val moduleItems = pagingData.mNewList

            moduleItems?.apply {
                val indexOf = items.indexOf(loadMoreBean)
                if (indexOf >= 0) {
                    items.addAll(indexOf, this)
                    notifyItemRangeInserted(indexOf, this.size)
                } else {
                    // No footer yet, as on the first load into an empty list: the modules are
                    // appended and the footer is added after them.
                    val rangeStart = items.size
                    items.addAll(this)
                    items.add(loadMoreBean)
                    notifyItemRangeInserted(rangeStart, items.size)
                }
            }

            countListener?.invoke(items.filterIsInstance<CategoryBean.CategoryItem>().size + 2)

        } else {
            // 下拉刷新
            EventBus.getDefault().post(HomeRefreshEndEvent())

            // On refresh a null mNewList leaves the list empty with no footer. The next paging
            // result then goes through the append branch, which adds the footer again.
            items.clear()
            pagingData.mNewList?.apply {
                items.addAll(this)
                items.add(loadMoreBean)
            }
            // The whole list was replaced, so a full refresh is signalled instead of a range.
            notifyDataSetChanged()
        }
    }

    private fun subscriptionHomeData() {
        com.orhanobut.logger.Logger.d(TAG + "#subscriptionHomeData")
        // The observer is bound to mOwner's lifecycle. The cast lets a null payload through, and
        // postHomeData then drops it.
        mHomeViewModel.subscribeNoStatus<HomePagingData>("EVENT_HOME_GET_DATA").observe(mOwner) {
            postHomeData(it as HomePagingData?)
        }
    }

    /**
     * Logs the payload, then hops to the main handler, so list changes and notify calls run on the
     * main thread. Null data is logged but never applied.
     */
    private fun postHomeData(data: HomePagingData?) {
        com.orhanobut.logger.Logger.e(TAG + "#subscriptionHomeData = $data")
        AppDelegate.getMainHandler().post {
            if (null != data) {
                //数据处理
                com.orhanobut.logger.Logger.e(TAG + "#subscriptionHomeData = " + data.toString())

                applyHomeData(data)
            }
        }
    }

    /**
     * Each bean class maps to one binder. HomeTopicHorViewBinder, HomeTopicImgViewBinder and
     * FourCaseViewBinder each serve two bean classes, with a separate binder instance per
     * registration.
     */
    private fun registerBinders() {
        register(BannerBean::class.java, BannerBeanViewBinder())
        register(CategoryBean.CategoryItem::class.java, CategoryBeanViewBinder())
        register(BroadcastCaptainBean::class.java, BroadcastBeanViewBinder())

        register(TitleItem::class.java, TitleViewBinder())
        register(TopicVerticalBean::class.java, HomeTopicVerViewBinder(mRecycledViewPool, typePool))
        register(TopicVerticalWithSlogonBean::class.java, HomeTopicVerWithSlogonViewBinder())
        register(TopicHorizontalBean::class.java, HomeTopicHorViewBinder())
        register(TopicHorizontalWithNumBean::class.java, HomeTopicHorViewBinder())
        register(TopicImgBean::class.java, HomeTopicImgViewBinder(mRecycledViewPool, typePool))
        register(TopicImgWithNumBean::class.java, HomeTopicImgViewBinder(mRecycledViewPool, typePool))
        register(OperationBean::class.java, OperationViewBinder())
        register(PublicClassBean::class.java, PublicClassViewBinder())

        // Renders the footer marker kept at the end of items.
        register(BaseLoadMoreBean::class.java, LoadMoreFinishBinder())

        register(HomeRankBean::class.java, HomeRankViewBinder())
        register(HomeHorizontalImageBean::class.java, HomeHorizontalImageViewBinder())
        register(HomeTopicSectionBean::class.java, HomeTopicSectionViewBinder())
        register(FreeVideoCourseBean::class.java, FreeVideoCourseViewBinder())
        register(FreeFourCaseBean::class.java, FourCaseViewBinder())
        register(HomeFourCaseBean::class.java, FourCaseViewBinder())
        register(HeadLineBean::class.java, HeadLineViewBinder())
        register(HomeBigImageOperatingBean::class.java, HomeBigImageOperatingViewBinder())
    }
}
