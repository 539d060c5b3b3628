package com.quarizo.libbase.net

import com.quarizo.core.exception.DDException
import com.quarizo.libbase.R
import io.reactivex.functions.Function
import retrofit2.Response

/**
 * <p>
 * Response unwrapper
 */
object EmptyResponseUnwrapper : Function<Response<ApiResponse<EmptyResponse>>, ApiResponse<EmptyResponse>> {
    
    /**
     * Same HTTP check as ResponseUnwrapper, typed for EmptyResponse bodies.
     */
    @Throws(Exception::class)
    override fun apply(response: Response<ApiResponse<EmptyResponse>>): ApiResponse<EmptyResponse> {
        if (!response.isSuccessful) {
            throw DDException(111111, getAppString(R.string.dd_base_common_net_error_tip_1))
        }
        return (response.body())
                // RxJava cannot carry a null item, so a missing body fails here with the same
                // error the extractors give for it.
                ?: throw DDException(300001, getAppString(R.string.dd_base_common_net_error_tip_2))
    }
    
}
