/*
 * Serves the search screen with history rows from a local DAO and with remote data: associative
 * words, paged search results, the search word and hot words. Each remote call unwraps the
 * response with unwrapDataChecked, subscribes a success handler and a NetErrorHandler subclass,
 * and registers the subscription through addDispose. Results reach the screen only through the
 * LoadDataCallback each caller passes in. buildSearchResult turns a result page into a flat list
 * of title, divider and content rows.
 */
package com.quarizo.feature.search.model

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import com.quarizo.core.models.SearchHistoryEntity
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.SearchWordBean
import com.quarizo.feature.search.model.bean.SearchAssociativeItem
import com.quarizo.feature.search.model.bean.SearchHistoryBottomItem
import com.quarizo.feature.search.model.bean.SearchHistoryItem
import com.quarizo.feature.search.model.bean.SearchHotWordListBean
import com.quarizo.feature.search.model.bean.SearchResult
import com.quarizo.feature.search.model.bean.SearchResultBean
import com.quarizo.feature.search.model.bean.SearchTitleItem
import com.quarizo.feature.search.model.SearchModel.HotWordsErrorCallback
import com.quarizo.feature.search.model.SearchModel.HotWordsSuccessConsumer
import com.quarizo.feature.search.model.history.SearchHistoryDao
import com.quarizo.feature.search.model.services.SearchServices
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.multitype.common.CommonLineItem
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.utils.getDp
import com.drasazo.creator.AppDelegate
import java.util.Collections

class SearchRepository : LiveDataBaseRepository() {

    /**
     * The Retrofit-style service is built on first access through createService against
     * DDNetConfig.BASE_URL, then reused for every later request.
     */
    private val serviceLazy: Lazy<SearchServices> =
        lazy { createService(SearchServices::class.java, DDNetConfig.BASE_URL) }

    val service: SearchServices
        get() = serviceLazy.value

    /**
     * The DAO is also created lazily, on the first history read or write.
     */
    private val historyDaoLazy = lazy { SearchHistoryDao() }
    val historyDao: SearchHistoryDao
        get() = historyDaoLazy.value

    fun saveHistoryItem(item: SearchHistoryItem) {
        historyDao.saveHistory(item.historyContent)
    }

    fun clearHistory(): List<BaseItem> {
        historyDao.clearHistory()
        return Collections.emptyList()
    }

    /**
     * Shows at most the ten histories the DAO returns first. A "delete all" footer is added only
     * when at least one remains, so with no history the list is empty and has no footer.
     */
    fun getHistoryList(): List<BaseItem> {
        val historyList = historyDao.getHistories().take(10)
            .map { SearchHistoryItem(it) }
            .toMutableList<BaseItem>()

        if (historyList.isNotEmpty()) {
            historyList.add(
                SearchHistoryBottomItem(
                    "search_bottom_flag_delete_all",
                    AppDelegate.getContext()
                        .getString(R.string.search_history_clear)
                )
            )
        }
        return historyList
    }

    /**
     * Shows only the first two histories, as a preview. A "show more" footer is added when more
     * exist: with 5 histories the list is 2 items plus the footer, and with exactly 2 it is just
     * those 2.
     */
    fun getLimitedHistoryList(): List<BaseItem> {
        val originList = historyDao.getHistories().toMutableList()
        val originSize = originList.size
        val limitList = originList.take(2)
            .map { SearchHistoryItem(it) }
            .toMutableList<BaseItem>()
        if (originSize > 2) {
            limitList.add(
                SearchHistoryBottomItem(
                    "search_bottom_flag_show_more",
                    AppDelegate.getContext()
                        .getString(R.string.search_history_all)
                )
            )
        }
        return limitList
    }

    fun saveHistoryKeyword(historyContent: String) {
        historyDao.saveHistory(historyContent)
    }

    /**
     * Typeahead lookup. Success and error both go to postCallBack through
     * SearchAssociativeConsumer and AssociativeErrorHandler.
     */
    @SuppressLint("CheckResult")
    fun fetchAssociativeWords(
        searchText: String,
        postCallBack: LiveDataBaseRepository.LoadDataCallback<List<SearchAssociativeItem>>
    ) {
        //添加dispose
        addDispose(
            service.getAssociativeWorlds(searchText)
                .unwrapDataChecked()
                .subscribe(
                    SearchAssociativeConsumer(
                        searchText,
                        postCallBack
                    ),
                    AssociativeErrorHandler(postCallBack)
                )
        )
    }

    @SuppressLint("CheckResult")
    fun fetchSearchResult(
        searchText: String,
        searchType: String,
        page: Int,
        pageSize: Int,
        isRetry: Boolean,
        postCallBack: LiveDataBaseRepository.LoadDataCallback<SearchResult>
    ) {
        // Loading is posted before the request is made, so the screen shows progress right away,
        // even on retry.
        postCallBack.onDataLoading(LoadingModel(null))

        // The service takes pageSize before page, which is the reverse of this method's parameter
        // order.
        addDispose(
            service.getSearchResult(searchText, searchType, pageSize, page)
                .unwrapDataChecked()
                .subscribe(
                    { resultBean ->
                        val result = buildSearchResult(resultBean, searchText, isRetry, postCallBack)
                        postCallBack.onDataSuccess(SuccessModel(result))
                    },
                    SearchResultErrorHandler(postCallBack)
                )
        )
    }

    /**
     * The layout depends on which of the two lists have items. isRetry controls whether headings
     * and the product preview are added, so later loads append only content rows to the existing
     * list.
     */
    private fun buildSearchResult(
        resultBean: SearchResultBean,
        searchText: String,
        isRetry: Boolean,
        callback: LiveDataBaseRepository.LoadDataCallback<SearchResult>
    ): SearchResult {
        val result = SearchResult()
        when {
            (!resultBean.productList.isNullOrEmpty() && resultBean.sectionList.isNullOrEmpty()) -> {
                //只存在product
                result.apply {
                    hasNextPage = resultBean.pageInfo.hasNextPage
                    isFirstPage = resultBean.pageInfo.isFirstPage
                }
                // The product-only heading shows the total from pageInfo. With a total of 8, for
                // example, the text ends in "（共8个）".
                if (!isRetry) {
                    result.resultList.add(
                        SearchTitleItem(
                            AppDelegate.getApplication().getString(R.string.search_result_course) +
                                    "（共${resultBean.pageInfo.total}个）", searchType = "0",
                            searchText = searchText,
                            clickAble = false
                        )
                    )
                }
                // Products only, so paging follows pageInfo.
                result.resultList.addAll(resultBean.productList)
            }
            (resultBean.productList.isNullOrEmpty() && !resultBean.sectionList.isNullOrEmpty()) -> {
                //只存在section
                result.apply {
                    // Sections only, so paging follows sectionInfo.
                    hasNextPage = resultBean.sectionInfo.hasNextPage
                    isFirstPage = resultBean.sectionInfo.isFirstPage
                }
                if (!isRetry) {
                    result.resultList.add(
                        SearchTitleItem(
                            AppDelegate.getApplication()
                                .getString(R.string.search_result_course_content) +
                                    "（共${resultBean.sectionInfo.total}个）",
                            searchType = "1",
                            searchText = searchText,
                            clickAble = false
                        )
                    )
                }
                result.resultList.addAll(resultBean.sectionList)
            }
            (!resultBean.productList.isNullOrEmpty() && !resultBean.sectionList.isNullOrEmpty()) -> {
                //存在product 和 section
                result.apply {
                    hasNextPage = resultBean.sectionInfo.hasNextPage
                    isFirstPage = resultBean.sectionInfo.isFirstPage
                }
                if (!isRetry) {
                    // The heading gets an expand link only when there are more than three
                    // products. With 5 products and a pageInfo total of 12, rightText is
                    // "共<em>12</em>个" and the heading is clickable; with 3 products it is empty
                    // and not clickable.
                    val expandText = if (resultBean.productList.size > 3) {
                        "共<em>${resultBean.pageInfo.total}</em>个"
                    } else ""
                    result.resultList.add(
                        SearchTitleItem(
                            AppDelegate.getApplication().getString(R.string.search_result_course),
                            searchText = searchText,
                            rightText = expandText,
                            searchType = "0",
                            clickAble = expandText.isNotEmpty()
                        )
                    )
                    result.resultList.addAll(resultBean.productList.take(3))
                }
                if (!isRetry) {
                    // A 10dp divider separates the product preview from the section heading.
                    result.resultList.add(CommonLineItem().apply {
                        lineColor = ContextCompat.getColor(AppDelegate.getApplication(), R.color.color_F8F8FA)
                        lineHeight = 10.getDp()
                    })
                    result.resultList.add(
                        SearchTitleItem(
                            AppDelegate.getApplication()
                                .getString(R.string.search_result_course_content),
                            searchText = searchText,
                            searchType = "1",
                            clickAble = false
                        )
                    )
                }
                result.resultList.addAll(resultBean.sectionList)
            }
            else -> {
                // With neither list holding items, "No Data" is reported and an empty SearchResult
                // is returned, keeping its default paging flags.
                callback.onDataNotAvailable(ErrorModel(Throwable("No Data")))
            }
        }
        return result
    }

    /**
     * The SearchWordBean is passed through unchanged to callback.
     */
    fun fetchSearchWord(callback: LiveDataBaseRepository.LoadDataCallback<SearchWordBean>) {
        addDispose(
            service.getSearchWord()
                .unwrapDataChecked()
                .subscribe(
                    SearchWordConsumer(callback),
                    SearchWordErrorHandler(callback)
                )
        )
    }

    /**
     * HotWordsSuccessConsumer and HotWordsErrorCallback are nested in SearchModel.
     */
    fun fetchHotWords(callback: LiveDataBaseRepository.LoadDataCallback<SearchHotWordListBean>) {
        addDispose(
            service.getSearchWords()
                .unwrapDataChecked()
                .subscribe(
                    HotWordsSuccessConsumer(callback),
                    HotWordsErrorCallback(callback)
                )
        )
    }

    companion object
}
