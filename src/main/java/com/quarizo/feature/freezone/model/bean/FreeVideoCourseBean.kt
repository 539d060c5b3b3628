package com.quarizo.feature.freezone.model.bean

import com.quarizo.feature.home.model.bean.HomeBaseBean
import io.realm.internal.Keep

/**
 * @desc  精品视频课bean 无界面变量需要显示
 *
 */
@Keep
data class FreeVideoCourseBean(
        val baseInfo: BaseInfo?, val products: MutableList<FreeVideoCourseItemBean>?) : HomeBaseBean()
