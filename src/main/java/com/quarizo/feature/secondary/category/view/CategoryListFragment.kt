/*
 * Pages through the products of one category tab. The category code comes from the arguments,
 * while the sort and filter codes come from the arguments or from updateCodes. request sends these
 * codes and the page number to CategoryViewModel under one key per category. onListState merges
 * each answer: page 1 replaces the rows, and a later page is appended. page, hasNextPage and
 * loading are shared by the scroll listener, request and the observer. Together they keep paging
 * to one request at a time and step page back when a later page fails.
 */
package com.quarizo.feature.secondary.category.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.feature.home.R
import com.quarizo.feature.secondary.category.viewmodel.CategoryViewModel
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.feature.viewbinder.subject.SubjectBeanViewBinder
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.utils.getDp
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The products of one tab of a category page, a page at a time: the next page is asked for when
 * the list is scrolled to its end and the last page said there is more; after the last page the
 * "no more" footer shows.
 */
class CategoryListFragment : Fragment() {

    companion object {
        private const val ARG_CATEGORY_CODE = "category_code"
        private const val ARG_SORT_CODE = "sort_code"
        private const val ARG_FILTER_CODE = "filter_code"

        /**
         * The codes may be null; a stored null reads back as null, and onViewCreated then keeps
         * the empty defaults.
         */
        fun newInstance(categoryCode: String, sortCode: String?, filterCode: String?): CategoryListFragment {
            return CategoryListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CATEGORY_CODE, categoryCode)
                    putString(ARG_SORT_CODE, sortCode)
                    putString(ARG_FILTER_CODE, filterCode)
                }
            }
        }
    }

    private val items = mutableListOf<Any>()
    /**
     * The adapter is given the items list itself, so onListState edits the rows by editing items.
     */
    private val adapter = MultiTypeAdapter().apply {
        register(SubjectBean::class.java, SubjectBeanViewBinder())
        register(BaseLoadMoreBean::class.java, LoadMoreFinishBinder())
        items = this@CategoryListFragment.items
    }
    private lateinit var viewModel: CategoryViewModel
    /**
     * Empty until the arguments or updateCodes supply a code.
     */
    private var sortCode: String = ""
    private var filterCode: String = ""
    /**
     * The page last asked for; it starts at 1 and steps back by one when a later page fails.
     */
    private var page = 1
    /**
     * False until a success says there is more, so loadMore does nothing before the first page
     * arrives.
     */
    private var hasNextPage = false
    /**
     * True from a request until its success or error; it stops loadMore from asking again
     * meanwhile.
     */
    private var loading = false

    private val categoryCode: String
        get() = arguments?.getString(ARG_CATEGORY_CODE) ?: ""

    /**
     * One key per category, for example code "a1" gives "key_category_list_a1"; the observer and
     * obtainList both use it.
     */
    private val listKey: String
        get() = "key_category_list_$categoryCode"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_category_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here because updateCodes may have rewritten the arguments before the view existed.
        sortCode = arguments?.getString(ARG_SORT_CODE) ?: sortCode
        filterCode = arguments?.getString(ARG_FILTER_CODE) ?: filterCode
        viewModel = ViewModelProviders.of(this).get(CategoryViewModel::class.java)
        val recyclerView = view.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.top = getDp(20)
                outRect.left = getDp(20)
                outRect.right = getDp(20)
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the bottom is reached; this fires on every
                // scroll event there, and loadMore filters out the repeats.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore()
                }
            }
        })
        // The observer is attached before the first request, so its result is not missed.
        viewModel.subscribe<Pair<Boolean, List<SubjectBean>>>(listKey).observe(this, Observer { onListState(it) })
        loadFirstPage()
    }

    /**
     * The sort or filter code changed: the list starts again from its first page.
     */
    fun updateCodes(sortCode: String?, filterCode: String?) {
        sortCode?.let { this.sortCode = it }
        filterCode?.let { this.filterCode = it }
        // Stored back so that a view created later starts with the new codes.
        arguments?.putString(ARG_SORT_CODE, this.sortCode)
        arguments?.putString(ARG_FILTER_CODE, this.filterCode)
        // Before onViewCreated there is no view model; the codes are kept, and the first page is
        // asked for there.
        if (::viewModel.isInitialized) {
            loadFirstPage()
        }
    }

    private fun loadFirstPage() {
        page = 1
        request()
    }

    private fun loadMore() {
        if (loading || !hasNextPage) {
            return
        }
        // Moves to the next page before asking, for example from 2 to 3.
        page++
        request()
    }

    private fun request() {
        // With no context nothing is asked, and loading is left unchanged.
        val context = context ?: return
        // Set before the call so that scroll events arriving meanwhile are ignored.
        loading = true
        viewModel.obtainList(listKey, context, categoryCode, sortCode, filterCode, page)
    }

    private fun onListState(model: LiveDataModel<Pair<Boolean, List<SubjectBean>>>?) {
        when (model) {
            is SuccessModel -> {
                loading = false
                // Page 1 replaces every row.
                if (page == 1) {
                    items.clear()
                } else {
                    // Any footer is removed first, so the new products follow the old ones
                    // directly.
                    items.removeAll { it is BaseLoadMoreBean }
                }
                items.addAll(model.data.second ?: emptyList())
                // first says whether more pages exist and second is the products; for example
                // (true, 20 products) adds 20 rows and allows one more page.
                hasNextPage = model.data.first ?: false
                // The "no more" footer appears only when rows exist, so an empty tab shows
                // nothing.
                if (!hasNextPage && items.isNotEmpty()) {
                    items.add(BaseLoadMoreBean())
                }
                adapter.notifyDataSetChanged()
            }
            is ErrorModel -> {
                // Cleared so a later scroll to the end can ask again.
                loading = false
                // A failed later page can be asked for again.
                if (page > 1) {
                    // For example, if page 3 fails, page goes back to 2 and the next loadMore asks
                    // for 3 again.
                    page--
                }
            }
            else -> Unit
        }
    }

    /**
     * The products shown now (without the footer).
     */
    fun getProducts(): List<SubjectBean> = items.filterIsInstance<SubjectBean>()
}
