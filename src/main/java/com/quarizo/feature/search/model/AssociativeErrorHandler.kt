/*
 * Turns a common network error from the associative-words request into a failed-load callback,
 * wrapping the error message in a Throwable inside an ErrorModel.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchAssociativeItem
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.NetErrorHandler

class AssociativeErrorHandler(private val callback: LiveDataBaseRepository.LoadDataCallback<List<SearchAssociativeItem>>):
    NetErrorHandler() {
    override fun onCommonError(msg: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(msg)))
    }
}
