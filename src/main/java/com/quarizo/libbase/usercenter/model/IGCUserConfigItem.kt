package com.quarizo.libbase.usercenter.model

import android.support.annotation.Keep

/**
 * 一个可选项: key 提交给服务端, value 展示给用户.
 */
@Keep
data class IGCUserConfigItem(
    var key: String? = null,
    var value: String? = null
)
