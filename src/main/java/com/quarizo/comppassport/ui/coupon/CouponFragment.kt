/*
 * Shows a paged list of coupons for one status. The list, refresh layout and load-more footer are
 * set up before the first request. refresh resets to page 1 and asks with KEY_REFRESH. The
 * footer's load more asks with KEY_LOAD_MORE for the current pageIndex. The view model answers
 * each key on its own stream: the refresh stream replaces the shown list, and the load-more stream
 * appends to it. coupons is shared with the adapter, and pageIndex is advanced only by the two
 * result handlers.
 */
package com.quarizo.comppassport.ui.coupon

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
import com.quarizo.comppassport.ui.coupon.viewmodel.CouponViewModel
import com.quarizo.comppassport.widget.CouponEmptyCallback
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.PagedResult
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * One page of "my coupons": the coupons of one status (0 unused, 1 used, 2 invalid), a page at a
 * time, with pull to refresh and load more. Tapping an unused coupon (or its use button) opens
 * where it can be used.
 */
class CouponFragment : LiveDataBaseFragment() {

    private val viewModel by lazy { CouponViewModel() }

    /**
     * Only a null arguments Bundle falls back to TYPE_UNUSED. A Bundle without the key gives
     * getInt's default 0.
     */
    private val status by lazy { arguments?.getInt(ARG_STATUS) ?: CouponBean.TYPE_UNUSED }

    /**
     * The same list object becomes the adapter's items, so it is only changed in place. Clearing
     * or adding here changes what the adapter shows.
     */
    private val coupons = mutableListOf<Any>()

    /**
     * One-based; it moves on only when the server reports another page.
     */
    private var pageIndex = 1

    private lateinit var refreshLayout: SmartRefreshLayout

    private val adapter by lazy {
        CouponAdapter.createAdapter().apply { items = coupons }
    }

    private val loadMoreWrapper by lazy {
        // The footer spans the full screen width and is 50dp high.
        val loadMoreView = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.layout_item_load_more, null)
        loadMoreView.layoutParams = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), getDp(50))
        DdLoadMoreWrapper(adapter).setLoadMoreView(loadMoreView).setOnLoadMoreListener {
            loadCoupons(KEY_LOAD_MORE)
        }
    }

    override fun getLayoutId(): Int = R.layout.passport_fragment_coupon

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusLayout.putDelayStatus(CouponEmptyCallback())
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The wrapper is set rather than the plain adapter, so the load-more footer row takes part
        // in the list.
        recyclerView.adapter = loadMoreWrapper
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.init(OnRefreshListener { refresh() })
        // Subscribing comes before the first request, so the handlers are in place when the first
        // page is answered.
        observeCoupons()
        refresh()
    }

    private fun refresh() {
        // Back to page 1, so a pull after several loaded pages starts again from the first.
        pageIndex = 1
        loadCoupons(KEY_REFRESH)
    }

    private fun loadCoupons(key: String) {
        // With no context (fragment detached), nothing is requested.
        context?.let { viewModel.obtainCoupons(it, status, pageIndex, key) }
    }

    private fun observeCoupons() {
        viewModel.subscribe<PagedResult<CouponBean>>(KEY_REFRESH).subToMain {
            when (it) {
                is SuccessModel<*> -> {
                    val page = (it as SuccessModel<PagedResult<CouponBean>>).data
                    val list = page?.list
                    // An empty or missing first page shows the empty status without clearing
                    // coupons. The list is only replaced when a non-empty page arrives.
                    if (list.isNullOrEmpty()) {
                        showEmpty()
                    } else {
                        coupons.clear()
                        coupons.addAll(list)
                        loadMoreWrapper.resetLoading()
                        // Worked example: page 1 answers with hasNextPage true, so pageIndex
                        // becomes 2 and the next load more asks for page 2. With false, pageIndex
                        // stays at 1 and the footer stops loading.
                        loadMoreWrapper.resetLoadMore(page.hasNextPage == true)
                        if (page.hasNextPage == true) pageIndex++
                        loadMoreWrapper.notifyDataSetChanged()
                    }
                }
                is ErrorModel<*> -> showEmpty()
                else -> {
                }
            }
            // Runs after every result on the refresh stream, so the spinner stops on success,
            // empty and error alike.
            refreshLayout.finishRefresh()
        }
        viewModel.subscribe<PagedResult<CouponBean>>(KEY_LOAD_MORE).subToMain {
            when (it) {
                is SuccessModel<*> -> {
                    val page = (it as SuccessModel<PagedResult<CouponBean>>).data
                    // Appended after the shown coupons. A null page or list adds nothing, and
                    // since hasNextPage is then not true, load more is switched off.
                    page?.list?.let { list -> coupons.addAll(list) }
                    loadMoreWrapper.notifyDataSetChanged()
                    loadMoreWrapper.resetLoadMore(page?.hasNextPage == true)
                    if (page?.hasNextPage == true) pageIndex++
                }
                is ErrorModel<*> -> loadMoreWrapper.resetLoadMore(false)
                else -> {
                }
            }
        }
    }

    /**
     * Load more is switched off first, so the footer stops asking for pages behind the empty view.
     */
    private fun showEmpty() {
        loadMoreWrapper.resetLoadMore(false)
        showStatusCallback(CouponEmptyCallback::class.java)
    }

    /**
     * The coupons currently shown (for the activity's report and for tests).
     */
    fun shownCoupons(): List<Any> = coupons

    companion object {
        private const val ARG_STATUS = "coupon_status"
        private const val KEY_REFRESH = "key_coupon_refresh_list"
        private const val KEY_LOAD_MORE = "key_coupon_load_more_list"

        @JvmStatic
        fun newInstance(status: Int): CouponFragment {
            return CouponFragment().apply {
                arguments = Bundle().apply { putInt(ARG_STATUS, status) }
            }
        }
    }
}
