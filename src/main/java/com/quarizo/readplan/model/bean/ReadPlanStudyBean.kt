/*
 * Reading-plan study data: two books, medal info, three debris groups, read power counts, titles
 * and a tip.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep

/**
 * Every field is nullable, so any absent value arrives as null.
 */
@Keep
data class ReadPlanStudyBean(
    val extendRead: ReadPlanBookBean?,
    val medalInfo: MedalBean?,
    val mustRead: ReadPlanBookBean?,
    val obtainedReadDebris: List<DebrisBean>?,
    val notObtainDebris: List<DebrisBean>?,
    val obtainedUnReadDebris: List<DebrisBean>?,
    val readPower: Int?,
    val unReadPower: Int?,
    val planTitle: String?,
    val unitTitle: String?,
    val extendTip: String?
)
