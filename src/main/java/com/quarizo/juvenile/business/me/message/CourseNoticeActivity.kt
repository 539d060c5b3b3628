/*
 * Shows a paged list of course-update notifications with pull-to-refresh and a load-more footer.
 * onCreate wires the adapter, refresh callback and empty state, then asks the view model for page
 * 1. Responses come back on two tags, one for the first page and one for later pages. The
 * first-page observer replaces the list, and the next-page observer appends to it. Both advance
 * pageIndex, remember the last item's time and switch load-more on or off.
 */
package com.quarizo.juvenile.business.me.message

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.bizwidget.view.init
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.MessageTitleBean
import com.quarizo.juvenile.business.me.message.bean.SystemNotificationBean
import com.quarizo.juvenile.business.me.message.binder.CourseNoticeViewBinder
import com.quarizo.juvenile.business.me.message.binder.MessageTitleViewBinder
import com.quarizo.juvenile.business.me.message.binder.SystemNotificationViewBinder
import com.quarizo.juvenile.business.me.message.viewmodel.MessageCenterService
import com.quarizo.juvenile.business.me.message.viewmodel.MessageCenterViewModel
import com.quarizo.juvenile.utils.TimeUtils
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.PagedResult
import com.quarizo.libwidget.statuslayout.callback.ImageEmptyCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_message_center.*
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

/**
 * @功能:课程更新
 */
@RouteNode(path = "/go/course_notice", desc = "课程更新")
class CourseNoticeActivity : LiveDataBaseActivity() {

    private val viewModel by lazy {
        obtainViewModel(MessageCenterViewModel::class.java)
    }

    /**
     * One bean type is bound to two binders, and ItemClassLinker chooses between them per item;
     * BaseLoadMoreBean renders the end marker that updateLoadMoreState appends.
     */
    private val multiTypeAdapter = MultiTypeAdapter().apply {
        register(SystemNotificationBean::class.java).to(
            CourseNoticeViewBinder(),
            SystemNotificationViewBinder()
        ).withClassLinker(ItemClassLinker)
        register(MessageTitleBean::class.java, MessageTitleViewBinder())
        register(BaseLoadMoreBean::class.java, LoadMoreFinishBinder())
    }
    /**
     * Backing list shared by the adapter and both observers; it holds notification beans, title
     * beans produced by buildListWithTitles and trailing BaseLoadMoreBean markers.
     */
    private val items = mutableListOf<Any>()

    /**
     * Next page to request: reset to 1 on refresh and incremented only after a full page, so a
     * short, empty or failed page leaves it unchanged.
     */
    private var pageIndex = 1

    private val channelType = "channel_type_course_notice"

    /**
     * Formatted createTime of the last loaded notification, handed to buildListWithTitles for the
     * following page; stays empty until a first page succeeds.
     */
    private var lastCreateTime: String = ""

    /**
     * Built on first use; the footer is screen width by 50dp, and scrolling to it triggers
     * loadNextPage.
     */
    private val loadMoreWrapper by lazy {
        val loadMoreFooterView = AutoPointInflater.wrap(LayoutInflater.from(self()))
            .inflate(R.layout.layout_item_load_more, null)
        val params = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), getDp(50))
        loadMoreFooterView.layoutParams = params
        DdLoadMoreWrapper(multiTypeAdapter)
            .setLoadMoreView(loadMoreFooterView)
            .setOnLoadMoreListener(object : DdLoadMoreWrapper.OnLoadMoreListener {
                override fun onLoadMoreRequested() {
                    loadNextPage()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        setToolbar(intent.getStringExtra("params_title") ?: "", true)
        initStatusAndNavigationBar(0, parentToolbar)
        recyclerView.layoutManager = LinearLayoutManager(this)
        refreshLayout.setBackgroundResource(R.color.color_F8F8FA)
        multiTypeAdapter.items = items
        // The RecyclerView gets the wrapper rather than multiTypeAdapter, so the footer and
        // load-more callback take part in the list.
        recyclerView.adapter = loadMoreWrapper
        refreshLayout.init {
            loadFirstPage()
        }
        mStatusFrameLayout.putDelayStatus(ImageEmptyCallback(this, R.drawable.bitmap_no_system))

        // Observers are registered before the first request is issued.
        observeData()
        showLoading()
        loadFirstPage()
    }

    private fun loadFirstPage() {
        pageIndex = 1
        viewModel.getCourseNoticeList(pageIndex, "getCourseNoticeList")
    }

    private fun loadNextPage() {
        viewModel.getCourseNoticeList(pageIndex, "getCourseNoticeListNext")
    }

    private fun observeData() {
        viewModel.subscribe<PagedResult<SystemNotificationBean>>("getCourseNoticeList").subToMain {
            when {
                it is SuccessModel && it.data.list != null && it.data.list.isNotEmpty() -> {
                    items.clear()
                    items.addAll(
                        SystemNotificationHelper.buildListWithTitles(
                            channelType,
                            TimeUtils.formatTime(SystemNotificationHelper.getReadTime(channelType)),
                            it.data.list
                        )
                    )
                    // The first item's createTime becomes the channel's read time, so the next
                    // refresh groups titles against it.
                    SystemNotificationHelper.saveReadTime(channelType, it.data.list[0].createTime)
                    lastCreateTime =
                            TimeUtils.formatTime(it.data.list[it.data.list.size - 1].createTime)
                    loadMoreWrapper.notifyDataSetChanged()
                    mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                    loadMoreWrapper.resetLoading()
                    // Example: with a page size of 20, receiving 20 items keeps load-more on and
                    // moves pageIndex from 1 to 2, while 13 items end paging.
                    if (isFullPage(it.data.list.size)) {
                        updateLoadMoreState(true)
                        pageIndex++
                    } else {
                        updateLoadMoreState(false)
                    }
                }
                it is ErrorModel -> {
                    loadMoreWrapper.setLoadMoreEnabled(false)
                    mStatusFrameLayout.showCallback(ImageEmptyCallback::class.java)
                }
                it is SuccessModel -> {
                    loadMoreWrapper.setLoadMoreEnabled(false)
                    mStatusFrameLayout.showCallback(ImageEmptyCallback::class.java)
                }
                else -> {
                }
            }
            // Runs for every outcome, including the empty else branch, so the spinner and refresh
            // indicator always stop.
            hideLoading()
            refreshLayout.finishRefresh()
        }
        viewModel.subscribe<PagedResult<SystemNotificationBean>>("getCourseNoticeListNext").subToMain {
            when {
                it is SuccessModel
                        && it.data.list != null
                        && it.data.list.isNotEmpty() -> {
                    // Appends without clearing, passing the previous page's last time where the
                    // first page passed the saved read time.
                    items.addAll(
                        SystemNotificationHelper.buildListWithTitles(
                            channelType,
                            lastCreateTime,
                            it.data.list
                        )
                    )
                    lastCreateTime = TimeUtils.formatTime(it.data.list[it.data.list.size - 1].createTime)
                    loadMoreWrapper.notifyDataSetChanged()
                    if (isFullPage(it.data.list.size)) {
                        updateLoadMoreState(true)
                        pageIndex++
                    } else {
                        updateLoadMoreState(false)
                    }
                }
                it is ErrorModel -> {
                    // A failed next page ends paging and appends an end marker, and pageIndex
                    // stays where it was.
                    updateLoadMoreState(false)
                }
                it is SuccessModel -> {
                    updateLoadMoreState(false)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Disabling also appends a BaseLoadMoreBean end marker; only a successful first page clears
     * earlier markers through items.clear.
     */
    private fun updateLoadMoreState(isEnable: Boolean) {
        if (isEnable) {
            loadMoreWrapper.setLoadMoreEnabled(true)
        } else {
            items.add(BaseLoadMoreBean())
            loadMoreWrapper.setLoadMoreEnabled(false)
        }
    }

    private fun isFullPage(size: Int): Boolean {
        // Exact equality, so a server page larger than the configured size also counts as the last
        // page.
        return size == MessageCenterService.getPageSize()
    }

    object ItemClassLinker
        : ClassLinker<SystemNotificationBean> {

        override fun index(position: Int, item: SystemNotificationBean) = getItemClass(position, item)

        @Suppress("UNUSED_PARAMETER")
        fun getItemClass(
            position: Int,
            item: SystemNotificationBean
        ): Class<out ItemViewBinder<SystemNotificationBean, *>> {
            // A null or empty coverUrl selects the plain notification binder, and any other value
            // selects the course binder; position is ignored.
            if (item.coverUrl.isNullOrEmpty()) {
                return SystemNotificationViewBinder::class.java
            }
            return CourseNoticeViewBinder::class.java
        }
    }
}
