/*
 * Shows a paged list of system notifications for the channel passed in the launch intent, with
 * pull-to-refresh and scroll-to-load-more. Requests go through MessageCenterViewModel under two
 * tags. Results for the first-page tag replace the list, and results for the next-page tag append
 * to it. Both paths run each page through SystemNotificationHelper to set day-header flags and
 * place a history title, and they share page, lastCreateTime and items. The load-more footer calls
 * requestNextPage, and paging stops once a page comes back short, empty or failed.
 */
package com.quarizo.juvenile.business.me.message

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.bizwidget.view.init
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.MessageTitleBean
import com.quarizo.juvenile.business.me.message.bean.SystemNotificationBean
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
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.PagedResult
import com.quarizo.libwidget.statuslayout.callback.ImageEmptyCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_message_center.*

@RouteNode(desc = "系统通知", path = "/go/system_notification")
class SystemNotificationActivity : LiveDataBaseActivity() {

    private val viewModel: MessageCenterViewModel by lazy {
        obtainViewModel(MessageCenterViewModel::class.java)
    }

    //拿到接口的频道
    private val type by lazy {
        // Used both as the request channel and as the preference key for the read time, so the
        // read mark is kept separately for each channel.
        intent.getStringExtra("params_type")
    }

    // Lazy because multiTypeAdapter is declared below and would not yet be set if this ran during
    // construction; it is first touched in onCreate. The footer is a full-width view 50dp high,
    // and reaching it calls requestNextPage, which reuses the current page number.
    private val loadMoreWrapper: DdLoadMoreWrapper<RecyclerView.Adapter<*>> by lazy {
        val footer = AutoPointInflater.wrap(LayoutInflater.from(self())).inflate(R.layout.layout_item_load_more, null)
        footer.layoutParams = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), getDp(50))
        DdLoadMoreWrapper(multiTypeAdapter)
                .setLoadMoreView(footer)
                .setOnLoadMoreListener(object : DdLoadMoreWrapper.OnLoadMoreListener {
                    override fun onLoadMoreRequested() {
                        requestNextPage()
                    }

                })
    }

    // Backing list handed to multiTypeAdapter in onCreate; the result handlers change it and then
    // notify loadMoreWrapper rather than the inner adapter.
    private val items = mutableListOf<Any>()

    private val multiTypeAdapter = MultiTypeAdapter().apply {
        this.registerItem(SystemNotificationBean::class.java, SystemNotificationViewBinder())
        this.registerItem(MessageTitleBean::class.java, MessageTitleViewBinder())
        // BaseLoadMoreBean is the end-of-list row that setLoadMoreEnabled(false) appends.
        this.registerItem(BaseLoadMoreBean::class.java, LoadMoreFinishBinder())
    }

    // Next page to request: reset to 1 on refresh and advanced only after a full page, so a full
    // first page makes the next load-more ask for page 2.
    private var page = 1
    // Formatted day of the last shown item, passed to buildListWithTitles for the next page so a
    // day header appears only where the day changes across the page boundary.
    private var lastCreateTime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        this.setToolbar(intent.getStringExtra("params_title") ?: "", true)
        initStatusAndNavigationBar(color = Color.TRANSPARENT, parent = parentToolbar)
        recyclerView.layoutManager = LinearLayoutManager(this)
        refreshLayout.setBackgroundResource(R.color.color_F8F8FA)
        multiTypeAdapter.setData(items)
        // The wrapper, not multiTypeAdapter, is set on the RecyclerView so that the footer and the
        // load-more callback take effect.
        recyclerView.adapter = loadMoreWrapper
        refreshLayout.init(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestFirstPage()
            }

        })

        mStatusFrameLayout.putDelayStatus(ImageEmptyCallback(this@SystemNotificationActivity,
                R.drawable.bitmap_no_system))
        // Subscribing before the first request means both handlers are in place when its result is
        // posted.
        subscribeToMessageData()
        showLoading()
        requestFirstPage()
    }

    private fun requestFirstPage() {
        page = 1
        // This tag selects the handler that replaces the list; requestNextPage uses a different
        // tag so its result is appended instead.
        viewModel.getSystemMessageList(type, page, "getSystemMessageList")
    }

    private fun requestNextPage() {
        viewModel.getSystemMessageList(type, page, "getSystemMessageListNext")
    }

    private fun subscribeToMessageData() {
        //首次加载
        viewModel.subscribe<PagedResult<SystemNotificationBean>>("getSystemMessageList").subToMain { model: LiveDataModel<PagedResult<SystemNotificationBean>>? ->
            if (model is SuccessModel) {
                val successModel = model as SuccessModel<PagedResult<SystemNotificationBean>>
                if (successModel.data.list != null && successModel.data.list.isNotEmpty()) {
                    items.clear()
                    // Built against the day of the stored read time, so the first item's header
                    // and the history title reflect what was last seen.
                    items.addAll(SystemNotificationHelper
                            .buildListWithTitles(type, TimeUtils
                            .formatDate(SystemNotificationHelper
                                    .getReadTime(type)), successModel.data.list))
                    // Saved only after buildListWithTitles, which reads the old value to place the
                    // history title; saving first would make the newest item the match. The newest
                    // item, list[0], becomes the new read mark.
                    SystemNotificationHelper
                            .saveReadTime(type, successModel.data.list[0].createTime)

                    lastCreateTime = TimeUtils.formatDate(successModel.data.list.last().createTime)
                    loadMoreWrapper.notifyDataSetChanged()

                    mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                    loadMoreWrapper.resetLoading()
                    // A page shorter than MessageCenterService.getPageSize() is taken as the last page,
                    // so paging stops.
                    if (isFullPage(successModel.data.list.size)) {
                        setLoadMoreEnabled(true)
                        page++
                    } else {
                        setLoadMoreEnabled(false)
                    }
                } else {
                    // Calls the wrapper directly, so no end-of-list row is added here.
                    loadMoreWrapper.setLoadMoreEnabled(false)
                    mStatusFrameLayout.showCallback(ImageEmptyCallback::class.java)
                }
            } else if (model is ErrorModel) {
                loadMoreWrapper.setLoadMoreEnabled(false)
                mStatusFrameLayout.showCallback(ImageEmptyCallback::class.java)
            }
            // Runs for any model, so the loading view and the refresh indicator stop on success,
            // empty and error alike.
            hideLoading()
            refreshLayout.finishRefresh()
        }
        //更多加载
        viewModel.subscribe<PagedResult<SystemNotificationBean>>("getSystemMessageListNext").subToMain { model: LiveDataModel<PagedResult<SystemNotificationBean>>? ->
            if (model is SuccessModel) {
                val successModel = model as SuccessModel<PagedResult<SystemNotificationBean>>
                if (successModel.data.list != null && successModel.data.list.isNotEmpty()) {
                    // Appended rather than replaced; lastCreateTime carries the previous page's
                    // last day into the header check.
                    items.addAll(SystemNotificationHelper
                            .buildListWithTitles(type, lastCreateTime, successModel.data.list))
                    lastCreateTime = TimeUtils.formatDate(successModel.data.list.last().createTime)
                    loadMoreWrapper.notifyDataSetChanged()
                    if (isFullPage(successModel.data.list.size)) {
                        setLoadMoreEnabled(true)
                        page++
                    } else {
                        setLoadMoreEnabled(false)
                    }
                } else {
                    setLoadMoreEnabled(false)
                }
            } else if (model is ErrorModel) {
                // A failed next page ends paging until a refresh succeeds with a full page.
                setLoadMoreEnabled(false)
            }
        }

    }

    // Each call with false appends one more BaseLoadMoreBean, shown as the end-of-list row.
    private fun setLoadMoreEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            loadMoreWrapper.setLoadMoreEnabled(true)
        } else {
            items.add(BaseLoadMoreBean())
            loadMoreWrapper.setLoadMoreEnabled(false)
        }
    }

    private fun isFullPage(size: Int): Boolean {
        // Exact match, so a page longer than the page size also counts as not full.
        return size == MessageCenterService.getPageSize()
    }

    companion object
}
