/*
 * Shows a paged list of coupons for one product and returns the code of the tapped coupon to the
 * caller as the activity result. onCreate sets up the view model subscriptions and then asks for
 * page 1 under the refresh key. The refresh subscriber replaces the list. The load-more
 * subscriber, reached when the wrapper's footer requests more, appends to it. couponItems is the
 * list the adapter reads, and pageIndex is shared by both request paths; it moves forward only
 * when a page reports hasNextPage.
 */
package com.quarizo.comppassport.ui.coupon

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.bizwidget.view.init
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.coupon.model.CouponBean
import com.quarizo.comppassport.ui.coupon.model.CouponSelectBean
import com.quarizo.comppassport.ui.coupon.model.UnSelectableBean
import com.quarizo.comppassport.ui.coupon.viewmodel.CouponViewModel
import com.quarizo.comppassport.widget.CouponEmptyCallback
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.PagedResult
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import kotlinx.android.synthetic.main.passport_activity_coupon_select.*

@RouteNode(path = "/passport/couponselect", desc = "优惠券选择")
class CouponSelectActivity : LiveDataBaseActivity() {

    // productId and productType come from intent extras; reloadCoupons sends no request when
    // either is null or empty.
    private val productId by lazy { getIntent().getStringExtra("params_uuid") }

    private val productType by lazy { getIntent().getStringExtra("params_type") }

    // The code the caller already chose, if any. It decides which coupons get defaultSelected and
    // the flag given to the leading UnSelectableBean.
    private val couponCode by lazy { getIntent().getStringExtra("params_1") }

    // Passed unchanged to every coupon request.
    private val mRelationProductIds by lazy { getIntent().getStringExtra("recommendList") }

    private val viewModel by lazy { CouponViewModel() }

    // The same list is handed to the adapter through setItems. Both handlers change it in place
    // and then notify the wrapper, so the adapter sees the new items without being given a new
    // list.
    private val couponItems: MutableList<BaseBean> = mutableListOf()

    // The page the next request asks for. Example: a reload asks for page 1; if that page has
    // hasNextPage, this becomes 2, and the next load-more asks for page 2.
    private var pageIndex = 1

    private val loadMoreWrapper: DdLoadMoreWrapper<RecyclerView.Adapter<*>> by lazy {
        // A tap on an item passes its code to selectCoupon, which ends the activity.
        val wrapper = DdLoadMoreWrapper<RecyclerView.Adapter<*>>(CouponAdapter.createAdapter { selectCoupon(it) }.apply {
            setItems(couponItems)
        })
        val loadMoreView = AutoPointInflater.wrap(LayoutInflater.from(self())).inflate(R.layout.layout_item_load_more, null)
        // The footer spans the full screen width and is 50dp tall.
        loadMoreView.layoutParams = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), getDp(50))
        wrapper.setLoadMoreView(loadMoreView)
        wrapper.setOnLoadMoreListener(object : DdLoadMoreWrapper.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // This does not change pageIndex; the result handlers advance it.
                loadMoreCoupons()
            }
        })
        return@lazy wrapper
    }

    public override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.passport_activity_coupon_select)

        // Status view
        initStatusAndNavigationBar(0, getParentToolbar())
        // Registers the empty-state callback that showEmptyState later switches to.
        mStatusFrameLayout.putDelayStatus(CouponEmptyCallback())

        // Toolbar
        setToolbar(getString(R.string.coupon_select), false)
        getParentToolbar().setRight1Icon(R.string.iconfont_info, R.color.color_626275)
        getParentToolbar().setRightIcon1RepeatClickListerner(object : RepeatClickListener() {
            override fun onRepeatClick(view: View?) {
                val fragment = CouponRuleDialog()
                fragment.show(supportFragmentManager, "coupon_use_rule")
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = loadMoreWrapper

        // The subscriptions are set up before the first request is sent below.
        bindViewModel()
        refreshLayout.init(OnRefreshListener { reloadCoupons() })

        // The loading view stays up until the refresh subscriber calls hideLoading.
        showLoading()
        reloadCoupons()
    }

    private fun reloadCoupons() {
        if (productId.isNullOrEmpty() || productType.isNullOrEmpty()) return
        // A reload always starts again from page 1, whether it comes from onCreate or from
        // pull-to-refresh.
        pageIndex = 1
        viewModel.obtainSelectableCoupons(self(), productId, productType, mRelationProductIds, pageIndex,
            KEY_COUPON_SELECT_REFRESH_LIST)
    }

    private fun loadMoreCoupons() {
        viewModel.obtainSelectableCoupons(self(), productId, productType, mRelationProductIds, pageIndex,
            KEY_COUPON_SELECT_LOAD_MORE_LIST)
    }

    private fun bindViewModel() {
        // Reload list
        viewModel.subscribe<CouponSelectBean>(KEY_COUPON_SELECT_REFRESH_LIST)
            .subToMain {
                when (it) {
                    is SuccessModel<*> -> {
                        val data = (it as SuccessModel<CouponSelectBean>).data
                        val result = data?.discountCoupons

                        // If discountCoupons is null, the current list stays unchanged and no
                        // empty state is shown.
                        if (result != null) handleCouponPage(result)
                    }
                    is ErrorModel<*> -> {
                        showEmptyState()
                    }
                    else -> {
                    }
                }
                // Runs after success, error and any other model, so loading and the
                // pull-to-refresh indicator are always cleared.
                hideLoading()
                refreshLayout.finishRefresh()
            }

        // Load more list
        viewModel.subscribe<CouponSelectBean>(KEY_COUPON_SELECT_LOAD_MORE_LIST)
            .subToMain {
                when (it) {
                    is SuccessModel<*> -> {
                        val data = (it as SuccessModel<CouponSelectBean>).data
                        val result = data.discountCoupons

                        if (result != null) {
                            // Appended coupons get the same default marking as the first page.
                            markDefaultSelected(result.list)
                            couponItems.addAll(result.list)
                            loadMoreWrapper.notifyDataSetChanged()
                            loadMoreWrapper.resetLoadMore(result.hasNextPage)
                            if (result.hasNextPage) pageIndex++
                        }
                    }
                    is ErrorModel<*> -> {
                        // A failed load-more stops the footer but keeps the items already shown.
                        loadMoreWrapper.resetLoadMore(false)
                    }
                    else -> {
                    }
                }
            }
    }

    private fun showEmptyState() {
        loadMoreWrapper.resetLoadMore(false)
        mStatusFrameLayout.showCallback(CouponEmptyCallback::class.java)
    }

    private fun handleCouponPage(listResponse: PagedResult<CouponBean>) {
        var result = false
        // Clears the footer's loading state before this page's items are applied.
        loadMoreWrapper.resetLoading()
        listResponse.list?.let {
            if (it.isNotEmpty()) {
                result = true
                couponItems.clear()
                // The header entry always comes first in the list. Its flag is true only when the
                // caller passed no coupon code.
                couponItems.add(UnSelectableBean(couponCode.isNullOrEmpty()))
                markDefaultSelected(it)
                couponItems.addAll(it)

                loadMoreWrapper.notifyDataSetChanged()
                loadMoreWrapper.resetLoadMore(listResponse.hasNextPage)
                if (listResponse.hasNextPage) pageIndex++
            }
        }
        // A null or empty list shows the empty state and leaves couponItems as it was.
        if (!result) showEmptyState()
    }

    private fun markDefaultSelected(list: MutableList<CouponBean>?) {
        val code = couponCode
        // With no preselected code, the flags keep whatever values they already had.
        if (list == null || code.isNullOrEmpty()) return

        list.forEach {
            // This is an exact match. With code "A1", only the coupon whose discountCouponCode is
            // "A1" becomes true, and every other coupon is set to false.
            it.defaultSelected = code == it.discountCouponCode
        }
    }

    private fun selectCoupon(code: String) {
        // The launching intent is reused as the result data, with the chosen code under
        // "couponCode".
        intent.putExtra("couponCode", code)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Each key tags one result stream, which keeps refresh and load-more results apart in
         * bindViewModel.
         */
        const val KEY_COUPON_SELECT_REFRESH_LIST = "key_coupon_select_refresh_list"
        const val KEY_COUPON_SELECT_LOAD_MORE_LIST = "key_coupon_select_load_more_list"
    }
}
