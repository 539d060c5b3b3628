/*
 * Pulls the data out of an ApiResponse for unwrapDataChecked. It throws DDException unless the
 * code is 10000 and the data is non-null. Code 300001 keeps that code, and any other code is
 * passed on as it is.
 */
package com.quarizo.libbase.net

import android.text.TextUtils
import com.quarizo.core.exception.DDException
import com.quarizo.libbase.R
import io.reactivex.functions.Function

/**
 *
 * Extractor of response data
 */
internal object CheckedDataExtractor : Function<ApiResponse<*>, Any> {
    
    @Throws(Exception::class)
    override fun apply(response: ApiResponse<*>): Any {
        if (response == null) {
            throw DDException(300001, getAppString(R.string.dd_base_common_net_error_tip_2))
        } else if (response.code == 300001) {
            // Prefer friendlyMsg; TextUtils.isEmpty treats null and empty alike, so either falls
            // back to msg.
            var msg: String? = response.friendlyMsg
            if (TextUtils.isEmpty(msg)) {
                msg = response.msg
            }
            throw DDException(300001, msg)
        } else if (response.code != 10000) {
            var msg: String? = response.friendlyMsg
            if (TextUtils.isEmpty(msg)) {
                msg = response.msg
            }
            throw DDException(response.code, msg)
        } else if (response.data == null) {
            throw DDException(300001, getAppString(R.string.dd_base_common_net_error_tip_2))
        } else {
            // The !! follows the null check on data in the branch above.
            return response.data!!
        }
    }
}
