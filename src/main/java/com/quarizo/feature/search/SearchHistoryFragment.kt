/*
 * Shows one RecyclerView whose rows switch between search history, search suggestions and a
 * hot-word block, driven by keyed streams from a SearchViewModel shared with the host activity.
 * onViewCreated gets the view model, builds the adapter over the items list and then subscribes.
 * Each handler rewrites items in place and calls notifyDataSetChanged. Hot words are requested
 * once, on first visibility, and cached so later history reloads can append them again. Suggestion
 * results also write a JSON value back to the view model.
 */
package com.quarizo.feature.search

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.quarizo.feature.home.R
import com.quarizo.feature.search.holder.SearchAssociativeViewBinder
import com.quarizo.feature.search.holder.SearchHistoryBottomViewBinder
import com.quarizo.feature.search.holder.SearchHistoryViewBinder
import com.quarizo.feature.search.holder.SearchHotWordViewBinder
import com.quarizo.feature.search.model.bean.SearchAssociativeItem
import com.quarizo.feature.search.model.bean.SearchHistoryBottomItem
import com.quarizo.feature.search.model.bean.SearchHistoryItem
import com.quarizo.feature.search.model.bean.SearchHotWordListBean
import com.quarizo.feature.search.viewmodel.SearchViewModel
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import kotlinx.android.synthetic.main.fragment_search.*

class SearchHistoryFragment : LiveDataBaseFragment() {

    // Must be set before initRecyclerView runs, because createAdapter reads defaultHistoryList
    // from it.
    private lateinit var viewModel: SearchViewModel
    // Cached only after a successful hot-word load whose keywords are non-null; every history
    // rebuild appends it again.
    private var hotWords: SearchHotWordListBean? = null
    private var adapter: MultiTypeAdapter? = null
    // The list handed to the adapter; after createAdapter it is only cleared and refilled, never
    // reassigned.
    private var items: MutableList<BaseItem> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        items = mutableListOf()

        // Scoped to the host activity, so the fragment and activity share one view model; the cast
        // throws if the context is not an AppCompatActivity.
        viewModel = ViewModelProviders.of(context as AppCompatActivity).get(SearchViewModel::class.java)
        // The adapter is built before subscribing, so values delivered on subscription land in the
        // list the adapter was given.
        initRecyclerView()
        subscribeViewModel()
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = createAdapter()
    }

    @SuppressLint("CheckResult")
    private fun createAdapter(): RecyclerView.Adapter<*>? {
        // The list starts from the view model's defaultHistoryList rather than empty.
        items = viewModel.defaultHistoryList
        adapter = MultiTypeAdapter()
        adapter?.setItems(items)
        adapter?.register(SearchHistoryItem::class.java, SearchHistoryViewBinder())
        adapter?.register(SearchHistoryBottomItem::class.java, SearchHistoryBottomViewBinder())
        adapter?.register(SearchAssociativeItem::class.java, SearchAssociativeViewBinder())
        adapter?.register(SearchHotWordListBean::class.java, SearchHotWordViewBinder())
        return adapter
    }

    private fun notifyAdapterChanged() {
        adapter?.notifyDataSetChanged()
    }

    // The reply arrives at the searchWordList subscription below.
    override fun onFirstVisible() {
        //第一次可见
        viewModel.getSearchHotWords("searchWordList")
    }

    private fun subscribeViewModel() {

        viewModel.subscribeNoStatus<List<SearchHistoryItem>>("search_bottom_handle").observe(this,
                object : Observer<List<SearchHistoryItem>> {
                    override fun onChanged(list: List<SearchHistoryItem>?) {
                        if (list != null) setHistoryItems(list)
                    }
                })
        viewModel.subscribeNoStatus<SearchHistoryItem>("search_history_delete_item").observe(this,
                object : Observer<SearchHistoryItem> {
                    override fun onChanged(item: SearchHistoryItem?) {//重新加载数据
                        if (item != null) reloadAfterDelete(item)
                    }
                })

        viewModel.subscribeNoStatus<Boolean>("search_clear_input_text").observe(this,
                object : Observer<Boolean> {
                    override fun onChanged(b: Boolean?) {
                        loadHistories()//重新加载数据
                    }
                })

        // Success replaces every row with the suggestions; an error empties the list and blanks
        // associativeJson.
        viewModel.subscribe<List<SearchAssociativeItem>>("search_associative_item").subToMain {
            if (it is SuccessModel) {
                showAssociative(it.data)
            } else if (it is ErrorModel) {
                clearAssociative()
            }
        }

        viewModel.subscribeNoStatus<Pair<Boolean, String>>("search_focus_change").observe(this,
                object : Observer<Pair<Boolean, String>> {
                    override fun onChanged(focusState: Pair<Boolean, String>?) {
                        if (focusState != null) {
                            val hasFocus = focusState.first
                            val editText = focusState.second
                            // Suggestions are requested only when the field gains focus with
                            // non-empty text. The list is cleared at once, and the reply arrives
                            // at the search_associative_item subscription. Losing focus, or focus
                            // with empty text, leaves the list unchanged.
                            if (hasFocus && !TextUtils.isEmpty(editText)) {//有搜索联想
                                items.clear()
                                notifyAdapterChanged()
                                viewModel.getSearchAssociativeWorlds("search_associative_item", editText)
                            }
                        }
                    }
                })

        viewModel.subscribe<SearchHotWordListBean>("searchWordList").subToMain {
            if (it is SuccessModel) {//成功
                // The hot-word bean is appended after whatever rows are showing. A null keywords
                // field and any error both leave the list untouched.
                if (it.data.keywords != null) {
                    hotWords = it.data
                    items.add(hotWords!!)
                    notifyAdapterChanged()
                }
            } else if (it is ErrorModel) {//失败

            }
        }
    }

    private fun showAssociative(list: List<SearchAssociativeItem>) {
        items.clear()
        items.addAll(list)
        notifyAdapterChanged()
        updateAssociativeJson(list)
    }

    private fun clearAssociative() {
        items.clear()
        notifyAdapterChanged()
        updateAssociativeJson(emptyList())
    }


    // Returns the live backing list, so callers see later changes.
    fun getDisplayItems(): List<BaseItem> {
        return items
    }

    private fun updateAssociativeJson(list: List<SearchAssociativeItem>) {
        // With no suggestions the value is an empty string; otherwise only the first suggestion's
        // associativeJson is kept. For three suggestions, items 2 and 3 are ignored.
        if (list.isEmpty()) {
            viewModel.associativeJson = ""
        } else {
            viewModel.associativeJson = list[0].associativeJson
        }
    }

    // Rebuilds the whole list from viewModel.histories instead of removing one row.
    private fun reloadAfterDelete(item: SearchHistoryItem) {
        loadHistories()
    }

    private fun setHistoryItems(list: List<SearchHistoryItem>) {
        items.clear()
        items.addAll(list)
        // The hot-word block is added after the history rows. For two history items the list
        // becomes history, history, hot words.
        addHotWordHeader()
        notifyAdapterChanged()
    }

    private fun loadHistories() {
        items.clear()
        // Used when the input is cleared and after a delete; it reads the current histories from
        // the view model.
        items.addAll(viewModel.histories)
        addHotWordHeader()
        notifyAdapterChanged()
    }

    private fun addHotWordHeader() {
        // Before hot words have loaded, the rebuilt list holds history rows only.
        if (hotWords != null) {
            items.add(hotWords!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(): SearchHistoryFragment {
            return SearchHistoryFragment()
        }
    }
}
