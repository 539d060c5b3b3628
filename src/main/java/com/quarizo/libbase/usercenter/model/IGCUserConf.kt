package com.quarizo.libbase.usercenter.model

import android.support.annotation.Keep

/**
 * 用户资料的可选项: 年龄、年级、性别.
 */
@Keep
data class IGCUserConf(
    var agesConf: MutableList<IGCUserConfigItem>? = null,
    var gradeConf: MutableList<IGCUserConfigItem>? = null,
    var sexConf: MutableList<IGCUserConfigItem>? = null
)
