package com.quarizo.complive.model.bean.chineseclass

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

class ChineseClassBuyCourseBean : BaseBean() {
    /**未开课**/
    @SerializedName("todo")
    var todo: ArrayList<ChineseClassToDoTypeBean>? = null

    /**进行中**/
    @SerializedName("doing")
    var doing: ArrayList<ChineseClassDoingTypeBean>? = null

    /**已结束**/
    @SerializedName("done")
    var done: ArrayList<ChineseClassDoneTypeBean>? = null
}
