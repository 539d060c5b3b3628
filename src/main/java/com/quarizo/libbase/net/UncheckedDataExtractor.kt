/*
 * Returns a response's data for unwrapDataUnchecked without checking its code or whether the data
 * is null, unlike CheckedDataExtractor.
 */
package com.quarizo.libbase.net

import com.quarizo.core.exception.DDException
import com.quarizo.libbase.R
import io.reactivex.functions.Function

/**
 *
 * Extractor of response data
 */
internal object UncheckedDataExtractor : Function<ApiResponse<*>, Any?> {
    
    @Throws(Exception::class)
    override fun apply(response: ApiResponse<*>): Any? {
        if (response == null) {
            throw DDException(300001, getAppString(R.string.dd_base_common_net_error_tip_2))
        } else {
            // With no code check, a response with a code other than 10000 still yields its data.
            return response.data
        }
    }
}
