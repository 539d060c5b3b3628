/*
 * Pairs a to-do list with its module bean; both constructor parameters default to null, so callers
 * may leave out either one.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.google.gson.annotations.SerializedName

class ChineseClassToDoAuxBean(
    @SerializedName("todo")
    var todo: ArrayList<ChineseClassToDoTypeBean>? = null,
    @SerializedName("chineseModuleBean")
    var chineseModuleBean: ChineseClassModuleBean? = null
) : BaseChineseClassCourseTypeAuxBean()
