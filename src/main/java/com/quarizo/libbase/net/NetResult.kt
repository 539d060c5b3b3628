/*
 * Four entry points wrap a Retrofit Flowable of Response. Each first checks connectivity; when
 * offline, it shows a toast and returns an error Flowable with DDException 111111 without using
 * the service. Otherwise it applies RxJavaUtils.flowableSchedulers, then an unwrapper that checks
 * HTTP status and a missing body, then an extractor that picks the result. The helpers differ only
 * in that pair: checked data, empty data, raw body and unchecked data.
 */
package com.quarizo.libbase.net

import android.support.annotation.StringRes
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.core.exception.DDException
import com.quarizo.libbase.R
import com.quarizo.libbase.utils.RxJavaUtils
import com.quarizo.libbase.utils.ToastUtil
import com.drasazo.creator.AppDelegate
import io.reactivex.Flowable
import retrofit2.Response

/**
 * Reads strings through the application from AppDelegate, so no Activity is needed.
 */
internal fun getAppString(@StringRes resource: Int): String = AppDelegate.getApplication().getString(resource)

fun <T> unwrapDataChecked(service: Flowable<Response<ApiResponse<T>>>): Flowable<T> {
    // Connectivity is checked once, when the Flowable is built, not when it is subscribed.
    if (!NetworkUtils.isConnected()) {
        ToastUtil.showResToast(R.string.dd_base_common_net_error)
        return Flowable.error(DDException(111111, getAppString(R.string.dd_base_common_net_error_tip_1)))
    }
    return service.compose(RxJavaUtils.flowableSchedulers())
            .map(ResponseUnwrapper)
            .map(CheckedDataExtractor) as Flowable<T>
}

fun unwrapEmpty(service: Flowable<Response<ApiResponse<EmptyResponse>>>): Flowable<EmptyResponse> {
    if (!NetworkUtils.isConnected()) {
        ToastUtil.showResToast(R.string.dd_base_common_net_error)
        return Flowable.error(DDException(111111, getAppString(R.string.dd_base_common_net_error_tip_1)))
    }
    return service.compose(RxJavaUtils.flowableSchedulers())
            .map(EmptyResponseUnwrapper)
            .map(EmptyDataExtractor)
}

fun <T> unwrapResponse(service: Flowable<Response<T>>): Flowable<T> {
    if (!NetworkUtils.isConnected()) {
        ToastUtil.showResToast(R.string.dd_base_common_net_error)
        return Flowable.error(DDException(111111, getAppString(R.string.dd_base_common_net_error_tip_1)))
    }
    return service.compose(RxJavaUtils.flowableSchedulers())
            .map(ResponseBodyUnwrapper)
            .map(IdentityMapper) as Flowable<T>
}

fun <T> unwrapDataUnchecked(service: Flowable<Response<ApiResponse<T>>>): Flowable<T> {
    if (!NetworkUtils.isConnected()) {
        ToastUtil.showResToast(R.string.dd_base_common_net_error)
        return Flowable.error(DDException(111111, getAppString(R.string.dd_base_common_net_error_tip_1)))
    }
    return service.compose(RxJavaUtils.flowableSchedulers())
            .map(DataResponseUnwrapper)
            .map(UncheckedDataExtractor) as Flowable<T>
}
