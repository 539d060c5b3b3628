/*
 * Reports a failed book detail request to its callback as data not available, wrapping the error
 * text, which may be null, in an Exception.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.models.course.BookDetailBean

class BookDetailErrorHandler(private val callback: LiveDataBaseRepository.LoadDataCallback<BookDetailBean>) :
    NetErrorHandler() {

    override fun onCommonError(error: String?) {
        callback.onDataNotAvailable(ErrorModel(Exception(error)))
    }
}
