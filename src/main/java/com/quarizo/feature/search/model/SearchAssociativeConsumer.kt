/*
 * Converts the associative-words response into a list of SearchAssociativeItem rows and posts it
 * through the load callback as a success. Each row carries the word, the text that was typed and
 * the whole word list rendered as a string.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchAssociativeBean
import com.quarizo.feature.search.model.bean.SearchAssociativeItem
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer
import java.util.Collections

class SearchAssociativeConsumer<T>(private val searchText: String, private val callback: LiveDataBaseRepository.LoadDataCallback<List<SearchAssociativeItem>>): Consumer<T?> {
    override fun accept(t: T?) {
        // The stream must emit SearchAssociativeBean values, because the item is cast straight to
        // that type.
        handleAssociativeBean(t as SearchAssociativeBean)
    }
    fun handleAssociativeBean(associativeBean: SearchAssociativeBean) {
        // A null word list still counts as success and is posted as an empty list, not as an
        // error.
        val items =
            associativeBean.associativeWorlds?.map {
                SearchAssociativeItem(
                    it,
                    searchText,
                    associativeBean.associativeWorlds.toString()
                )
            } ?: Collections.emptyList()
        callback.onDataSuccess(SuccessModel(items))
    }
}
