/*
 * Wraps finished-course entries with an optional module bean, both null by default.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "undone" fills the property named done.
 */
class ChineseClassDoneAuxBean(
        /**未完成**/
        @SerializedName("undone")
        var done: ArrayList<ChineseClassDoneTypeBean>? = null,
        @SerializedName("chineseModuleBean")
        var chineseModuleBean: ChineseClassModuleBean? = null

): BaseChineseClassCourseTypeAuxBean()
