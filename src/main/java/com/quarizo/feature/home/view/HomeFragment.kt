/*
 * Shows the home feed. On view creation it binds the refresh layout, home list and search header,
 * subscribes to view model results keyed by string channel names, and builds a pull-to-refresh
 * helper. Loads go through loadHomeData, which asks HomeViewModel to publish page status on the
 * EVENT_HOME_PAGE_STATUS_FLOWABLE channel that subscribeViewModel listens on, so the two names
 * must stay equal. That status switches the status layout between loading, success and error, and
 * ends any running refresh. EventBus handlers for login, payment, refresh and theme events lead
 * into refreshHome or the theme UI, where a background image scrolls with the list and fades in
 * the search header's background.
 */
package com.quarizo.feature.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.quarizo.biz.report.home
import com.quarizo.biz.report.study
import com.quarizo.biz.event.HomeThemeRefreshEvent
import com.quarizo.biz.hometheme.ThemeConfig
import com.quarizo.bizwidget.floatView.IGCFloatRepository
import com.quarizo.bizwidget.view.LoadMoreRefreshHelper
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.HomeRedPointBean
import com.quarizo.feature.home.model.bean.SearchWordBean
import com.quarizo.feature.home.model.event.HomePullRefreshEvent
import com.quarizo.feature.home.view.viewmodel.HomeViewModel
import com.quarizo.feature.widget.HomeSearchHeader
import com.quarizo.libbase.event.HomeNotifyEvent
import com.quarizo.libbase.event.HomeRefreshEndEvent
import com.quarizo.libbase.event.HomeRefreshEvent
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.event.PayEvent
import com.quarizo.libbase.event.UpdateUserInfoEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.LoadingCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.utils.dp
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

import java.math.BigDecimal
import java.math.RoundingMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/** 首页fragment */

@SensorsDataFragmentTitle(title = "首页")
class HomeFragment : LiveDataBaseFragment(), ScreenAutoTracker {

    // 首页内容根布局
    private var rootView: View? = null

    private var refreshLayout : SmartRefreshLayout?= null

    private var recyclerView : HomeRecyclerView? = null

    private var searchHeader: HomeSearchHeader? = null

    /**
     * Null until initRefreshHelper runs, so events that arrive earlier do nothing through the safe
     * calls.
     */
    private var refreshHelper: LoadMoreRefreshHelper<HomeModuleItem>? =  null

    /**
     * Created on the first read of homeViewModel, which first happens in onRetryClick through
     * initRecyclerView.
     */
    private val homeViewModelLazy = lazy {
            obtainViewModel(this, HomeViewModel::class.java)
    }

    private val homeViewModel
        get() =  homeViewModelLazy.value

    override fun getTrackProperties(): JSONObject {
        return buildTrackProperties("首页")
    }

    companion object {

        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All view binding and subscription happens in onRetryClick, and each run adds another
        // scroll listener to the list.
        onRetryClick(view)
    }

    private fun onRetryClick(view: View) {
        rootView = view.findViewById(R.id.root)
        // The list and refresh layout are looked up in statusLayout rather than view. If
        // statusLayout is null, both stay null and the later safe calls skip list setup.
        refreshLayout = statusLayout?.findViewById<SmartRefreshLayout>(R.id.sr_layout)
        recyclerView = statusLayout?.findViewById<HomeRecyclerView>(R.id.rv_home_list)
        searchHeader = view.findViewById(R.id.chv_login_header)
        recyclerView?.initRecyclerView(homeViewModel, this)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only dragging or fling settling moves the theme background. Programmatic jumps
                // such as scrollToTop do not, which is why scrollToTop resets the background
                // itself.
                when (recyclerView.scrollState) {
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        // 有主题时背景图随列表滚动，并按滚动距离调整搜索栏背景透明度
                        if (ThemeConfig.currentTheme != null) {
                            view!!.findViewById<AutoFitImageView>(R.id.homeThemeBackgroundView).scrollBy(0, dy)
                            // The header reaches full opacity once the background has scrolled 48
                            // dp, so scrollY is clamped to that distance.
                            val deltaY = 48.dp
                            val scrollY = if (view!!.findViewById<AutoFitImageView>(R.id.homeThemeBackgroundView).scrollY > deltaY) {
                                deltaY
                            } else {
                                view!!.findViewById<AutoFitImageView>(R.id.homeThemeBackgroundView).scrollY
                            }

                            // Alpha is scrollY divided by deltaY, rounded to two decimals HALF_UP.
                            // If 48.dp is 144 px and scrollY is 50, then 50/144 = 0.347, which
                            // gives 0.35. At 144 px or more the result is 1.00. A zero deltaY
                            // would throw and fall back to 0f.
                            val alpha = try {
                                BigDecimal(scrollY).divide(BigDecimal(deltaY), 2, RoundingMode.HALF_UP).toFloat()
                            } catch (e: Exception) {
                                0f
                            }

                            // Returns from onScrolled when the rounded alpha has not changed, so
                            // the header is only updated on a visible step.
                            if (searchHeader?.getBackgroundAlpha() == alpha) return
                            searchHeader?.setBackgroundAlpha(alpha)
                        }
                    }
                    else -> {

                    }
                }
            }
        })
        // 监听vm事件
        subscribeViewModel()
        // 设置refreshLayout
        initRefreshHelper()
        //通知主题相关UI更新
        EventBus.getDefault().post(HomeThemeRefreshEvent(ThemeConfig.currentTheme))
    }

    private fun initRefreshHelper() {
        // Every pull-to-refresh gesture goes to refreshHome, and the helper works on the list's
        // own adapter.
        refreshHelper = LoadMoreRefreshHelper.LoadMoreRefreshBuilder(2).setRefreshLayout(refreshLayout)
            .setRecyclerView(recyclerView)
            .setAdapter(recyclerView?.getAdapter())
            .setRefreshListener(object : OnRefreshListener {
                override fun onRefresh(layout: RefreshLayout) {
                 refreshHome()
                }
            })
            .build()

    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        (self() as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Portrait is forced on the host activity before the hidden check, so it applies even
        // while this fragment is hidden. The red point, search word and page report only run when
        // visible.
        if (isHidden) {
            return
        }
        updateRedPoint()
        // This channel name must match the one subscribed for SearchWordBean in
        // subscribeViewModel.
        homeViewModel.searchWord("homeSearchWord")
        StatisticsReporter.home().pageHome()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming hidden reports a study page view. Becoming visible refreshes only the red
        // point, not the search word that onResume also reloads.
        if (hidden) {
            StatisticsReporter.study().pageStudy()
        }else{
           updateRedPoint()
        }
    }
    private fun resetRefreshHelper() {
        // Ends the pull-to-refresh animation, and does nothing while refreshHelper is still null.
        refreshHelper.apply {
            this?.finishRefreshAndShow()
        }
    }



    override fun getLayoutId(): Int {
        return R.layout.fragment_home_content
    }

    override fun getCustomLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * The first load uses loadType 2, the same value as the retry in showError, while
     * pull-to-refresh uses 1.
     */
    override fun onFirstVisible() {
        //填充数据
        loadHomeData(2)

    }

    private fun loadHomeData(loadType: Int) {
        // Results arrive on the EVENT_HOME_PAGE_STATUS_FLOWABLE subscription. The float model load
        // and HomePullRefreshEvent are triggered right away without waiting for them.
        homeViewModel.fetchHomeModules(loadType,"EVENT_HOME_PAGE_STATUS_FLOWABLE")
        homeViewModel!!.handleHomePageData()

        IGCFloatRepository.loadFloatModel()

        postPullRefreshEvent();

    }

    private fun postPullRefreshEvent() {
        EventBus.getDefault().post(HomePullRefreshEvent())
    }

    private fun subscribeViewModel() {
        //订阅flowData_ok
        subForeverToMain(homeViewModel.subscribe<String>("EVENT_HOME_PAGE_STATUS_FLOWABLE")) {
            // Loading shows the loading callback. Success and error both end the refresh before
            // switching the status layout, so the refresh indicator stops after either outcome.
            when (it) {
                is LoadingModel -> {
                    Logger.d("HomeFragment#showLoading")
                    statusLayout?.showCallback(LoadingCallback::class.java)
                }
                is SuccessModel -> {
                    Logger.d("HomeFragment#showSuccess")
                   resetRefreshHelper()
                    statusLayout?.showCallback(SuccessCallback::class.java)

                    self().run {
                        // On success, the current time in milliseconds is stored through the home
                        // refresh manager for this context.
                        ManagerRegistry.getHomeRefreshManager(this).setHomeRefreshTime(System.currentTimeMillis())

                    }
                }
                is ErrorModel -> {
                    Logger.d("HomeFragment#showNetError")
                    resetRefreshHelper()
                    statusLayout?.showCallback(ErrorCallback::class.java)

                }
                else -> {
                }
            }
        }

        // Red point and search word results use subToMain, while the page status uses
        // subForeverToMain. Errors on these two channels leave the header unchanged.
        subToMain(homeViewModel.subscribe<HomeRedPointBean>("getRedPoint")) {

            when (it) {
                is SuccessModel -> {
                    val data = it.data
                    // A success with null data leaves the current red point as it is.
                    if (data != null) {
                        searchHeader?.updateRedPoint(data)
                    }
                }

                is ErrorModel -> {

                }
                else -> {
                }
            }
        }
        subToMain(homeViewModel.subscribe<SearchWordBean>("homeSearchWord")){
            when (it) {
                is SuccessModel -> {
                    searchHeader?.showSearchWord(it.data)
                }
                is ErrorModel -> {

                }
                else -> {
                }
            }
        }
    }

    override fun showError() {
        loadHomeData(2)
    }


    /**
     * 重新加载首页内容
     * */
    private fun refreshHome() {
        // Reloads with loadType 1 and also refreshes the red point, which loadHomeData does not
        // do.
        loadHomeData(1)
        updateRedPoint()
    }

    private fun updateRedPoint() {
        // Users not logged in by phone get an empty red point bean, so the header drops any badge
        // shown before.
        if (UserManager.isPhoneLogin){
            homeViewModel.getRedPoint("getRedPoint")
        } else{
            searchHeader?.updateRedPoint(HomeRedPointBean(null, false))
        }
    }

    /**
     * 登录/退出事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Only currentEvent values 1 and 2 trigger a reload; any other value is ignored.
        if (event.currentEvent == 1 || event.currentEvent == 2) {
            refreshHome()
        }
    }

    /**
     * 修改头像/昵称事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UpdateUserInfoEvent) {
        UserManager.isPhoneLogin
    }

    /**
     * 接收到HomeRefreshEvent
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: HomeRefreshEvent) {
        refreshHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeNotify(event: HomeNotifyEvent) {
        // Ignored until the refresh helper exists.
        if (refreshHelper != null) {
            refreshHelper?.notifyDataChanged()
        }

    }

    /**
     * 支付结果事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        refreshHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRefreshEnd(event: HomeRefreshEndEvent) {
        // Without a theme there is no background offset to reset, so the list keeps its position.
        if (ThemeConfig.currentTheme != null) {
            scrollToTop()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshThemeUI(event: HomeThemeRefreshEvent) {
        // The header receives the theme even when it is null, so it can switch back to its plain
        // look.
        searchHeader?.showTheme(event.themeBean)
        if (event.themeBean != null) {
            // With a theme, the background image is loaded and shown, then the list, background
            // and header alpha are reset to the top state. Without a theme, the background is
            // hidden and the header is made fully opaque, since nothing scrolls behind it.
            DdImageUtils
                .loadWithCurrentPlaceholder(view!!.findViewById<AutoFitImageView>(R.id.homeThemeBackgroundView), event.themeBean?.bgImgUrl)
            view!!.findViewById<AutoFitImageView>(R.id.homeThemeBackgroundView).visibility = View.VISIBLE
            scrollToTop()
        } else {
            view!!.findViewById<AutoFitImageView>(R.id.homeThemeBackgroundView).visibility = View.GONE
            searchHeader?.setBackgroundAlpha(1f)
        }
    }

    private fun scrollToTop() {
        // The list and background are reset together because the background only follows drag and
        // fling scrolling. Alpha 0 matches what the scroll listener computes for a scrollY of 0.
        recyclerView?.gridLayoutManager?.scrollToPositionWithOffset(0, 0)
        view!!.findViewById<AutoFitImageView>(R.id.homeThemeBackgroundView).scrollTo(0, 0)
        searchHeader?.setBackgroundAlpha(0f)
    }

    override fun getScreenUrl(): String {
        return "demoapp://host.example/go/main?params_tab=0&tab_name=discover"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
