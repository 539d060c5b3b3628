/*
 * Shows the exchange center, a pull-to-refresh list with load-more whose adapter and data come
 * from ExchangePresenter, plus a toolbar link to the exchange rules. onCreate must create the
 * presenter before the views, because the RecyclerView takes the presenter's multiTypeAdapter. It
 * then starts an automatic refresh. Public methods end loading, mark the list exhausted, toggle
 * paging and make the list focusable.
 */
package com.quarizo.juvenile.business.me.exchange

import android.os.Build
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.bizwidget.view.initConfig
import com.quarizo.juvenile.R
import com.quarizo.juvenile.databinding.RecyclerRefreshLayoutBinding
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.alvavan.reporter.Reporter
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_dd_exchange_center.*

@RouteNode(path = "/go/cdk", desc = "兑换中心")
class DdExchangeCenterActivity : SwipeBackActivity() {

    // Set in initPresenter; reading it before onCreate has run throws.
    lateinit var presenter: ExchangePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusAndNavigationBar(0, parentToolbar)
        setToolbar(getString(R.string.exchange_center))
        setContentView(R.layout.activity_dd_exchange_center)
        val binding = dataBinding as RecyclerRefreshLayoutBinding

        initPresenter()
        initViews()

        // Fires the OnRefreshListener from setupRefreshLayout, so the first page loads through
        // presenter.refreshRecords.
        refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()

        // The clipboard check is skipped when offline, but the page report below is sent on every
        // resume.
        if(NetworkUtils.isConnected()) {
            presenter.verifyClipboardCdk()
        }

        Reporter.create(ReportExchangePage::class.java).report()
    }

    override fun onRetryClick() {
        // Switches the status layout back to the content view before reloading.
        mStatusFrameLayout.showCallback(SuccessCallback::class.java)
        refreshLayout.autoRefresh()
    }

    private fun initPresenter() {
        presenter = ExchangePresenter(this)
        // Runs before setupRecyclerView attaches the presenter's adapter.
        presenter.addExchangeCard()
    }

    private fun initViews() {
        setupRecyclerView()
        setupRefreshLayout()

        parentToolbar.setRightTitleText(resources.getString(R.string.exchange_rule))
        parentToolbar.setRightTitleColor(resources.getColor(R.color.dd_base_app))
        parentToolbar.setRightTitleClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The rule URL is read from ManagerRegistry's cache and opened through
                // RouterHelper.
                val url = ManagerRegistry.getCachedG(self()).getExchangeRule()
                val extraArgs = Bundle()
                extraArgs.putString("params_url", url)
                RouterHelper.openUrl(self(), url)
            }

        })
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = FoucsLinearLayoutManager(self())
        recyclerView.adapter = presenter.multiTypeAdapter
    }

    private fun setupRefreshLayout() {
        refreshLayout.initConfig(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refreshRecords()
                // A refresh starts paging over, so load-more is turned back on in case
                // setEnableLoadMore(false) switched it off.
                setEnableLoadMore(true)
            }
        }, object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMoreRecords()
            }
        }, enableRefresh = true, enableLoadMore = true)
    }

    fun onRefreshComplete() {
        // Both are finished so one call ends whichever of refresh or load-more is running.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    fun loadMoreEnable() {
        // Ends the current load-more and marks the list as having no more data.
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun setEnableLoadMore(boolean: Boolean) {
        refreshLayout.setEnableLoadMore(boolean)
    }

    fun focusView() {
        // setFocusable(int) exists only from API 26, so older versions get only touch-mode focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            refreshLayout.setFocusable(View.FOCUSABLE)
        }
        refreshLayout.isFocusableInTouchMode = true

    }
}
