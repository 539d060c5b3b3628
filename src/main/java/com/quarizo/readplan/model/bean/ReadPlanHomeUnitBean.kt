/*
 * Holds one reading-plan unit for the home screen, filled by Gson from the JSON keys named in each
 * annotation. Every field is nullable with a null default, except the purchase flag, which has no
 * annotation and defaults to true. Because every parameter has a default, Kotlin also emits a
 * no-argument constructor, so these defaults apply before Gson sets fields. The two ReadBean
 * fields carry the must-read and extended-read sections.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @description: 阅读计划首页单元
 */
@Keep
data class ReadPlanHomeUnitBean(
    //碎片总数
    @SerializedName("debrisCount")
    var debrisCount: Int? = null,
    //碎片完成数
    @SerializedName("debrisedCount")
    var debrisedCount: Int? = null,
    //完成的天数
    @SerializedName("studyCount")
    var studyCount: Int? = null,
    // 阅读计划完成进度状态
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("subTitle")
    var subTitle: String? = null,
    //阅读计划的名称
    @SerializedName("title")
    var title: String? = null,
    //阅读计划的色号
    @SerializedName("colorId")
    var colorId: String? = null,
    //阅读计划的音乐id
    @SerializedName("musicId")
    var musicId: String? = null,
    //阅读计划的id
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("lockFlag")
    var lockFlag: Boolean? = null,
    @SerializedName("mustRead")
    var mustRead: ReadBean? = null,
    @SerializedName("extendRead")
    var extendRead: ReadBean? = null,
    //是否免费：VALUE_NO_FREE 表示不免费
    @SerializedName("free")
    var free: Int? = null,
    //是否购买阅读计划
    var isBuyReadPlan: Boolean = true,
) {
  /**
   * free holds a plain Int, so this constant marks only the unpaid case; null or any other number
   * does not equal it.
   */
  companion object{
    const val VALUE_NO_FREE = 0
  }
}
