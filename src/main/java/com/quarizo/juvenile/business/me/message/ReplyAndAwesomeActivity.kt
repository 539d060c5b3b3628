/*
 * Shows a paged list of reply and praise messages with pull-to-refresh and load-more. onCreate
 * sets up the status layout, the refresh layout and the RecyclerView, whose adapter is wrapped by
 * a load-more wrapper. It then subscribes to two view model keys and requests page 1. Results for
 * the first-page key replace the shared items list, and results for the next-page key append to
 * it. The page counter advances only after a full page arrives; a short page or an error appends
 * an end marker and turns load-more off.
 */
package com.quarizo.juvenile.business.me.message

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.bizwidget.view.init
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.ReplyAndAwesomeBean
import com.quarizo.juvenile.business.me.message.binder.AwesomeViewBinder
import com.quarizo.juvenile.business.me.message.binder.ReplyViewBinder
import com.quarizo.juvenile.business.me.message.viewmodel.MessageCenterService
import com.quarizo.juvenile.business.me.message.viewmodel.MessageCenterViewModel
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_message_center.*
import kotlin.lazy

/**
 * <p>Description: 回复和赞
 */
@RouteNode(path = "/go/reply_awesome", desc = "回复和赞")
class ReplyAndAwesomeActivity : LiveDataBaseActivity() {
    /**
     * 回复赞 适合器
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter().also {
        // 0 为回复  1 为赞，其余按回复显示
        it.register(ReplyAndAwesomeBean::class.java).to(ReplyViewBinder(), AwesomeViewBinder()).withClassLinker { _, data ->
            when (data.type) {
                0 -> ReplyViewBinder::class.java
                1 -> AwesomeViewBinder::class.java
                else -> ReplyViewBinder::class.java
            }
        }
        // The end-marker item, drawn by LoadMoreFinishBinder, is added only by
        // updateLoadMoreState(false).
        it.register(BaseLoadMoreBean::class.java, LoadMoreFinishBinder())
    }

    /**
     * 列表数据
     */
    private val items: MutableList<Any> = mutableListOf()

    /**
     * Next page number to request; loadFirstPage sets it back to 1, and it grows only after a full
     * page, so after two full pages it is 3.
     */
    private var page: Int = 1

    /**
     * 委托刷新实体
     */
    private val loadMoreWrapper by lazy {
        // The view is inflated with a null parent, so its layout params are set by hand: full
        // screen width and 50dp high.
        val loadMoreView = AutoPointInflater.wrap(LayoutInflater.from(self())).inflate(R.layout.layout_item_load_more, null)
        loadMoreView.layoutParams = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), getDp(50))
        DdLoadMoreWrapper(adapter).setLoadMoreView(loadMoreView)
                .setOnLoadMoreListener {
                    // Uses the page number that the observers already advanced after the last full
                    // page.
                    loadNextPage()
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        val title = intent.getStringExtra("params_title")
        setToolbar(title ?: "", true)
        initStatusAndNavigationBar(0, getParentToolbar())
        // Registers the empty placeholder, shown when the first page is empty or fails.
        mStatusFrameLayout.putDelayStatus(ImageEmptyCallback(this, R.drawable.bitmap_no_message))
        refreshLayout.init(OnRefreshListener {
            loadFirstPage()
        })
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager

        // The adapter and the observers share the same items list, so any change must be followed
        // by a notify on the wrapper.
        adapter.setItems(items)
        recyclerView.adapter = loadMoreWrapper
        // Both observers are registered before the first request is sent at the end of onCreate.
        observeComments()

        // Paired with hideLoading in the first-page observer, which runs for every result type.
        showLoading()
        loadFirstPage()
    }

    /**
     * 加载第一页
     */
    private fun loadFirstPage() {
        // Items are not cleared here; a successful non-empty first page replaces them.
        page = 1
        viewModel.getCommentAndPraisedList(page, "getCommentAndPraisedList")
    }

    /**
     * 加载下一页
     */
    private fun loadNextPage() {
        viewModel.getCommentAndPraisedList(page, "getCommentAndPraisedListNext")
    }

    /**
     * 监听回复和赞列表的数据
     */
    private fun observeComments() {
        //第一页
        viewModel.subscribe<PagedResult<ReplyAndAwesomeBean>>("getCommentAndPraisedList").subToMain {
            when (it) {
                is SuccessModel -> {
                    // On an empty page the old items stay in the list and only the empty
                    // placeholder is shown.
                    if (it.data.list == null || it.data.list.isEmpty()) {
                        loadMoreWrapper.setLoadMoreEnabled(false)
                        mStatusFrameLayout.showCallback(ImageEmptyCallback::class.java)
                    } else {
                        items.clear()
                        items.addAll(it.data.list)
                        loadMoreWrapper.notifyDataSetChanged()
                        mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                        loadMoreWrapper.resetLoading()
                        // If the page size is 20 and 20 items arrive, load-more stays on and page
                        // goes from 1 to 2; with 15 items, the end marker is appended instead.
                        if (isFullPage(it.data.list.size)) {
                            updateLoadMoreState(true)
                            page += 1
                        } else {
                            updateLoadMoreState(false)
                        }
                    }
                }
                is ErrorModel -> {
                    loadMoreWrapper.setLoadMoreEnabled(false)
                    mStatusFrameLayout.showCallback(ImageEmptyCallback::class.java)
                }
                else -> {
                }
            }
            // Runs after every result, including ones that are neither success nor error, so the
            // spinner and the refresh header always stop.
            hideLoading()
            refreshLayout.finishRefresh()
        }

        //下一页
        viewModel.subscribe<PagedResult<ReplyAndAwesomeBean>>("getCommentAndPraisedListNext").subToMain {
            when (it) {
                is SuccessModel -> {
                    // A page without a list adds nothing and, being short, ends paging.
                    items.addAll(it.data.list.orEmpty())
                    loadMoreWrapper.notifyDataSetChanged()

                    // An empty page counts as short, so paging ends with the end marker.
                    if (isFullPage(it.data.list.orEmpty().size)) {
                        updateLoadMoreState(true)
                        page += 1
                    } else {
                        updateLoadMoreState(false)
                    }
                }
                is ErrorModel -> {
                    // A failed next page ends paging and leaves the page number unchanged.
                    updateLoadMoreState(false)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 更新下加载状态
     */
    private fun updateLoadMoreState(hasMore: Boolean) {
        // With no more data, the end marker is appended to items before load-more is switched off.
        if (hasMore) {
            // 加载更多
            loadMoreWrapper.setLoadMoreEnabled(true)
        } else {
            // 没有更多数据了
            items.add(BaseLoadMoreBean())
            loadMoreWrapper.setLoadMoreEnabled(false)
        }
    }

    /**
     * 是否满页
     */

    private fun isFullPage(count: Int): Boolean {
        // This is an exact match with the service page size, so any other count, including a
        // larger one, counts as not full.
        return count == MessageCenterService.getPageSize()
    }


    /**
     * 委托实体
     */
    private val viewModel by lazy { obtainViewModel(MessageCenterViewModel::class.java) }

    companion object
}
