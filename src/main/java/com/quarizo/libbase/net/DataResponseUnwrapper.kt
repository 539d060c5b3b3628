package com.quarizo.libbase.net

import com.quarizo.core.exception.DDException
import com.quarizo.libbase.R
import io.reactivex.functions.Function
import retrofit2.Response

/**
 * <p>
 * Response unwrapper
 */
internal object DataResponseUnwrapper : Function<Response<*>, ApiResponse<*>> {
    
    /**
     * A missing body is rejected here with the error UncheckedDataExtractor gives for it.
     */
    @Throws(Exception::class)
    override fun apply(response: Response<*>): ApiResponse<*> {
        if (!response.isSuccessful) {
            throw DDException(111111, getAppString(R.string.dd_base_common_net_error_tip_1))
        }
        return (response.body() as ApiResponse<*>?)
                // RxJava cannot carry a null item, so a missing body fails here with the same
                // error the extractors give for it.
                ?: throw DDException(300001, getAppString(R.string.dd_base_common_net_error_tip_2))
    }
    
}
