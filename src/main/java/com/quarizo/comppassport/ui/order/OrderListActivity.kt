/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more, and offers
 * menu entries that open order pages in an H5 route. The view model answers requests on two keyed
 * streams, one for a refresh and one for a later page, and both handlers write into the shared
 * orders list and the pageIndex counter. A refresh resets pageIndex to 1 and replaces the list,
 * and each later page appends to it. The toolbar's right title opens the options menu.
 */
package com.quarizo.comppassport.ui.order

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.ViewClickHelper
import com.quarizo.bizwidget.view.init
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.order.model.OrderBean
import com.quarizo.comppassport.ui.order.model.OrderListBean
import com.quarizo.comppassport.ui.order.viewmodel.OrderViewModel
import com.quarizo.comppassport.widget.OrderEmptyCallback
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.PageInfo
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.utils.getColorByCompat
import com.quarizo.utils.getDp
import com.alvavan.lib_identity.DeviceIdentity
import com.drasazo.creator.AppDelegate
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textColor

@RouteNode(path = "/passport/orderlist", desc = "订单列表")
class OrderListActivity : LiveDataBaseActivity() {

    /**
     * Created on first use, so every request and subscription in this screen goes through this one
     * instance.
     */
    private val viewModel by lazy { OrderViewModel() }

    /**
     * Page number for the next request: a refresh sets it to 1, and each successful page that
     * reports a next page moves it up by one.
     */
    private var pageIndex = 1

    /**
     * Backing list handed to the adapter; the handlers change it in place and then call
     * notifyDataSetChanged on the wrapper.
     */
    private val orders = mutableListOf<BaseBean>()

    /**
     * Wraps the order adapter with a footer view, and scrolling to the footer triggers
     * loadMoreOrders.
     */
    private val loadMoreWrapper by lazy {

        val orderListAdapter = OrderListAdapter()
        orderListAdapter.setData(orders)
        val loadMoreView = AutoPointInflater.wrap(LayoutInflater.from(self()))
                .inflate(R.layout.layout_item_load_more, null)
        loadMoreView.setLayoutParams(ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), getDp(50)))

        return@lazy DdLoadMoreWrapper(orderListAdapter)
                .setLoadMoreView(loadMoreView).setOnLoadMoreListener {
                    loadMoreOrders()
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.passport_activity_order_list)
        setToolbar(getString(R.string.order_list_title), true)
        getParentToolbar().setRightTitleText(getString(R.string.order_list_other_order))
        mStatusFrameLayout.putDelayStatus(OrderEmptyCallback())
       // The right title has no menu item of its own, so clicking it opens the same options menu
       // that holds the two order entries.
       getParentToolbar().mTxtRightTitle.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            textColor = self().getColorByCompat(R.color.color_000000)

            ViewClickHelper.setRepeatClick(this) {
                openOptionsMenu()
            }
            rightPadding = getDp(8f).toInt()
        }
        // Runs after the toolbar text is set up, because it takes the toolbar itself.
        initStatusAndNavigationBar(0, getParentToolbar())

        var recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(self())
        recyclerView.adapter = loadMoreWrapper

        var refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.init(OnRefreshListener {
            refreshOrders()
        })

        // The request is sent before observeOrders subscribes; both handlers end the loading state
        // that starts here.
        showLoading()
        refreshOrders()
        observeOrders()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The item ids must match the cases in onOptionsItemSelected, or a tap does nothing.
        menu?.add(Menu.NONE, MENU_SHENAGHUOZUOFENAG, Menu.NONE, getString(R.string.order_list_sub_title))
        menu?.add(Menu.NONE, MENU_YOUZAN, Menu.NONE, getString(R.string.order_youzan_order))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            when (it.itemId) {
                MENU_SHENAGHUOZUOFENAG -> {
                    openMallOrders()
                }
                MENU_YOUZAN -> {
                    // Dev builds open the test store
                    val youzanStore = if (AppDelegate.isDevBuild()) YOUZAN_STORE_DEV_ID else YOUZAN_STORE_PROD_ID
                    val youzanUrl = "https://h5.youzan.com/wsctrade/order/list?kdt_id=$youzanStore&type=all&params_title=&enableShare=0"
                    // The whole target URL is encoded so it reaches the h5 route as a single
                    // params_url value.
                    RouterHelper.openUrl(this, "drasazo://juvenile.dedao.app/go/h5?params_url=${Uri.encode(youzanUrl)}")
                }
                else -> {
                }
            }
        }
        // Called for every item, including the handled ones, so the return value comes from the
        // base class.
        return super.onOptionsItemSelected(item)
    }

    private fun openMallOrders() {
        // The mall URL comes from cached config, and each query fragment below starts with an
        // ampersand, so the config value is used as a base that already has a query string.
        val mallUrl = ManagerRegistry.getCachedConfig(self()).mallOrderUrl

        val userId = "&userId=" + UserManager.getCurrentPid()
        val device = "&deviceType=1&device=${DeviceIdentity.getDeviceId()}"
        val token = "&token=" + UserManager.instance.accessToken
        val model = Build.MODEL
        // Joins model, SDK level, release and brand with underscores, for example
        // MODEL_30_11_BRAND.
        val version = "&appUserAppAgent=${model}_${Build.VERSION.SDK_INT}_${Build.VERSION.RELEASE}_${Build.BRAND}"
        val appVersion = "&appVersion=${AppUtils.getAppVersionName()}"
        val channel = "&appChannel=${AppDelegate.getAppEnv().channel}"
        RouterHelper.openUrl(self(),
                "drasazo://juvenile.dedao.app/go/h5?params_url=${Uri.encode("$mallUrl$userId$device$token$version$appVersion$channel")}&params_title=商城订单")
    }

    private fun refreshOrders() {
        pageIndex = 1
        // The refresh key sends the result to the first handler, which replaces the list rather
        // than appending.
        viewModel.obtainOrders(self(), pageIndex, KEY_ORDER_LIST_REFRESH)
    }

    private fun loadMoreOrders() {
        viewModel.obtainOrders(self(), pageIndex, KEY_ORDER_LIST_LOAD_MORE)
    }

    private fun observeOrders() {
        viewModel.subscribe<OrderListBean>(KEY_ORDER_LIST_REFRESH).subToMain(subscriber@{
            if (it is SuccessModel<OrderListBean>) {
                val orderBean: OrderListBean? = it.data
                var next = false
                // Clears the footer's loading state before the new page is applied.
                loadMoreWrapper.resetLoading()
                var pageInfo: PageInfo<OrderBean>? = orderBean?.pageInfo

                var list = pageInfo?.list
                // Only a non-empty first page replaces the list; a null bean, null page info or an
                // empty list falls through to the empty view below.
                if (orderBean != null && pageInfo != null && list != null && list.isNotEmpty()) {
                    orders.clear()
                    orders.addAll(list)
                    loadMoreWrapper.resetLoadMore(pageInfo.hasNextPage)
                    if (pageInfo.hasNextPage) {
                        // Example: page 1 with hasNextPage true leaves pageIndex at 2, so the next
                        // load-more asks for page 2.
                        pageIndex++
                    }
                    loadMoreWrapper.notifyDataSetChanged()

                } else {
                    next = true
                }
                // Nothing to show: stop loading more and show the empty view
                if (next) {
                    loadMoreWrapper.resetLoadMore(false)
                    mStatusFrameLayout.showCallback(OrderEmptyCallback::class.java)
                }
            } else if (it is ErrorModel) {
                loadMoreWrapper.resetLoadMore(false)
                // A failed refresh is handled like an empty one: no further pages and the empty
                // view.
                mStatusFrameLayout.showCallback(OrderEmptyCallback::class.java)
            }
            // Runs for success and error alike, so both the loading view and the pull-to-refresh
            // spinner always stop.
            hideLoading()
            var refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            refreshLayout.finishRefresh()
        })

        viewModel.subscribe<OrderListBean>(KEY_ORDER_LIST_LOAD_MORE).subToMain({
            if (it is SuccessModel<OrderListBean>) {
                val bean: OrderListBean? = it.data
                val pageInfo: PageInfo<OrderBean>? = bean?.pageInfo
                // A null bean or null page info is ignored, leaving the list and pageIndex as they
                // were.
                if (bean != null && pageInfo != null) {

                    orders.addAll(pageInfo.list)
                    loadMoreWrapper.notifyDataSetChanged()
                    // Stops the footer from asking again when the server reports no next page.
                    loadMoreWrapper.resetLoadMore(pageInfo.hasNextPage)
                    if (pageInfo.hasNextPage) {
                        pageIndex++
                    }
                }
            } else if (it is ErrorModel) {
                // After a failed page, load-more is turned off; a pull-to-refresh starts over from
                // page 1.
                loadMoreWrapper.resetLoadMore(false)
            }
        })


    }

    companion object {
        const val YOUZAN_STORE_DEV_ID = "44460661"
        const val YOUZAN_STORE_PROD_ID = "43220226"
        const val MENU_SHENAGHUOZUOFENAG = 1
        const val MENU_YOUZAN = 2
        /**
         * The two keys keep refresh and load-more results on separate streams, so each handler
         * sees only its own requests.
         */
        const val KEY_ORDER_LIST_REFRESH = "key_order_refresh_list"
        const val KEY_ORDER_LIST_LOAD_MORE = "key_order_list_load_more"
    }
}
