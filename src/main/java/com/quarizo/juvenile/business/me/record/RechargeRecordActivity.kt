/*
 * Shows a pull-to-refresh list of recharge records, with RechargeRecordPresenter doing the
 * loading. onCreate must set the layout and create the presenter before building the views,
 * because initViews takes its adapter from the presenter. autoRefresh then fires the refresh
 * listener, which starts the first load. Pull-down calls loadRecords(true) and the adapter's
 * load-more footer calls loadRecords(false). The public methods at the end reveal the list, stop
 * the refresh animation and switch the footer on or off.
 */
package com.quarizo.juvenile.business.me.record

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quarizo.bizwidget.view.initConfig
import com.quarizo.juvenile.R
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.router.facade.annotation.RouteNode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_recharge_record.*

@RouteNode(path = "/go/recharge_record", desc = "充值记录 RechargeRecordActivity")
class RechargeRecordActivity : SwipeBackActivity() {
    // Created in initPresenter before initViews. Both listeners dereference it with !!, so they
    // must not fire before onCreate has run.
    var presenter: RechargeRecordPresenter? = null
    // Wraps the presenter's adapter with a load-more footer and is set in initViews. The public
    // methods below use it with !!, so calling them before onCreate throws a NullPointerException.
    private var adapter: DdLoadMoreWrapper<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 7842, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_record)
        initStatusAndNavigationBar(0, getParentToolbar())
        initPresenter()
        initViews()
        initLoadService()
        refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7843, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The ?. skips this when initPresenter never ran. Otherwise the presenter gets its
        // teardown call before the activity's own.
        presenter?.onDestroy()
        super.onDestroy()
    }

    private fun initPresenter() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7844, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        presenter = RechargeRecordPresenter(this)
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7845, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        setToolbar(getString(R.string.user_center_recharge_record))
        refreshLayout.initConfig(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (PatchProxy.proxy(arrayOf<Any>(refreshLayout), this, changeQuickRedirect, false, 7852, arrayOf<Class<*>>(RefreshLayout::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    presenter!!.loadRecords(true)
                }
            }, null, true, false)
        // Pull-up loading on the refresh layout is off because paging goes through the adapter's
        // footer. The refresh layout handles pull-down only.
        refreshLayout.setEnableLoadMore(false)
        recyclerView.setLayoutManager(LinearLayoutManager(self()))
        adapter = presenter!!.createAdapter()
        // The footer is inflated against recyclerView for layout params but not attached (false),
        // so the adapter can place it as its own row.
        adapter!!.setLoadMoreView(AutoPointInflater.from(self()).inflate(R.layout.layout_item_load_more, recyclerView, false))
        recyclerView.setAdapter(adapter)
        adapter!!.setOnLoadMoreListener(object : com.quarizo.libbase.adapter.DdLoadMoreWrapper.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7853, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                presenter!!.loadRecords(false)
            }
        })
    }

    override fun onRetryClick() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7846, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Puts the status frame back to the content state before reloading, so the list area
        // replaces the error view while the refresh runs.
        mStatusFrameLayout.showCallback(SuccessCallback::class.java)
        refreshLayout.autoRefresh()
    }

    fun completeRefreshOrLoad(isRefresh: Boolean) {
        // Robust passes boolean arguments boxed as bytes
        if (PatchProxy.proxy(arrayOf<Any>((if (isRefresh) 1 else 0).toByte()), this, changeQuickRedirect, false, 7847, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Makes the list visible and ends the pull-down animation after a 20 ms delay, whichever
        // kind of load has finished.
        recyclerView.setVisibility(View.VISIBLE)
        refreshLayout.finishRefresh(20)
    }

    fun enableLoadMore(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 7848, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Enabling goes through restartLoadMore rather than setLoadMoreEnabled(true) as in
        // loadMoreTrue. In both branches notifyDataSetChanged follows, so the footer row is
        // redrawn to match.
        if (enable) {
            adapter!!.restartLoadMore()
        } else {
            adapter!!.setLoadMoreEnabled(false)
        }
        adapter!!.notifyDataSetChanged()
    }

    fun loadMoreTrue() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7849, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Turns the footer on directly, without restartLoadMore, then redraws the whole list so
        // the footer row appears.
        adapter!!.setLoadMoreEnabled(true)
        adapter!!.notifyDataSetChanged()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
