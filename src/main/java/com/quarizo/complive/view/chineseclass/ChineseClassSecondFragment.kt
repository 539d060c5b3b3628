/*
 * Shows a refreshable module list backed by ChineseClassSecondViewModel. onViewCreated wires up
 * the list, the page-status observer and pull-to-refresh. onResume, a pull-down, showError and
 * login events 1 or 2 all end in fetchData, which asks the view model for modules. The view model
 * reports back on pageStatusEvent, and the observer stops the refresh animation and then hides the
 * error or the loading state, depending on success or failure. Each method first defers to a
 * Robust patch when PatchProxy says one handles the call.
 */
package com.quarizo.complive.view.chineseclass

import android.os.Bundle
import android.view.View

import com.quarizo.bizwidget.view.LoadMoreRefreshHelper
import com.quarizo.complive.R
import com.quarizo.complive.view.chineseclass.adapter.ChineseClassSecondAdapter
import com.quarizo.complive.viewmodel.chineseclasssecond.ChineseClassSecondViewModel
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libdata.manager.ManagerRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_chineseclass_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 文件描述:内容聚合页
 */
class ChineseClassSecondFragment : LiveDataBaseFragment() {
    private var refreshHelper: LoadMoreRefreshHelper<ChineseClassSecondAdapter>? = null
    private val logTag = "ChineseClassFragment"
    /**
     * Checks for a patch on every read; otherwise it returns the lazy delegate's value, so
     * obtainViewModel runs only once per fragment instance.
     */
    private val mHomeSecondViewModel: ChineseClassSecondViewModel
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 937,
                    arrayOf(), ChineseClassSecondViewModel::class.java)
            return if (result.isSupported) {
                result.result as ChineseClassSecondViewModel
            } else {
                homeSecondViewModelDelegate.value
            }
        }
    private val homeSecondViewModelDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 953,
                arrayOf(), ChineseClassSecondViewModel::class.java)
        if (result.isSupported) {
            result.result as ChineseClassSecondViewModel
        } else {
            obtainViewModel(this@ChineseClassSecondFragment, ChineseClassSecondViewModel::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chineseclass_main
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 938,
                        arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onResume()
        // Refetches each time the fragment resumes, not only on first creation.
        fetchData()
    }

    override fun onFirstVisible() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 939,
                        arrayOf(), Void.TYPE).isSupported) {
            return
        }
        showDefaultError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this,
                        changeQuickRedirect, false, 940, arrayOf(View::class.java, Bundle::class.java),
                        Void.TYPE).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Called once per created view to set up the list, the status observer and
        // pull-to-refresh.
        onRetryClick(view)
    }

    /**
     * 初始化列表、数据监听与下拉刷新
     */
    private fun onRetryClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 941,
                        arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // With ?. a missing RecyclerView skips list setup; fetchDataEvent is passed as the event
        // key the list works with.
        cc_RecyclerView?.initRecyclerView(mHomeSecondViewModel, this, fetchDataEvent)

        observeFetchData()
        // Runs after initRecyclerView because the builder reads the list's adapter once, at build
        // time.
        initRefreshLayout()
    }

    private fun observeFetchData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                        942, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Observes forever on the main thread, so results keep arriving whatever the lifecycle
        // state; models other than SuccessModel and ErrorModel are ignored.
        mHomeSecondViewModel.subscribe<String>(pageStatusEvent).subForeverToMain { result ->
            if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false,
                            954, arrayOf(LiveDataModel::class.java), Void.TYPE).isSupported) {
                return@subForeverToMain
            }
            when (result) {
                is SuccessModel -> {
                    Logger.d(logTag + "#showSuccess")
                    finishRefreshing()
                    hideErrorStatus()
                    // Records the success time in epoch milliseconds with the shared home refresh
                    // manager.
                    ManagerRegistry.getHomeRefreshManager(self()).setHomeRefreshTime(System.currentTimeMillis())
                }
                is ErrorModel -> {
                    Logger.d(logTag + "#showNetError")
                    finishRefreshing()
                    // On failure the loading view is hidden, but the error status is left as it
                    // is.
                    hideLoadingStatus()
                }
            }
        }
    }

    private fun initRefreshLayout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                        943, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        // The helper ties the refresh layout, the list and its adapter together; a pull-down calls
        // fetchData, and finishRefreshing later ends the animation through this helper.
        refreshHelper = LoadMoreRefreshHelper.LoadMoreRefreshBuilder(2)
                .setRefreshLayout(cc_SmartRefreshLayout)
                .setRecyclerView(cc_RecyclerView)
                .setAdapter(cc_RecyclerView?.adapter)
                .setRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        if (PatchProxy.proxy(arrayOf(refreshLayout), this, changeQuickRedirect,
                                        false, 952, arrayOf(RefreshLayout::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        fetchData()
                    }
                }).build()
    }

    override fun showError() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                        944, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.showError()
        // Showing the error also starts a new fetch, whose outcome comes back through the
        // observer.
        fetchData()
    }

    private fun finishRefreshing() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                        945, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Does nothing if called before initRefreshLayout has built the helper.
        refreshHelper?.finishRefreshAndShow()
    }

    /**
     * 请求数据
     */
    private fun fetchData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                        946, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        mHomeSecondViewModel.fetchModules()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (PatchProxy.proxy(arrayOf(event), this,
                        changeQuickRedirect, false, 947, arrayOf(LoginEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only event codes 1 and 2 trigger a refetch; any other code is ignored.
        when (event.currentEvent) {
            1, 2 -> {
                fetchData()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Event keys shared with the view model: the list receives fetchDataEvent, and
         * observeFetchData listens on pageStatusEvent.
         */
        val fetchDataEvent = "EVENT_FETCH_DATA"
        val pageStatusEvent = "EVENT_PAGE_STATUS"
    }
}
