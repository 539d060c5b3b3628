/*
 * Shows the detail page of a bought live course: it reads the course id from the launching intent,
 * asks the view model for the course tip, and fills the header and a paged schedule list from each
 * result. Results arrive through the LiveData for EVENT_FETCH_DATA, which is observed in
 * subscribe(). Pull-to-refresh, retry and HomeRefreshEvent all lead back to refreshCourseTip().
 * The toolbar changes colors with the collapsing app bar. ShareHelper is created on the first
 * share and then receives activity results and new intents.
 */
package com.quarizo.complive.view.paid

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.DeviceUtils
import com.quarizo.bizmodel.CourseReporter
import com.quarizo.bizwidget.chineseclass.ChineseClassEmptyItemViewBinder
import com.quarizo.bizwidget.chineseclass.ChineseClassEntranceEmptyBean
import com.quarizo.bizwidget.view.init
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.LiveCourseTipBean
import com.quarizo.complive.model.bean.LiveDetailScheduleItemBean
import com.quarizo.complive.view.paid.fragment.viewbinder.TipCard
import com.quarizo.complive.view.paid.fragment.viewbinder.TipCardViewBinder
import com.quarizo.complive.view.paid.fragment.viewbinder.UnDoneNormalCardViewBinder
import com.quarizo.libbase.event.HomeRefreshEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHelper
import com.quarizo.libbase.widget.appbar.AppBarState
import com.quarizo.libbase.widget.appbar.AppBarStateChangeEvent
import com.quarizo.libwidget.paging.PagingMultiTypeAdapter
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.libwidget.paging.IGCSmartRefreshLayout
import com.quarizo.libwidget.textview.IGCTextView
import com.google.gson.Gson
import com.alvavan.list.IPagingAdapter
import com.alvavan.list.ListManager
import com.alvavan.reporter.Reporter
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_live_paid_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouteNode(desc = "直播已购", path = "/live/paid")
class LivePaidDetailActivity : LiveDataBaseActivity() {
    /**
     * Built lazily, so the view model is obtained on first access rather than at construction,
     * when the activity cannot yet supply one.
     */
    private val viewModelLazy = lazy(ViewModelInitializer(this))

    private val viewModel: LivePaidDetailViewModel
        get() = viewModelLazy.value

    /**
     * Course id from the intent extras; every request, report, share and route in this class is
     * keyed by it.
     */
    private var uuid: String? = null
    private var title: String? = null
    /**
     * Course name from the latest tip, kept so the collapsed toolbar can show it as its title.
     */
    private var mtitleStr: String? = null
    /**
     * Stays null until the first tip arrives; after that it is reused, and only its listing is
     * replaced.
     */
    internal var listManager: ListManager? = null
    /**
     * Created on the first share and kept, so later activity results and new intents reach the
     * same helper.
     */
    var shareCenter: ShareHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideToolbar()
        initStatusAndNavigationBar(0, null)
        // The layout must be set before initToolbar, which uses the layout's views.
        setContentView(R.layout.activity_live_paid_detail)
        initIntent(intent)
        initToolbar()
        // Registration is undone in onDestroy; without it, onUserInfoUpdate would never be called.
        EventBus.getDefault().register(this)
        viewModel.getCourseTip(
            uuid,
            EVENT_LIVEPAID_DETAIL_PAGE_STATUS
        )
        // Runs after the first request is sent; LiveData still delivers a later result to the new
        // observer.
        subscribe()
    }

    fun initIntent(intent: Intent?) {
        intent?.apply {
            with(this.extras) {
                // If the extras are null or lack a key, the field keeps its earlier value, so a
                // new intent without an id keeps the old course.
                if (this != null && containsKey("params_uuid")) {
                    uuid = getString("params_uuid")

                }
                if (this != null && containsKey("params_title")) {

                    title = getString("params_title")
                }
                // An empty or missing id ends the screen, because every request depends on it.
                if (TextUtils.isEmpty(uuid)) {
                    showMessage("当前页面发生错误，请稍后再试。")
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any share progress that is still showing so it does not outlive the activity.
        shareCenter?.hideProgress()
        EventBus.getDefault().unregister(this)
    }


    override fun onRetryClick() {
        super.onRetryClick()
        if (mStatusFrameLayout != null) {
            // Switches the status layout back to content first, so the refresh spinner and the
            // reloaded data are visible.
            mStatusFrameLayout.showCallback(SuccessCallback::class.java)
            // autoRefresh fires the listener set in initToolbar, which calls refreshCourseTip.
            findViewById<IGCSmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A Weibo share callback also arrives as a new intent; once the helper handles it, the
        // page is not reloaded.
        if (shareCenter != null && shareCenter!!.handleWeiboResponse(intent))
            return


        initIntent(intent)
        viewModel.getCourseTip(
            uuid,
            EVENT_LIVEPAID_DETAIL_PAGE_STATUS
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the share SDKs get the results of the screens they opened.
        shareCenter?.onActivityResult(requestCode, resultCode, data)
    }

    private fun initToolbar() {
        mToolbar.title = ""
        setSupportActionBar(mToolbar)
        mToolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF)
        mToolbar.setLeftIconOnClickListerner {
            finish()
        }
        mToolbar.setRight1Icon(R.string.iconfont_share, R.color.color_FFFFFF)
        mToolbar.setRightIcon1ClickListerner {
            share()
        }
        mToolbar.setRight2Icon(R.string.iconfont_unpaid, R.color.color_FFFFFF)
        mToolbar.setRightIcon2ClickListerner {
            openUnpaidPage()
        }
        // Maps each app bar state to a toolbar style: expanded and intermediate states use white
        // icons on a clear bar, and collapsed uses dark icons on white with the course title and
        // divider.
        app_bar_layout.addOnOffsetChangedListener(object : AppBarStateChangeEvent() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarState?, i: Int) {
                when(state) {
                    AppBarState.EXPANDED -> {
                        mToolbar.setMainTitle("")
                        mToolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF)
                        mToolbar.setRight1Icon(R.string.iconfont_share, R.color.color_FFFFFF)
                        mToolbar.setRight2Icon(R.string.iconfont_unpaid, R.color.color_FFFFFF)
                        mToolbar.setLineVisable(false)
                    }

                    AppBarState.COLLAPSED -> {
                        mToolbar.setMainTitle(if (TextUtils.isEmpty(mtitleStr)) "" else mtitleStr)
                        mToolbar.setBackgroundColor(ContextCompat.getColor(self(), R.color.white))
                        mToolbar.setLeftIcon(R.string.iconfont_back, R.color.color_626275)
                        mToolbar.setRight1Icon(R.string.iconfont_share, R.color.color_626275)
                        mToolbar.setRight2Icon(R.string.iconfont_unpaid, R.color.color_626275)
                        mToolbar.setLineVisable(true)
                    }

                    else -> {
                        mToolbar.setMainTitle("")
                        mToolbar.setBackgroundColor(ContextCompat.getColor(self(), R.color.transparent))
                        mToolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF)
                        mToolbar.setRight1Icon(R.string.iconfont_share, R.color.color_FFFFFF)
                        mToolbar.setRight2Icon(R.string.iconfont_unpaid, R.color.color_FFFFFF)
                        mToolbar.setLineVisable(false)
                    }
                }
            }
        })
        // Both right icons start hidden; nothing in this class makes them visible again.
        mToolbar.setRight1IconVisable(false)
        mToolbar.setRight2IconVisable(false)
        // Pull-to-refresh reloads the course tip, and its spinner is stopped in finishRefreshing
        // when the result comes in.
        findViewById<IGCSmartRefreshLayout>(R.id.refreshLayout).init(OnRefreshListener {
            refreshCourseTip()
        })
    }


    fun subscribe() {
        // The observer is tied to the activity lifecycle, so it is removed when the activity is
        // destroyed.
        viewModel.subscribeNoStatus<Any?>(EVENT_FETCH_DATA).observe(this, Observer {
            // Each result stops the refresh spinner before the page is redrawn, including a null
            // result.
            finishRefreshing()
            // The payload is cast to the tip bean; a null bean leaves the page unchanged.
            showIntro(it as LiveCourseTipBean?)
            // The course-view report is sent for every result, not only the first one.
            uuid?.let {
                CourseReporter.reportCourse(
                    this,
                    it, 1
                )
            }
        })
    }

    fun showIntro(bean: LiveCourseTipBean?) {
        bean?.apply {
            DdImageUtils.loadWithPlaceholder(
                this@LivePaidDetailActivity,
                findViewById(R.id.ivCover),
                courseCover,
                R.color.dd_base_bg_block
            )
            mtitleStr = courseName
            findViewById<IGCTextView>(R.id.tvTitle).text = mtitleStr
            findViewById<IGCTextView>(R.id.tvSubTitle).text = subHead
            findViewById<IGCTextView>(R.id.tvBoughtCount).text = "${buyNum}人已购买"
            // The first result builds the list; later ones pass a new listing to the same manager,
            // so adapter and views are kept.
            if (listManager == null) {
                listManager =
                    ListManager.Builder()
                        .adapter(createPagingAdapter())
                        .dataSource(viewModel.getClassScheduleList(uuid))
                        .attach(findViewById(R.id.recyclerView), findViewById(R.id.refreshLayout))
                        .build(this@LivePaidDetailActivity)
            } else {
                viewModel.getClassScheduleList(uuid)?.let { listing ->
                    listManager?.updateListing(listing)
                }
            }
            if(showGuide) {
                // Only courses whose tip has showGuide get the tip card injector, which observes
                // the list's network state.
                listManager?.observeNetworkState(TipCardInjector(this, this@LivePaidDetailActivity, this))
            }
            // Reports a view of the post-purchase page with page id 201 and content type 1, the
            // same values share() uses.
            Reporter.getReporter(ReportPostPurchasePage::class.java).report(
                201,
                1,
                uuid
            )

            //伸缩布局的实时高度
            val layoutParams = collapsing_toolbar.layoutParams
            // The collapsing area takes the title container's current height, so the header fits
            // the text that was just set.
            layoutParams.height = rlTitleContainer.height
            collapsing_toolbar.layoutParams = layoutParams
        }
    }

    private fun createPagingAdapter(): IPagingAdapter {
        // Maps each item type to its binder; any type not registered here cannot be shown by this
        // adapter.
        return PagingMultiTypeAdapter().apply {
            register(TipCard::class.java, TipCardViewBinder())
            register(ChineseClassEntranceEmptyBean::class.java, ChineseClassEmptyItemViewBinder())
            // The binder captures uuid at the moment the adapter is built, which happens once, on
            // the first tip.
            register(LiveDetailScheduleItemBean::class.java, UnDoneNormalCardViewBinder(uuid))
        }
    }

    private fun refreshCourseTip() {
        viewModel.getCourseTip(
            uuid,
            EVENT_LIVEPAID_DETAIL_PAGE_STATUS
        )
    }

    private fun finishRefreshing() {
        // Ends the refresh animation with a 20 ms delay.
        findViewById<IGCSmartRefreshLayout>(R.id.refreshLayout).finishRefresh(20)
    }

    /**
     * App 更新UserInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: HomeRefreshEvent) {
        // Runs on the main thread per the annotation, so the reload starts from the UI thread.
        refreshCourseTip()
    }

    override fun onResume() {
        // On phones, screen adaptation is reset and then scaled to a 375-unit design width;
        // tablets keep their default metrics.
        if (!DeviceUtils.isTablet()) {
            AdaptScreenUtils.closeAdapt(resources)
            AdaptScreenUtils.adaptWidth(resources, 375)
        }


        // super.onResume runs after the resources are adjusted.
        super.onResume()
    }

    private fun share() {
        // Created lazily and then kept in the field, so onActivityResult and onNewIntent can
        // forward to it.
        if (shareCenter == null) {
            shareCenter =
                ShareHelper(this)
        }

        // Tracking data for the share event, serialized to JSON and passed with the share request.
        val data = DDShareBuryPointData.Builder()
            .eventName("sndd_postpurchase_livecourse_detail_share")
            .contentId(uuid)
            .pageId("201")
            .contentType((1).toString())
            .build()

        val disposable = shareCenter!!.requestShare(
            uuid!!, 1,
            Gson().toJson(data)
        )
        if (disposable != null) {
            // Registering the subscription ties it to the activity's dispose handling.
            addDispose(disposable)
        }
    }

    private fun openUnpaidPage() {
        if (TextUtils.isEmpty(uuid)) {
            showMessage("打开失败，请稍后重试")
            return
        }

        val bundle = Bundle()
        bundle.putString("params_uuid", uuid)
        bundle.putString("params_title", title)
        // Passes the same id and title on, and marks the target page as opened from a paid course.
        bundle.putString("params_auto_redirect", "0")
        bundle.putString("PARAMS_IS_PAID", "1")
        RouterHelper.openRouteWithBundle(
            this,
            "juvenile.dedao.live",
            "/live/unpaid",
            bundle
        )
    }

    /**
     * Works as the lazy initializer; it holds the activity so the view model comes from the
     * activity's own obtainViewModel.
     */
    private class ViewModelInitializer(private val activity: LivePaidDetailActivity) : () -> LivePaidDetailViewModel {
        override fun invoke(): LivePaidDetailViewModel {
            return activity.obtainViewModel(
                activity, LivePaidDetailViewModel::class.java
            )
        }
    }

    companion object {
        /**
         * Key of the data stream observed in subscribe; it is also exposed through
         * getFetchDataEvent.
         */
        internal val EVENT_FETCH_DATA = "EVENT_COURSEBACK_FETCH_DATA"
        /**
         * Status key passed with every course-tip request.
         */
        private val EVENT_LIVEPAID_DETAIL_PAGE_STATUS = "EVENT_COURSEBACK_PAGE_STATUS"
        fun getFetchDataEvent(): String {
            return EVENT_FETCH_DATA
        }

    }
}
