/*
 * Gson-mapped response envelope holding a generic data payload plus an errno code and errmsg text,
 * all nullable.
 */
package com.quarizo.juvenile.base.creator

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class IGCLoginResultBean<T>(

    /**
     * 泛型接受任何参数
     */
    @SerializedName("data")
    var data: T? = null,

    @SerializedName("errno")
    var errno: Int? = null,

    @SerializedName("errmsg")
    var errmsg: String? = null

)
