/*
 * Shows the user's purchased content as a three-column grid with pull-to-refresh and load-more,
 * fed by a view model that publishes results under string keys. setupViews builds the list helper
 * and adapter and starts the first load, while observeViewModel, run from onFirstVisible,
 * subscribes to those keys and writes results into the shared items list that the adapter, span
 * lookup and index finders all read. The first page replaces items and sets pageIndex to 2, and
 * each later page appends and advances it. EventBus events for login, payment, progress and
 * network changes either restart a refresh or patch single items in place, using lastProductId
 * saved when a progress request is sent.
 */
package com.quarizo.juvenile.business.me.purchased

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.ViewClickHelper
import com.quarizo.biz.report.home
import com.quarizo.biz.report.search
import com.quarizo.biz.report.study
import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.bizwidget.title.TitleViewBinder
import com.quarizo.bizwidget.view.AnimationItem
import com.quarizo.bizwidget.view.LoadMoreRefreshHelper
import com.quarizo.core.exception.ApiException
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.holder.CourseContentViewBinder
import com.quarizo.juvenile.business.me.purchased.holder.EmptyCourseContentViewBinder
import com.quarizo.juvenile.business.me.purchased.holder.NotLoginViewBinder
import com.quarizo.juvenile.business.me.purchased.holder.ReadPlanViewBinder
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseContentItem
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseListBean
import com.quarizo.juvenile.business.me.purchased.model.bean.EmptyCourseContentItem
import com.quarizo.juvenile.business.me.purchased.model.bean.NotLoginItem
import com.quarizo.juvenile.business.me.purchased.model.bean.ReadPlanBean
import com.quarizo.juvenile.business.me.purchased.model.bean.ReadPlanItemBean
import com.quarizo.juvenile.business.me.purchased.model.event.RefreshEvent
import com.quarizo.juvenile.business.me.purchased.viewmodel.PurchasedViewModel
import com.quarizo.juvenile.studyupload.StudyRecordUploader
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.adapter.DDMultiTypeAdapter
import com.quarizo.libbase.baseui.multi.SpaceItemHeader
import com.quarizo.libbase.baseui.multi.SpaceItemHeaderViewBinder
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.event.NetWorkStateChangeEvent
import com.quarizo.libbase.event.PayEvent
import com.quarizo.libbase.event.RefreshPurchasedEvent
import com.quarizo.libbase.event.RefreshRecencyEvent
import com.quarizo.libbase.event.UpdateUserInfoEvent
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import kotlinx.android.synthetic.main.app_home_purchased_fragment.*
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@SensorsDataFragmentTitle(title = "书房")
class PurchasedFragment :
    LiveDataBaseFragment(), ScreenAutoTracker {
    /**
     * Next page number for load-more; becomes 2 after a first page that reports more data and
     * grows by one on each appended page.
     */
    private var pageIndex = 1
    /**
     * Backing list handed to the adapter in setupAdapter and read by the span lookup and index
     * finders; each change here is followed by a notify call through listHelper.
     */
    private val items: MutableList<BaseItem> = mutableListOf()
    private val viewModel: PurchasedViewModel by lazy { obtainViewModel(PurchasedViewModel::class.java) }
    private val adapter: DDMultiTypeAdapter by lazy { DDMultiTypeAdapter() }
    /**
     * Product id from the latest RefreshPurchasedEvent; the progress subscribers use it to find
     * which item to update when the answer arrives.
     */
    private var lastProductId: String? = null
    private var lastProductType: Int? = null
    /**
     * Built only in setupViews; every call goes through ?. so events that arrive before it exists
     * do nothing to the list.
     */
    private var listHelper: LoadMoreRefreshHelper<*>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    private fun setupViews() {

        // A pull calls loadFirstPage and reaching the end calls loadNextPage; the adapter passed
        // in is the one bound to items.
        listHelper = LoadMoreRefreshHelper.LoadMoreRefreshBuilder(
            1
        )
                .setRefreshLayout(refreshLayout)
                .setRecyclerView(recyclerView)
                .setLayoutManager(createLayoutManager())
                .setRefreshListener { loadFirstPage() }
                .setLoadMoreListener { loadNextPage() }
                .setAdapter(setupAdapter())
                .setAnimation(AnimationItem.defaultGridAnim())
                .build<Any>()

        recyclerView.itemAnimator = DefaultItemAnimator()

        ViewClickHelper.bindClick(ivSearch) {
            //活动搜索
            StatisticsReporter.search().onClickSearchIcon()
            RouterHelper.openRoute(context, "juvenile.dedao.find", "/go/search")
        }
        // The default error view stays until a page or the not-logged-in item is applied, both of
        // which call hideErrorStatus.
        showDefaultError()
        loadFirstPage()
    }
    /**
     * Checks run in order: with no network the spinner stops and a toast is shown; without phone
     * login a single not-logged-in item replaces the list; otherwise page 1 is requested under the
     * first-page key.
     */
    private fun loadFirstPage() {
        if (!NetworkUtils.isConnected()) {
            resetLoadingState()
            ToastUtil.showResToast(R.string.dd_base_common_net_error)
            return
        }
        if (!UserManager.isPhoneLogin) {
            showNotLogin()
            return
        }
        viewModel.getPurchaseData("key_purchase_data", 1)
    }
    /**
     * Uses the current pageIndex; the result comes back through the key that appendCourses
     * handles.
     */
    private fun loadNextPage() {
        viewModel.loadMore("key_purchase_content", pageIndex)
    }
    /**
     * Clears earlier content so only the NotLoginItem remains, which the span lookup gives the
     * full row.
     */
    private fun showNotLogin() {
        resetLoadingState()
        items.clear()
        items.add(NotLoginItem())
        listHelper?.notifyDataChanged()
        hideErrorStatus()
    }
    private fun createLayoutManager(): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // Course cards take one of three columns and every other item type spans the whole
            // row. Example: items [ReadPlanBean, TitleItem, course, course, course, course] give
            // spans 3, 3, 1, 1, 1, 1, so the fourth course wraps to a new row.
            override fun getSpanSize(position: Int): Int {
                if (items.isEmpty()) {
                    return 1
                }
                return if (items[position] is CourseContentItem) {
                    1
                } else {
                    3
                }
            }
        }
        return gridLayoutManager
    }

    private fun setupAdapter(): RecyclerView.Adapter<*> {
        // Each item class that can be placed into items is paired here with the binder that draws
        // it.
        adapter.setItems(items)
        adapter.register(ReadPlanBean::class.java, ReadPlanViewBinder())
        adapter.register(TitleItem::class.java, TitleViewBinder())
        adapter.register(SpaceItemHeader::class.java, SpaceItemHeaderViewBinder())
        adapter.register(CourseContentItem::class.java, CourseContentViewBinder())
        adapter.register(NotLoginItem::class.java, NotLoginViewBinder())
        adapter.register(EmptyCourseContentItem::class.java, EmptyCourseContentViewBinder())
        return adapter
    }

    private fun observeViewModel() {
        // Four keys are observed: first page, further pages, reading-plan progress and course
        // progress.
        viewModel.subscribe<Pair<Boolean, List<BaseItem>>>("key_purchase_data").subToMain { model ->
            when (model) {
                is SuccessModel -> applyPageResult(model.data as Pair<Boolean, List<BaseItem>>)
                is ErrorModel -> handleLoadError(model.error, true)
                else -> {
                }
            }
            // Runs after success and error alike, so the refresh spinner stops whatever the
            // outcome.
            listHelper?.finishRefreshAndShow()
        }
        viewModel.subscribe<CourseListBean>("key_purchase_content").subToMain { model ->
            when (model) {
                is SuccessModel -> appendCourses(model.data as CourseListBean)
                is ErrorModel -> handleLoadError(model.error, false)
                else -> {
                }
            }
        }
        viewModel.subscribe<Int>("KEY_READ_PLAN_PROGRESS").subToMain { model ->
            when (model) {
                is SuccessModel -> {
                    // The reading plan is looked for only as the first item; the entry whose
                    // readPlanId matches is moved to the front of the plan list with its new
                    // progress, then the view scrolls to the top. Example: plan list [A, B, C]
                    // with progress for C becomes [C, A, B].
                    val index = findReadPlanIndex(lastProductId)
                    if (index == -1) {
                        return@subToMain
                    }
                    val item = (items[0] as ReadPlanBean)
                    val listItem = item.list[index] as ReadPlanItemBean
                    item.list.removeAt(index)
                    listItem.studyProcess = model.data as Int
                    item.list.add(0, listItem)
                    listHelper?.notifyDataChanged()
                    recyclerView.smoothScrollToPosition(0)
                }
                else -> {
                }
            }
        }
        viewModel.subscribe<Double>("KEY_COURSE_PROGRESS").subToMain { model ->
            when (model) {
                is SuccessModel -> {
                    // The updated course is taken out and put back at the first course position,
                    // so it becomes the first card, with isUpdated set to 0. Example: [header,
                    // title, X, Y, Z] with progress for Z gives top 2 and [header, title, Z, X,
                    // Y]. Either lookup returning -1 drops the result.
                    val top = findFirstCourseIndex()
                    if (top == -1) {
                        return@subToMain
                    }
                    val index = findCourseIndex(lastProductId)
                    if (index == -1) {
                        return@subToMain
                    }
                    val item = items[index]
                    items.removeAt(index)
                    (item as CourseContentItem).progress = (model.data as Number).toDouble()
                    item.isUpdated = 0
                    items.add(top, item)
                    listHelper?.notifyDataChanged()
                    recyclerView.smoothScrollToPosition(top)
                }
                else -> {
                }
            }
        }
    }
    /**
     * Returns the position of the first course whose productId equals id, or -1 when none does.
     */
    private fun findCourseIndex(id: String?): Int {
        items.forEachIndexed { index, baseItem ->
            if (baseItem is CourseContentItem && baseItem.productId == id) {
                return index
            }
        }
        return -1
    }
    private fun findFirstCourseIndex(): Int {
        items.forEachIndexed { index, baseItem ->
            if (baseItem is CourseContentItem) {
                return index
            }
        }
        return -1
    }
    /**
     * Returns -1 when items is empty or does not start with a ReadPlanBean; otherwise the result
     * is a position inside that bean's own list, not inside items.
     */
    private fun findReadPlanIndex(id: String?): Int {
        if (items.isEmpty()) {
            return -1
        }
        if (items[0] !is ReadPlanBean) {
            return -1
        }
        (items[0] as ReadPlanBean).list.forEachIndexed { index, listItemBean ->
            if ((listItemBean as ReadPlanItemBean).readPlanId == id) {
                return index
            }
        }
        return -1
    }
    /**
     * Stops refresh and load-more first; a toast appears only for errors that are not
     * ApiException. A failed first page is replaced by the empty state and the default error view.
     */
    private fun handleLoadError(error: Throwable, isRefresh: Boolean) {
        resetLoadingState()
        if (error !is ApiException) {
            ToastUtil.showResToast(R.string.services_busy)
        }
        if (isRefresh) {
            showEmptyState()
            showDefaultError()
        } else {
            // A failed load-more keeps pageIndex, never below 1, so the same page is
            // requested again on the next attempt.
            pageIndex = if (pageIndex >= 1) pageIndex else 1
        }
    }
    /**
     * Replaces the whole list; result.first tells whether more pages follow and result.second
     * holds the items to show.
     */
    private fun applyPageResult(result: Pair<Boolean, List<BaseItem>>) {
        items.clear()
        items.addAll(result.second)
        listHelper?.notifyDataChanged()
        hideErrorStatus()
        // When the first page reports no more data, setNoMore (whose argument means "has more")
        // is passed false, so load-more is disabled.
        if (result.first) {
            // Page 1 has just been shown, so the next load-more asks for page 2.
            pageIndex = 2
            listHelper?.finishLoadMore()
        } else {
            listHelper?.setNoMore(false)
        }
    }
    private fun appendCourses(result: CourseListBean) {
        // pageIndex advances first, so the next request moves past this page.
        pageIndex += 1
        // Any earlier footer is removed so at most one exists, always at the end.
        val hadFooter = items.removeAll { it is BaseLoadMoreBean }
        val positionStart = items.size
        items.addAll(result.list)
        // A BaseLoadMoreBean footer is appended only while more pages remain; it is counted in
        // the inserted range passed below.
        if (!result.isNoMore) {
            addLoadMoreItem()
        }
        listHelper?.setNoMore(!result.isNoMore)
        // A removed footer means the change is not a pure insert, so the whole list is redrawn;
        // otherwise only the new range is announced. Example: 10 items plus 5 courses and a footer
        // give positionStart 10 and a count of 6.
        if (hadFooter) {
            listHelper?.notifyDataChanged()
        } else {
            listHelper?.notifyItemsInserted(positionStart, items.size - positionStart)
        }
    }
    private fun addLoadMoreItem() {
        items.add(BaseLoadMoreBean())
    }
    private fun showEmptyState() {
        // Hands items to the view model's getEmptyData and then redraws the list from it.
        viewModel.getEmptyData(items)
        listHelper?.notifyDataChanged()
    }
    /**
     * Ends any running refresh and passes false to setNoMore, the same call applyPageResult makes
     * when no more pages exist.
     */
    private fun resetLoadingState() {
        listHelper?.finishRefreshAndShow()
        listHelper?.setNoMore(false)
    }

    override fun onResume() {
        super.onResume()
        // The study page view is reported only when the fragment resumes while visible.
        if (!isHidden) {
            StatisticsReporter.study().pageStudy()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Becoming hidden reports the home page view instead.
        if (hidden) {
            StatisticsReporter.home().pageHome()
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * Does nothing without phone login; otherwise the refresh result arrives on the first-page key
     * and goes through applyPageResult.
     */
    private fun refreshPurchasedData() {
        if (!UserManager.isPhoneLogin) {
            return
        }
        viewModel.refreshData("key_purchase_data")
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLearnProgress(event: RefreshPurchasedEvent) {
        if (!UserManager.isPhoneLogin) {
            return
        }
        // productType 8 goes to the reading-plan request and every other type to the course
        // request, each under the key its subscriber handles.
        if (event.productType == 8) {
            viewModel.getLearnProgress(event.productId, "KEY_READ_PLAN_PROGRESS")
        } else {
            viewModel.getLearnProgress(event.productId, event.productType, "KEY_COURSE_PROGRESS")
        }
        lastProductId = event.productId
        lastProductType = event.productType
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Only currentEvent values 1 and 2 reset the list to the empty state and start a refresh,
        // which runs loadFirstPage.
        if (event.currentEvent == 1 || event.currentEvent == 2) {
            showEmptyState()
            listHelper?.startRefresh()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        // Every payment event starts a refresh.
        listHelper?.startRefresh()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UpdateUserInfoEvent) {
        if (UserManager.isPhoneLogin) {
            // Redraws the existing items without fetching anything.
            listHelper?.notifyDataChanged()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRecencyEvent(event: RefreshRecencyEvent) {
        refreshPurchasedData()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveFinishRefresh(event: RefreshEvent) {
        refreshPurchasedData()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetConnectChange(event: NetWorkStateChangeEvent) {
        // An mnetState of -1 is ignored; any other state starts a study state upload with the
        // "sync" argument.
        if (event.mnetState == -1) {
            return
        }
        context?.let {
            StudyRecordUploader(it).uploadState("sync", null)
        }
    }
    override fun showError() {
        // After the base class shows the error view, the first page is requested again.
        super.showError()
        loadFirstPage()
    }
    override fun onFirstVisible() {
        // Subscriptions start here rather than in setupViews, so results are handled only from the
        // first time the fragment is visible.
        observeViewModel()
    }
    override fun getLayoutId(): Int {
        return R.layout.app_home_purchased_fragment
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        @JvmStatic
        fun newInstance(): PurchasedFragment = PurchasedFragment()
    }

    /**
     * Tracking properties and the screen URL are supplied through the ScreenAutoTracker interface.
     */
    override fun getTrackProperties(): JSONObject {
        return buildTrackProperties("书房")
    }

    override fun getScreenUrl(): String {
        return "sample://app.example/go/main?params_tab=2&tab_name=book"
    }
}
