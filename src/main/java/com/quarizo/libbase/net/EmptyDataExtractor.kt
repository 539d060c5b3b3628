/*
 * Checks the code of a response whose data is never read, for unwrapEmpty. It returns a new
 * EmptyResponse when the code is 10000 and otherwise throws DDException with friendlyMsg, or msg
 * when that is empty. Unlike CheckedDataExtractor, null data is not an error here.
 */
package com.quarizo.libbase.net

import android.text.TextUtils
import com.quarizo.core.exception.DDException
import com.quarizo.libbase.R
import io.reactivex.functions.Function

/**
 * <p>
 * Extractor of response data
 */
object EmptyDataExtractor : Function<ApiResponse<EmptyResponse>, EmptyResponse> {
    
    @Throws(Exception::class)
    override fun apply(response: ApiResponse<EmptyResponse>): EmptyResponse {
        when {
            response == null -> throw DDException(300001, getAppString(R.string.dd_base_common_net_error_tip_2))
            response.code == 300001 -> {
                var msg = response.friendlyMsg
                if (TextUtils.isEmpty(msg)) {
                    msg = response.msg
                }
                throw DDException(300001, msg)
            }
            // Any code other than 300001 and 10000 is passed through, so the caller sees the
            // server's own code.
            response.code != 10000 -> {
                var msg = response.friendlyMsg
                if (TextUtils.isEmpty(msg)) {
                    msg = response.msg
                }
                throw DDException(response.code, msg)
            }
            else -> return EmptyResponse()
        }
    }
}
