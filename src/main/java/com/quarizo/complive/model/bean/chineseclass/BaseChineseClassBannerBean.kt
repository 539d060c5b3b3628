/*
 * Holds one page of banner entries, with paging counts, a title and a note that both default to
 * empty, and the entries themselves.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.google.gson.annotations.SerializedName

open class BaseChineseClassBannerBean : ChineseClassBaseBean() {

    @SerializedName("total")
    var total: Int = 0

    @SerializedName("page")
    var page: Int = 0

    @SerializedName("title")
    var title: String = ""
        set(value) {
            field = value
        }

    @SerializedName("note")
    var note: String = ""
        set(value) {
            field = value
        }

    @SerializedName("currentCount")
    var currentCount: Int = 0


    /**
     * Filled from the JSON key "list"; starts as an empty list rather than null.
     */
    @SerializedName("list")
    var items: ArrayList<ChineseClassBannerItemBean> = ArrayList()
        set(value) {
            field = value
        }
}
