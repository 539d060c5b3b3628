package com.quarizo.juvenile.robust

import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Asks the patch host whether the locally stored hot-fix patch is still valid.
 */
interface IGCRobustService {

    /**
     * The result is wrapped in Response so the caller sees the HTTP status as well as the parsed
     * body.
     */
    @GET("app-api-common-server/white/patch/available.json")
    fun requestPatchInfo(@Query("patchVersion") patchVersion: String): Flowable<Response<ApiResponse<PatchAvailableBean>>>
}
