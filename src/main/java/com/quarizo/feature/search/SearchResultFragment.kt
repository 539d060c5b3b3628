/*
 * Shows paged search results for the search text held by an activity-scoped ResultViewModel, in a
 * RecyclerView managed by a load-more/refresh helper. A first-page result arrives on the
 * "search_result_list" subscription and replaces the list. Scrolling to the end calls loadMore,
 * and its result arrives on "search_result_list_load_more" and is appended. The mutable items list
 * is shared by the adapter and the item decoration, so it is changed in place before
 * notifyDataChanged is called. Each delivered page is also serialized to JSON and reported for
 * statistics.
 */
package com.quarizo.feature.search

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.biz.report.search
import com.quarizo.bizwidget.view.LoadMoreRefreshHelper
import com.quarizo.feature.home.R
import com.quarizo.feature.search.holder.SearchResultEmptyViewBinder
import com.quarizo.feature.search.holder.SearchResultSectionViewBinder
import com.quarizo.feature.search.holder.SearchTitleItemViewBinder
import com.quarizo.feature.search.model.bean.SearchResult
import com.quarizo.feature.search.model.bean.SearchResultEmptyItem
import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import com.quarizo.feature.search.model.bean.SearchTitleItem
import com.quarizo.feature.search.model.bi.ISearchReport
import com.quarizo.feature.search.viewmodel.ResultViewModel
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.feature.viewbinder.subject.SubjectBeanViewBinder
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.adapter.DdMultiTypeAdapter
import com.quarizo.libbase.baseui.BaseActivity
import com.quarizo.libbase.multitype.common.CommonLineItem
import com.quarizo.libbase.multitype.common.CommonLineItemViewBinder
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.utils.getDp
import com.google.gson.Gson

class SearchResultFragment : LiveDataBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SearchResultFragment()
    }

    /**
     * Page size handed to the load-more helper builder.
     */
    private val pageSize = 3
    /**
     * Gates the host loading dialog in showHostLoading. loadMore sets it to false, so once paging
     * has begun, later loading states skip the dialog.
     */
    private var loadingEnabled = true
    /**
     * Number of the last requested page. Each first-page result sets it to 1, loadMore increments
     * it, and a failed load-more decrements it.
     */
    private var pageIndex = 1
    /**
     * Backing list handed to the adapter by reference and read by position in the item decoration.
     * Every update mutates this same instance.
     */
    private var items = mutableListOf<BaseBean>()
    private lateinit var viewModel: ResultViewModel
    /**
     * Built in setupList. It must exist before any result is delivered, because every result
     * handler calls notifyDataChanged or setNoMore on it.
     */
    private lateinit var listController: LoadMoreRefreshHelper<Any?>

    override fun getLayoutId(): Int = R.layout.fragment_search_result


    /**
     * The ViewModel is scoped to the activity, so components that obtain it from the same activity
     * share it. The list is set up before subscribing because a delivered result touches
     * listController.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.run {
            viewModel = ViewModelProviders.of(this).get(ResultViewModel::class.java)
            setupList()
            subscribeViewModel()
            StatisticsReporter.search().onIntoSearchResult()
        }
    }

    /**
     * Both views are looked up in the inflated layout, so this can only run once the view exists.
     * The animator and the spacing decoration are attached after the helper is built.
     */
    private fun setupList() {
        listController = LoadMoreRefreshHelper
            .LoadMoreRefreshBuilder(pageSize)
            .setRefreshLayout(view!!.findViewById(R.id.refreshLayout))
            .setRecyclerView(view!!.findViewById(R.id.recyclerView))
            .setLayoutManager(createLayoutManager())
            .setLoadMoreListener(object : DdLoadMoreWrapper.OnLoadMoreListener {
                override fun onLoadMoreRequested() {
                    loadMore()
                }
            })
            .setAdapter(createListAdapter())
            .build()
        view!!.findViewById<RecyclerView>(R.id.recyclerView).itemAnimator =
            DefaultItemAnimator()
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(createItemDecoration())
    }

    /**
     * Gives each row 20dp of spacing on the bottom, left and right. Title and divider rows get
     * none.
     */
    fun createItemDecoration(): RecyclerView.ItemDecoration {

        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = getDp(20)
                outRect.left = getDp(20)
                outRect.right = getDp(20)
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                // When the position is -1 or outside items, the bounds check skips the override
                // and the 20dp spacing stays.
                var position = layoutParams.viewLayoutPosition
                // Titles and divider lines span the full width without spacing
                if (position >= 0 && position < items.size && (items[position] is SearchTitleItem || items[position] is CommonLineItem)) {
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                }
            }
        }
    }

    /**
     * Registers binders for result, title, empty, section and divider items. The result binder
     * also reports clicks together with the current search text.
     */
    private fun createListAdapter(): DdMultiTypeAdapter {
        val adapter = DdMultiTypeAdapter()
        adapter.setItems(items)
        val binder = SubjectBeanViewBinder()
        bindSearchReport(binder)
        adapter.register(SubjectBean::class.java, binder)
        adapter.register(SearchTitleItem::class.java, SearchTitleItemViewBinder())
        adapter.register(SearchResultEmptyItem::class.java, SearchResultEmptyViewBinder())
        adapter.register(SearchResultSectionBean::class.java, SearchResultSectionViewBinder())
        adapter.register(CommonLineItem::class.java, CommonLineItemViewBinder())
        adapter.registerBinders()
        return adapter
    }

    private fun bindSearchReport(binder: SubjectBeanViewBinder) {
        binder.searchReportListener = object : ISearchReport {
            // A null search text is reported as an empty string.
            override fun searchReport(productId: String, productName: String) {
                StatisticsReporter.search().onClickSearchResult(
                    viewModel.searchContent ?: "",
                    productId,
                    productName
                )
            }
        }
    }

    private fun loadMore() {
        // Pre-increment advances pageIndex before the request, e.g. 1 becomes 2 on the first
        // load-more. A failed load-more rolls it back.
        loadingEnabled = false
        // The search text is read again from the ViewModel, so load-more pages the latest query.
        val searchContent = viewModel.searchContent
        viewModel.getSearchResult(
            "search_result_list_load_more",
            searchContent, ++pageIndex
        )
    }

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return (LinearLayoutManager(context))
    }

    fun subscribeViewModel() {
        // First-page stream: loading shows the host dialog, success replaces the list, and an
        // error shows the empty state.
        subToMain(viewModel.subscribe<SearchResult>("search_result_list")) {
            when (it) {
                is LoadingModel -> showHostLoading()
                is SuccessModel -> handleFirstPage(it.data)
                is ErrorModel -> showEmptyState()
                else -> Unit
            }
        }
        // Load-more stream: success appends the page, and states other than error are ignored.
        subToMain(viewModel.subscribe<SearchResult>("search_result_list_load_more")) {
            when (it) {
                is SuccessModel -> appendResult(it.data)
                // A failed load-more leaves the list unchanged
                is ErrorModel -> {
                    pageIndex--
                }
                else -> Unit
            }
        }
    }

    /**
     * Without a network connection, only a toast is shown. Otherwise the dialog appears only if
     * loadingEnabled is true and the activity is not finishing.
     */
    private fun showHostLoading() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showResToast(R.string.dd_base_common_net_error_tip_1)
            return
        }

        if (loadingEnabled) {
            activity?.run {
                if (!isFinishing) (activity as BaseActivity).showLoading()
            }
        }
    }

    private fun hideHostLoading() {
        activity?.run {
            if (!isFinishing) (activity as BaseActivity).hideLoading()
        }
    }

    /**
     * Replaces every row with a single empty placeholder, for example after an error or a first
     * page with no results, and passes false to setNoMore.
     */
    private fun showEmptyState() {
        hideHostLoading()
        items.clear()
        items.add(SearchResultEmptyItem())
        listController.notifyDataChanged()
        listController.setNoMore(false)
    }

    /**
     * An empty items list means no first page is shown, so a load-more result arriving then is
     * dropped. BaseLoadMoreBean is added only when the page has no next page and is not the first
     * page.
     */
    private fun appendResult(result: SearchResult) {
        if (items.isEmpty()) {
            return
        }
        items.addAll(result.resultList)
        listController.notifyDataChanged()
        listController.setNoMore(result.hasNextPage)
        if (!result.hasNextPage && !result.isFirstPage) {
            items.add(BaseLoadMoreBean())
        }
        reportResults(result.resultList)
    }

    /**
     * Resetting pageIndex here makes the next loadMore request page 2, whatever was paged before.
     */
    private fun handleFirstPage(result: SearchResult) {
        hideHostLoading()
        pageIndex = 1
        if (result.resultList.isEmpty()) {
            showEmptyState()
            return
        }
        items.clear()
        items.addAll(result.resultList)
        listController.notifyDataChanged()
        listController.setNoMore(result.hasNextPage)
        reportResults(result.resultList)
    }

    private fun reportResults(list: List<BaseBean>) {
        try {
            // A Gson or reporting exception is caught and printed, so a reporting failure does not
            // stop the list update that came before it.
            val content = Gson().toJson(list)
            StatisticsReporter.search().onSearchResultPage(
                viewModel.searchContent ?: "",
                content
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Clearing items and resetting pageIndex returns this instance to its initial list state.
     */
    override fun onDestroy() {
        super.onDestroy()
        items.clear()
        pageIndex = 1
    }

    override fun onFirstVisible() {
    }
}
