/*
 * Routes a failed tag request to the tag callback's failure path, wrapping the error message,
 * which may be null, in a Throwable inside an ErrorModel.
 */
package com.quarizo.feature.secondary.category.model

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.CommonErrorListener

class CategoryTagErrorListener(private val callback: LiveDataBaseRepository.LoadDataCallback<List<CategoryTagData>>)
    : CommonErrorListener() {
    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
