/*
 * Turns an upstream error into a placeholder ApiResponse whose data is a new FreeBlockBeanWrap
 * with DATA_STATE 1. Used with onErrorReturn, it lets the stream end with a value instead of
 * failing, and consumers treat DATA_STATE 1 as no data. The shared instance is typed with Any? so
 * it fits any stream element type.
 */
package com.quarizo.bizwidget

import com.quarizo.bizmodel.bean.story.FreeBlockBeanWrap
import com.quarizo.libbase.net.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class EmptyResponseMapper<T, R> : Function<T, ApiResponse<FreeBlockBeanWrap>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance: EmptyResponseMapper<Any?, Any?> = EmptyResponseMapper<Any?, Any?>()
    }

    override fun apply(t: T): ApiResponse<FreeBlockBeanWrap> {
        // The input must be a Throwable or the cast throws; apart from being passed to PatchProxy,
        // the error is not used.
        return createEmptyResponse(t as Throwable)
    }

    fun createEmptyResponse(t: Throwable): ApiResponse<FreeBlockBeanWrap> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 162, arrayOf(Throwable::class.java), ApiResponse::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ApiResponse<FreeBlockBeanWrap>
        }
        val listResponse = ApiResponse<FreeBlockBeanWrap>()
        listResponse.data = FreeBlockBeanWrap()
        listResponse.data.DATA_STATE = 1
        return listResponse
    }

}
