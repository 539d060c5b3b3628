/*
 * Holds one read report as a data class extending BaseBean; every field is nullable, and only
 * praiseCount and praiseFlag are var, so both can change after the object is built.
 */
package com.quarizo.readplan.model.bean

import com.quarizo.libbase.BaseBean
import io.realm.internal.Keep

@Keep
data class ReadReportBean(
    val id: String?,
    val planId: String?,
    val unitId: String?,
    val bookId: String?,
    val colorId: String?,
    val title : String?,
    val coverUrl: String?,
    val headerImg: String?,
    val bookTitle : String?,
    val userHeadUrl : String?,
    val nickName : String?,
    val choose: String?,
    var praiseCount : Int?,
    var praiseFlag : String?,
    val createTime : String?,
    val createTimeDesc : String?,
    val mainImg: String?,
    val allImg : List<ImageBean>?,
    val userId : String?,
    val score : Int?
) : BaseBean() {
    /**
     * The companion constants hold the strings "1" and "0" as compile-time values that callers can
     * compare string fields against.
     */
    companion object {
        const val VALUE_TRUE  = "1"
        const val VALUE_FALSE = "0"
    }
}
