package com.syviren.paycenter

import android.support.annotation.Keep

/**
 * Reply of the pay server: code 10000 on success, a message, and the data.
 */
@Keep
data class DDResponse<T>(
        val code: Int?,
        val msg: String?,
        val data: T
)
