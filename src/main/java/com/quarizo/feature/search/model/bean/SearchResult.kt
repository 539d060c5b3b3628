/*
 * Gathers one page of search results plus first-page and next-page flags.
 */
package com.quarizo.feature.search.model.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

@Keep class SearchResult {

    val resultList: MutableList<BaseBean> = ArrayList()
    var hasNextPage = false
    var isFirstPage = false
}
