/*
 * Kept data class for one read-plan entry; only studyDate is non-null, and studyProcess and
 * studyDate are mutable.
 */
package com.quarizo.juvenile.business.me.purchased.model.bean

import com.quarizo.libbase.BaseBean
import io.realm.internal.Keep

@Keep
data class ReadPlanItemBean(
        val title: String?,
        val subTitle: String?,
        val coverUrl: String?,
        var studyProcess: Int?,
        var studyDate: Long, //最近的学习时间
        val boughtTime: Long?, //购买时间
        val readPlanId: String?) : BaseBean() {


}
