package com.quarizo.libbase.usercenter.model

import android.support.annotation.Keep

/**
 * 未登录状态下各处展示的登录引导配置.
 */
@Keep
data class LoginConfigBean(
    /**
     * 头部 "去登录" 的文字.
     */
    var loginText: String? = null,
    /**
     * 已购页未登录时的提示文字.
     */
    var loginTextForPop: String? = null,
    /**
     * 已购页未登录时的引导图.
     */
    var boughtGuideImage: String? = null,
    /**
     * 个人中心登录按钮上的文字.
     */
    var boughtGuideText: String? = null,
    /**
     * 是否允许跳过登录.
     */
    var isSkip: Boolean = false
)
