/*
 * Same paging shape as the banner response, but it carries course items instead of banners.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.google.gson.annotations.SerializedName

open class BaseChineseClassListBean : ChineseClassBaseBean() {

    @SerializedName("total")
    var total: Int = 0

    @SerializedName("page")
    var page: Int = 0

    @SerializedName("currentCount")
    var currentCount: Int = 0


    /**
     * Read from the JSON key "list"; defaults to an empty list.
     */
    @SerializedName("list")
    var items: ArrayList<ChineseClassItemBean> = ArrayList()
        set(value) {
            field = value
        }
}
