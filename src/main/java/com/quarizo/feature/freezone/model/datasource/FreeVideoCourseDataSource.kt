/*
 * Fetches free video course pages from FreeZoneService by page key and passes them to the paging
 * callback. loadNextPage gets the request from fetchCourses and subscribes a result consumer and
 * an error consumer, both of which report through the same callback. An empty or null product list
 * and a failed request both deliver a single FreeZoneEmptyItem, so the list has a row to show.
 * loadPreviousPage does nothing, so paging only moves forward.
 */
package com.quarizo.feature.freezone.model.datasource

import android.annotation.SuppressLint
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean
import com.quarizo.feature.freezone.model.bean.FreeZoneEmptyItem
import com.quarizo.feature.freezone.service.FreeZoneService
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.alvavan.list.paging.PageKeyDataSource
import io.reactivex.c_2
import io.reactivex.functions.Consumer
import java.util.ArrayList

/**
 * Lint's CheckResult warning is suppressed because the Disposable returned by subscribe in
 * loadNextPage is not kept.
 */
@SuppressLint("CheckResult")
class FreeVideoCourseDataSource(service: FreeZoneService) : PageKeyDataSource<String, BaseBean>() {

    private val freeZoneService = service

    override fun loadNextPage(
        params: PageKeyDataSource<String, BaseBean>.LoadParams,
        callback: LoadCallback<BaseBean>
    ) {
        fetchCourses(params)
            .subscribe(
                FreeVideoCourseLoadConsumer(
                    callback
                ),
                FreeVideoCourseErrorConsumer(
                    callback
                )
            )
    }

    private fun fetchCourses(params: PageKeyDataSource<String, BaseBean>.LoadParams): c_2<FreeVideoCourseBean> {
        // The key is force-unwrapped, so a null page key throws here before any request is made.
        val freeZone = freeZoneService.getPublicClassList(params.key!!)
        return freeZone.unwrapDataChecked()
    }

    override fun loadPreviousPage(
        params: PageKeyDataSource<String, BaseBean>.LoadParams,
        callback: LoadCallback<BaseBean>
    ) {
    }

    class FreeVideoCourseLoadConsumer(private val callback: LoadCallback<BaseBean>) :
        Consumer<Any> {
        override fun accept(t: Any) {
            // Any emission that is not a FreeVideoCourseBean fails this cast with
            // ClassCastException.
            val baseBean = t as FreeVideoCourseBean
            onCourseLoaded(baseBean)
        }

        private fun onCourseLoaded(value: FreeVideoCourseBean?) {
            // A null value returns without passing any result or completion to the callback.
            if (value == null) return
            if (value.products.isNullOrEmpty()) {
                val list = ArrayList<BaseBean>().apply {
                    add(FreeZoneEmptyItem())
                }
                callback.onResult(list)
                callback.onFinishWithoutNoMoreData()
            } else {
                callback.onResult(value.products)
                callback.onFinishWithoutNoMoreData()
            }
        }
    }

    /**
     * Failures are reported by delivering the placeholder row first and then the error, so the
     * list shows the empty item alongside the failure, with the message wrapped in a Throwable.
     */
    class FreeVideoCourseErrorConsumer(private val callback: LoadCallback<BaseBean>) : NetErrorHandler() {
        override fun onCommonError(message: String?) {
            val list = ArrayList<BaseBean>().apply {
                add(FreeZoneEmptyItem())
            }
            callback.onResult(list)
            callback.onError(Throwable(message))
        }
    }
}
