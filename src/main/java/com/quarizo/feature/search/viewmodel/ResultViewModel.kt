package com.quarizo.feature.search.viewmodel

import com.quarizo.feature.search.model.SearchRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

/**
 * The search itself: the query in use and its result pages. Every new query is kept in the search
 * history. Shared by the search activity, its result fragment and the rows that start a search
 * (activity-scoped).
 */
class ResultViewModel : LiveDataBaseViewModel<SearchRepository>() {

    companion object {
        /**
         * Sent as the page size with every request.
         */
        const val PAGE_SIZE = 20
    }

    /**
     * The query of the results shown (null before the first search).
     */
    var searchContent: String? = null

    /**
     * Content types asked for: "" for all, "0" products only, "1" course contents only (the
     * secondary search page).
     */
    var searchType: String = ""

    /**
     * Searches [content] and posts page [page] of the result under [key]. An empty query asks
     * nothing.
     */
    @JvmOverloads
    fun getSearchResult(key: String, content: String?, page: Int = 1) {
        // Blank queries, such as spaces only, also ask nothing and leave searchContent unchanged.
        if (content.isNullOrBlank()) {
            return
        }
        val repository = mRepository ?: return
        // Set before the request, so it names the query asked even if the request fails.
        searchContent = content
        // Only the first page is saved to the history, so paging adds no duplicate entries.
        if (page == 1) {
            repository.saveHistoryKeyword(content)
        }
        // The flag is true for every page after the first.
        repository.fetchSearchResult(content, searchType, page, PAGE_SIZE, page > 1, postCallBack(key))
    }
}
