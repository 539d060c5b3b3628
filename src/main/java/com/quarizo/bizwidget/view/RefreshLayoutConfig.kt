/*
 * Configures SmartRefreshLayout through two extension functions that share the app's
 * PullToRefreshHeader. initConfig sets the refresh and load-more flags, optional listeners, a
 * styled ClassicsFooter and bounce behaviour, and returns the layout for chaining. init sets up
 * pull-to-refresh alone, with load-more turned off. Both first ask PatchProxy, passing the
 * receiver as an ordinary argument and null as the instance, because they are top-level functions.
 */
package com.quarizo.bizwidget.view

import android.support.v4.content.ContextCompat
import com.quarizo.libwidget.R
import com.quarizo.libwidget.paging.PullToRefreshHeader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * @Description smartRefreshView 简单封装
 */

// Hot-patch redirect consulted by PatchProxy
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun SmartRefreshLayout.initConfig(listener: OnRefreshListener?,
                                  loadMoreListener: OnLoadMoreListener?,
                                  enableRefresh: Boolean,
                                  enableLoadMore: Boolean): SmartRefreshLayout {
    // The flags are passed as bytes 1 or 0 while their declared types stay primitive boolean; a
    // supported result replaces the whole configuration.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this, listener, loadMoreListener, (if (enableRefresh) 1 else 0).toByte(), (if (enableLoadMore) 1 else 0).toByte()), null, changeQuickRedirect, true, 525, arrayOf(SmartRefreshLayout::class.java, OnRefreshListener::class.java, OnLoadMoreListener::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!), SmartRefreshLayout::class.java)
    if (result.isSupported) {
        return result.result as SmartRefreshLayout
    }
    setEnableRefresh(enableRefresh)
    setEnableLoadMore(enableLoadMore)
    // A null listener is skipped, so any listener already set on the layout stays in place.
    if (listener != null) {
        setOnRefreshListener(listener)
    }
    if (loadMoreListener != null) {
        setOnLoadMoreListener(loadMoreListener)
    }

    setRefreshHeader(PullToRefreshHeader(context) as RefreshHeader)
    val footer = ClassicsFooter(context)
    footer.setAccentColor(ContextCompat.getColor(context, R.color.dd_base_text_sub))
    footer.setTextSizeTitle(14f)
    // This assigns a static field, so the nothing-more-to-load text changes for every
    // ClassicsFooter, not only this one.
    ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了，不要再拉啦～"
    setRefreshFooter(footer as RefreshFooter)
    setReboundDuration(50)
    setEnableOverScrollBounce(true)
    return this
}

fun SmartRefreshLayout.init(listener: OnRefreshListener) {
    if (PatchProxy.proxy(arrayOf(this, listener), null, changeQuickRedirect, true, 526, arrayOf(SmartRefreshLayout::class.java, OnRefreshListener::class.java), Void.TYPE).isSupported) {
        return
    }
    setRefreshHeader(PullToRefreshHeader(context) as RefreshHeader)
    // Refresh is not enabled explicitly here, so the layout keeps its existing refresh setting.
    setEnableLoadMore(false)
    setOnRefreshListener(listener)
}
