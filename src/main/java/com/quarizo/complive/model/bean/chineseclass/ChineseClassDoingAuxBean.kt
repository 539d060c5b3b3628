/*
 * Wraps the in-progress courses with an optional module bean, both null unless given.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.google.gson.annotations.SerializedName

class ChineseClassDoingAuxBean(
        @SerializedName("doing")
        var doing: ArrayList<ChineseClassDoingTypeBean>? = null,
        @SerializedName("chineseModuleBean")
        var chineseModuleBean: ChineseClassModuleBean? = null
) : BaseChineseClassCourseTypeAuxBean()
