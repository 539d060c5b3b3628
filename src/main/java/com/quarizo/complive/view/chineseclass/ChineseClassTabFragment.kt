/*
 * Shows a pull-to-refresh list of modules supplied by ChineseClassTabViewModel, with a status
 * layout for loading and error states. Once the view exists, onViewCreated registers an error
 * callback, binds the RecyclerView to the view model, subscribes to page status, builds the
 * refresh helper and issues the first fetch. Every reload path (pull-to-refresh, the error
 * callback's reload, showError, a refresh event and some login events) calls requestModules, which
 * calls fetchModules. Each result comes back on pageStatusEvent and is handled in observeLiveData.
 * The observer is attached before the first fetch is issued.
 */
package com.quarizo.complive.view.chineseclass

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.bizwidget.chineseclass.ChineseClassErrorCallback
import com.quarizo.bizwidget.view.LoadMoreRefreshHelper
import com.quarizo.complive.R
import com.quarizo.complive.view.chineseclass.adapter.ChineseClassSecondAdapter
import com.quarizo.complive.viewmodel.chineseclasstab.ChineseClassTabViewModel
import com.quarizo.libbase.event.ChineseClassRefreshEvent
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.statuslayout.callback.Callback
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import kotlinx.android.synthetic.main.fragment_chineseclass_v2_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@SensorsDataFragmentTitle(title = "语文课")
class ChineseClassTabFragment : LiveDataBaseFragment(), ScreenAutoTracker {

    private val tag = "ChineseClassV2Fragment"
    /**
     * Lazy, so the view model is first obtained when onRetryClick binds the RecyclerView during
     * onViewCreated.
     */
    private val mHomeViewModel: ChineseClassTabViewModel by lazy { obtainViewModel(this, ChineseClassTabViewModel::class.java) }
    /**
     * Stays null until initRefreshLayout runs; resetPageStatus uses a safe call, so a status event
     * that arrives before then does nothing.
     */
    private var pageHelper: LoadMoreRefreshHelper<ChineseClassSecondAdapter>? = null

    companion object {
        /**
         * Event keys passed to the view model: fetchDataEvent to the RecyclerView binding, and
         * pageStatusEvent for the page-status subscription.
         */
        internal val fetchDataEvent = "EVENT_FETCH_DATA"
        internal val pageStatusEvent = "EVENT_PAGE_STATUS"
    }

    override fun getTrackProperties(): JSONObject = buildTrackProperties("语文课")

    override fun getLayoutId() = R.layout.fragment_chineseclass_v2_main

    override fun onFirstVisible() {
        showDefaultError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reload listener on the error callback fetches the modules again without rebuilding
        // the list or the refresh helper.
        statusLayout.putDelayStatus(ChineseClassErrorCallback(null, Callback.OnReloadListener {
            requestModules()
        }))
        // Despite its name, this runs the one-time setup on every view creation.
        onRetryClick(view)
    }

    private fun onRetryClick(view: View) {
        cc_v2_RecyclerView?.initRecyclerView(
            mHomeViewModel,
            this,
            fetchDataEvent
        )
        observeLiveData()
        initRefreshLayout()
    }

    private fun observeLiveData() {
        subForeverToMain(mHomeViewModel.subscribe<String>(pageStatusEvent)) {
            if (it is SuccessModel) {
                Logger.d("$tag#showSuccess")
                // The refresh is stopped on both outcomes, so the pull-to-refresh spinner never
                // stays open after a result.
                resetPageStatus()
                hideErrorStatus()
                // 记录本次加载成功的时间
                ManagerRegistry.getHomeRefreshManager(self()).setHomeRefreshTime(System.currentTimeMillis())
            } else if (it is ErrorModel) {
                Logger.d("$tag#showNetError")
                resetPageStatus()
                // When offline, only the loading state is hidden and no error page is shown; an
                // error while connected shows ChineseClassErrorCallback, whose reload fetches
                // again.
                if (!NetworkUtils.isConnected()) {
                    hideLoadingStatus()
                } else {
                    statusLayout?.showCallback(ChineseClassErrorCallback::class.java)
                }
            }
        }
    }

    private fun initRefreshLayout() {
        pageHelper = LoadMoreRefreshHelper.LoadMoreRefreshBuilder(2)
            .setRefreshLayout(cc_SmartRefreshLayout)
            .setRecyclerView(cc_v2_RecyclerView)
            .setAdapter(cc_v2_RecyclerView?.adapter)
            .setRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestModules()
                }
            })
            .build()
        // The first fetch runs only after the observer and pageHelper exist, so its result can
        // finish the refresh.
        requestModules()
    }

    /**
     * Keeps the base error behaviour and then fetches again.
     */
    override fun showError() {
        super.showError()
        requestModules()
    }

    private fun resetPageStatus() {
        pageHelper?.finishRefreshAndShow()
    }

    private fun requestModules() {
        mHomeViewModel.fetchModules()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChineseClassRefresh(event: ChineseClassRefreshEvent) {
        requestModules()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Only currentEvent values 1 and 2 trigger a fetch; any other value is ignored.
        if (event.currentEvent == 1 || event.currentEvent == 2) {
            requestModules()
        }
    }

    override fun getScreenUrl(): String = "drasazo://juvenile.dedao.app/go/main?params_tab=1&tab_name=chinese"

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
