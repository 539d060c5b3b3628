/*
 * Passes each emitted item, cast to SearchWordBean, straight to the callback as a SuccessModel,
 * without changing it.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.home.model.bean.SearchWordBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class SearchWordConsumer<T>(private val callback: LiveDataBaseRepository.LoadDataCallback<SearchWordBean>): Consumer<T?> {
    override fun accept(t: T?) {
        // Emitted items must be SearchWordBean, because the cast assumes that type.
        handleSearchWord(t as SearchWordBean)
    }
    fun handleSearchWord(searchWordBean: SearchWordBean) {
        callback.onDataSuccess(SuccessModel(searchWordBean))
    }
}
