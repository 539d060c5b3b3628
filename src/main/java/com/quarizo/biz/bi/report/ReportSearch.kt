/*
 * Declares the search-flow analytics events as an interface. Each method is one event, and each
 * parameter is tagged with the key under which its argument is reported. Callers usually pass only
 * the changing data, such as keyword, result_show, log_id or name, and rely on defaults for the
 * fixed event_type and page_name. The event_type default is what separates the calls: word_click
 * marks a suggestion or history tap, search marks the button, and search_leave marks leaving the
 * page.
 */
package com.quarizo.biz.bi.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * The event name is set once here, so every method below reports under this one name and differs
 * only in its parameter values. Default arguments on interface methods apply only at Kotlin call
 * sites. Java callers must pass every parameter, and implementing classes cannot declare defaults
 * of their own.
 */
@EventName(name = "sndd_app_search")
interface ReportSearch {

    /**
     * 搜索自定义ICON点击埋点
     */
    fun onClickSearchIcon(
        @EventParam(key = "name") name: String = "搜索",
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "按钮",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "顶部"
    )

    /**
     * 搜索发起页面展示埋点
     */
    fun onShowSearchFrom(
        @EventParam(key = "name") name: String = "搜索页",
        @EventParam(key = "event_type") event_type: String = "page",
        @EventParam(key = "page_name") page_name: String = "搜索页",
        @EventParam(key = "from_name") from_name: String = "首页"
    )

    /**
     * 进入搜索结果页埋点
     */
    fun onIntoSearchResult(
        @EventParam(key = "name") name: String = "搜索结果页",
        @EventParam(key = "event_type") event_type: String = "page",
        @EventParam(key = "page_name") page_name: String = "搜索结果页",
        @EventParam(key = "from_name") from_name: String = "搜索页"
    )

    /**
     * 搜索联想-点击联想词
     */
    fun onClickAssociativeWord(
        @EventParam(key = "keyword") keyword: String,
        @EventParam(key = "result_show") result_show: String,
        @EventParam(key = "event_type") event_type: String = "word_click",
        @EventParam(key = "page_name") page_name: String = "联想词页"
    )

    /**
     * 搜索联想-点击历史记录
     */
    fun onClickHistoryItem(
        @EventParam(key = "keyword") keyword: String,
        @EventParam(key = "result_show") result_show: String,
        @EventParam(key = "event_type") event_type: String = "word_click",
        @EventParam(key = "page_name") page_name: String = "历史记录页"
    )

    /**
     * 搜索联想-点击搜索按钮
     */
    fun onClickSearchBtn(
        @EventParam(key = "keyword") keyword: String,
        @EventParam(key = "result_show") result_show: String,
        @EventParam(key = "event_type") event_type: String = "search",
        @EventParam(key = "page_name") page_name: String = "联想词页"
    )

    /**
     * 搜索联想-页面离开
     */
    fun onLeaveSearchAssociativePage(
        @EventParam(key = "keyword") keyword: String,
        @EventParam(key = "result_show") result_show: String,
        @EventParam(key = "event_type") event_type: String = "search_leave",
        @EventParam(key = "page_name") page_name: String = "联想词页"
    )

    /**
     * 搜索结果页-页面展示
     */
    fun onSearchResultPage(
        @EventParam(key = "keyword") keyword: String,
        @EventParam(key = "result_show") result_show: String,
        @EventParam(key = "event_type") event_type: String = "page",
        @EventParam(key = "page_name") page_name: String = "搜索结果页"
    )

    /**
     * 搜索结果页-点击搜索结果
     */
    fun onClickSearchResult(
        @EventParam(key = "keyword") keyword: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "name") name: String,
        @EventParam(key = "event_type") event_type: String = "result_click",
        @EventParam(key = "page_name") page_name: String = "搜索结果页"
    )

    /**
     * 搜索-清除记录
     */
    fun onClickClearHistory(
        @EventParam(key = "keyword") keyword: String = "空",
        @EventParam(key = "result_show") result_show: String = "空",
        @EventParam(key = "name") name: String = "清除搜索记录",
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "page_name") page_name: String = "搜索历史页"
    )

    /**
     * 搜索-点击删除单一搜索记录
     */
    fun onClickDeleteHistory(
        @EventParam(key = "keyword") keyword: String,
        @EventParam(key = "result_show") result_show: String = "空",
        @EventParam(key = "name") name: String = "删除单一搜索记录",
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "page_name") page_name: String = "搜索历史页"
    )

    /**
     * Unlike the documented methods, three of the four parameters here are nullable, and only
     * pageName is non-null. A caller may pass null explicitly, which is a different argument from
     * omitting it and taking the default. The Kotlin names are camelCase, but the reported keys
     * are still event_type, page_name, name and module_name.
     */
    fun reportSearchList(
        @EventParam(key = "event_type") eventType: String? = "click",
        @EventParam(key = "page_name") pageName: String = "搜索结果页",
        @EventParam(key = "name") name: String? = "",
        @EventParam(key = "module_name") moduleName: String? = "展示更多课程"
    )

    /**
     * This method takes the same keys and the same nullability as reportSearchList. Only the
     * page_name and module_name defaults differ, so either method sends the other's values if a
     * caller overrides those two arguments. Called with no arguments, it reports event_type click.
     */
    fun reportSearchListLoadMore(
        @EventParam(key = "event_type") eventType: String? = "click",
        @EventParam(key = "page_name") pageName: String = "更多课程列表",
        @EventParam(key = "name") name: String? = "",
        @EventParam(key = "module_name") moduleName: String? = "查看课程详情页"
    )

}
