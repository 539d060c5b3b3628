package com.quarizo.libbase.usercenter.model

import android.support.annotation.Keep

/**
 * 登录 (或游客账号) 接口解密后的内容: 访问令牌与用户信息.
 */
@Keep
data class IGCLoginResultBean(
    var token: String? = null,
    var user: IGCUserBean? = null
)
