package com.quarizo.feature.freezone.model.bean

import com.quarizo.feature.home.model.bean.HomeBaseBean
import io.realm.internal.Keep

/**
 * @desc  刊头图bean 无界面变量需要显示
 */
@Keep
data class HeadLineBean(
        val baseInfo: BaseInfo?, val products: MutableList<HeadLineItemBean>?) : HomeBaseBean()
