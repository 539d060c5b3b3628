/*
 * Reports a failed list request to the same callback that CategoryListConsumer serves, as an
 * ErrorModel around a Throwable built from the error message, which may be null.
 */
package com.quarizo.feature.secondary.category.model

import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.CommonErrorListener

class CategoryListErrorListener(private val callback: LiveDataBaseRepository.LoadDataCallback<Pair<Boolean, List<SubjectBean>>>)
    : CommonErrorListener() {
    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
