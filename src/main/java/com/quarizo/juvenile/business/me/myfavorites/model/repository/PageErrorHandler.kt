/*
 * Network error handler for favorites paging that passes a common error's message to the page load
 * callback's onError.
 */
package com.quarizo.juvenile.business.me.myfavorites.model.repository

import com.quarizo.biz.course.bean.MyFavoritesBean
import com.quarizo.libbase.net.error.NetErrorHandler
import com.alvavan.list.paging.PageKeyDataSource

class PageErrorHandler(private val callback: PageKeyDataSource.LoadCallback<MyFavoritesBean>) : NetErrorHandler() {

    override fun onCommonError(message: String?) {
        callback.onError(Throwable(message))
    }
}
