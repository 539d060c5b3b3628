/*
 * Wraps one response of schedule items together with a total count, mapped by Gson.
 */
package com.quarizo.complive.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
class LiveDetailScheduleListResponseBean {
    @SerializedName("total")
    var total: Int? = null
    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName("list")
    var list: ArrayList<LiveDetailScheduleItemBean> = arrayListOf()
}
