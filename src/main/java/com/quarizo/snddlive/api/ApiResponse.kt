/*
 * Gson-mapped response envelope with code, message and typed data; message is read-only outside
 * the class.
 */
package com.quarizo.snddlive.api

import com.google.gson.annotations.SerializedName

open class ApiResponse<T>() {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("data")
    var data: T? = null
}
