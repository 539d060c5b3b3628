package com.quarizo.juvenile.base.creator

import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeWrapperBean
import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET

/**
 * Theme resources that the app keeps locally (colours of the reading plan pages).
 */
interface ThemeService {

    /**
     * A relative path joined to the base URL, which must therefore end in "/".
     */
    @GET("app-api-common-server/white/back/resources.json")
    fun getReadPlanTheme(): Flowable<Response<ApiResponse<ReadPlanThemeWrapperBean>>>
}
