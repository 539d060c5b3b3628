/*
 * Forwards common network errors to a paging load callback as a Throwable with the message, after
 * the base handler runs.
 */
package com.quarizo.exercises.subjective.model.datasource

import com.quarizo.libbase.net.error.NetErrorHandler
import com.alvavan.list.paging.PageKeyDataSource

class LoadErrorCallback(private val callback: PageKeyDataSource.LoadCallback<Any>)  : NetErrorHandler() {
    override fun onCommonError(message: String?) {
        super.onCommonError(message)
        callback.onError(Throwable(message))
    }
}
