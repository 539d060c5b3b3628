/*
 * Declares the Retrofit GET call that loads an IGCFloatModel as an RxJava Observable.
 */
package com.quarizo.net

import com.quarizo.bizwidget.floatView.IGCFloatModel
import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/**
 * The path is relative, so the Retrofit base URL sets the host.
 */
internal interface IGCBizWidgetService {

    /**
     * 加载浮层模型
     */
    @GET("app-api-other-server/option/novice/v2/popoConfig.json")
    fun floatWidget(): Observable<Response<ApiResponse<IGCFloatModel>>>
}
