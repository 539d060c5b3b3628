/*
 * Reports a common network error from the search-word request to its callback as an ErrorModel
 * that wraps the message in a Throwable.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.home.model.bean.SearchWordBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.NetErrorHandler

class SearchWordErrorHandler(private val callback: LiveDataBaseRepository.LoadDataCallback<SearchWordBean>): NetErrorHandler() {
    override fun onCommonError(msg: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(msg)))
    }
}
