package com.quarizo.feature.search.view

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quarizo.feature.home.R
import com.quarizo.feature.search.viewmodel.ResultViewModel
import com.quarizo.feature.search.viewmodel.SearchViewModel
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

/**
 * The bar on top of the search pages: an optional back button, the search box and "cancel".
 * What the box reports goes to the page's view models: typed text asks for suggestions, the
 * search key searches, focus and clearing switch the page back to the history.
 */
class SearchBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val searchInput: SearchInputView

    init {
        orientation = HORIZONTAL
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.view_search_bar, this)
        searchInput = findViewById(R.id.searchInput)
        // Back and cancel both close the hosting activity. Neither does anything when the context
        // is not an Activity.
        findViewById<View>(R.id.ivSearchBack).setOnClickListener { (context as? Activity)?.finish() }
        findViewById<View>(R.id.tvSearchCancel).setOnClickListener { (context as? Activity)?.finish() }
        (context as? AppCompatActivity)?.let { activity ->
            val searchViewModel = ViewModelProviders.of(activity).get(SearchViewModel::class.java)
            // Activity-scoped, so the bar shares these view models with the page and its
            // fragments. Without an AppCompatActivity context no listener is set and the box
            // reports nothing.
            val resultViewModel = ViewModelProviders.of(activity).get(ResultViewModel::class.java)
            searchInput.searchListener = object : SearchInputView.OnSearchClickListener {
                override fun onAssociative(text: String) {
                    // Suggestions are posted under "search_associative_item", and the page must
                    // observe that exact key.
                    searchViewModel.getSearchAssociativeWorlds("search_associative_item", text)
                }

                override fun onSearch(searchText: String) {
                    // Always asks for the first page, under "search_result_list". That also
                    // records the query in the history.
                    resultViewModel.getSearchResult("search_result_list", searchText)
                }

                override fun onFocusChanged(hasFocus: Boolean, text: String) {
                    searchViewModel.onFocusChanged(hasFocus, text)
                }

                override fun onClear() {
                    searchViewModel.onInputCleared()
                }
            }
        }
    }

    /**
     * Shows the back button (the secondary search page).
     */
    fun showBackBtn() {
        // Only ever shown here; nothing in the bar hides it again.
        findViewById<View>(R.id.ivSearchBack).visibility = View.VISIBLE
    }

    fun requestInputFocus() {
        searchInput.requestInputFocus()
    }

    /**
     * Puts a query into the box without asking for suggestions.
     */
    fun setSearchText(text: String) {
        searchInput.setText(text)
    }

    fun getText(): String = searchInput.getText()
}
