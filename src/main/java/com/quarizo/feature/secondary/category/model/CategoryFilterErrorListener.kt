/*
 * Turns an error reported for the filter request into a failure on the same callback, wrapping the
 * message, which may be null, in a Throwable inside an ErrorModel.
 */
package com.quarizo.feature.secondary.category.model

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.CommonErrorListener

class CategoryFilterErrorListener(private val callback: LiveDataBaseRepository.LoadDataCallback<CategoryFilterData>)
    : CommonErrorListener() {
    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
