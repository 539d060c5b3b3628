package com.quarizo.feature.search.viewmodel

import com.quarizo.biz.report.search
import com.quarizo.feature.search.model.SearchRepository
import com.quarizo.feature.search.model.bean.SearchHistoryItem
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.core.models.SearchHistoryEntity

/**
 * State of the search page before a result: the search word of the box, the hot words, the
 * suggestions for what is typed, and the search history (the latest two with a "show all" row, or
 * the latest ten with a "clear" row once "show all" was tapped). Shared by the activity, its
 * fragments and the list rows (activity-scoped).
 */
class SearchViewModel : LiveDataBaseViewModel<SearchRepository>() {

    companion object {
        /**
         * Compared with the bottom row's flag in clickBottomItem. Any other value, or null, does
         * nothing.
         */
        const val FLAG_SHOW_MORE = "search_bottom_flag_show_more"
        const val FLAG_DELETE_ALL = "search_bottom_flag_delete_all"
    }

    /**
     * True once the whole history is shown.
     */
    private var showAllHistory = false

    /**
     * The list the history page starts with (and keeps: the page edits it in place).
     */
    val defaultHistoryList: MutableList<BaseItem> by lazy { histories.toMutableList() }

    /**
     * The history rows as the page shows them now.
     */
    val histories: List<BaseItem>
        get() {
            // With no repository the history is empty.
            val repository = mRepository ?: return emptyList()
            return if (showAllHistory) repository.getHistoryList() else repository.getLimitedHistoryList()
        }

    /**
     * The suggestions last shown (as JSON), for the reports; "" when none.
     */
    @get:JvmName("associativeJsonValue")
    var associativeJson: String = ""

    /**
     * Java callers read the value here. The property's getter is renamed to associativeJsonValue
     * so the two do not clash on the JVM.
     */
    fun getAssociativeJson(): String = associativeJson

    fun getSearchWord(key: String) {
        mRepository?.fetchSearchWord(postCallBack(key))
    }

    fun getSearchHotWords(key: String) {
        mRepository?.fetchHotWords(postCallBack(key))
    }

    fun getSearchAssociativeWorlds(key: String, text: String) {
        mRepository?.fetchAssociativeWords(text, postCallBack(key))
    }

    /**
     * A tap on the row under the history: "show all" shows the whole history, "clear" deletes it.
     * The new rows are posted under [key].
     */
    fun clickBottomItem(key: String, flag: String?) {
        when (flag) {
            FLAG_SHOW_MORE -> {
                showAllHistory = true
                // With the flag set, histories now reads the whole list.
                postEventNoStatus(key, histories)
            }
            FLAG_DELETE_ALL -> {
                // After clearing, the view goes back to the short history, so a later history
                // shows the limited list again.
                mRepository?.clearHistory()
                showAllHistory = false
                StatisticsReporter.search().onClickClearHistory()
                postEventNoStatus(key, histories)
            }
        }
    }

    /**
     * Deletes one history entry; the deleted item is posted under [key].
     */
    fun deleteHistoryItem(key: String, item: SearchHistoryItem) {
        // Without a repository nothing is deleted, yet the item is still posted. The page removes
        // that row itself, since no new list is posted.
        mRepository?.historyDao?.deleteHistory(SearchHistoryEntity(item.historyContent))
        postEventNoStatus(key, item)
    }

    /**
     * What the search box tells the page: it got or lost focus (with its text), or it was cleared.
     */
    fun onFocusChanged(hasFocus: Boolean, text: String) {
        // Posted under the fixed key "search_focus_change" as the pair (hasFocus, text).
        postEventNoStatus("search_focus_change", Pair(hasFocus, text))
    }

    fun onInputCleared() {
        // The value is always true; only the event itself matters to the page.
        postEventNoStatus("search_clear_input_text", true)
    }
}
