package com.quarizo.juvenile.business.me.purchased.model.bean

import com.quarizo.libbase.BaseItem
import io.realm.internal.Keep

/**
 * 阅读计划
 */
@Keep
data class ReadPlanBean(
        var list: MutableList<ReadPlanItemBean>) : BaseItem()
