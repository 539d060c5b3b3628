/*
 * Holds a Gson-read total and a list of ChineseClassHomeworkItemBean entries.
 */
package com.quarizo.exercises.subjective.model.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ChineseClassHomeworkListBean {
    @SerializedName("total")
    var total: Int? = null

    @SerializedName("list")
    var list: ArrayList<ChineseClassHomeworkItemBean> = arrayListOf()
}
