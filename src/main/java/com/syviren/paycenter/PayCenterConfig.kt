package com.syviren.paycenter

import android.app.Application
import android.support.annotation.Keep

/**
 * * 支付中心请求配置
 */
@Keep
data class PayCenterConfig(
    val header: PayCenterHeader,//请求header中请求的字段
    val timeOut: Int,//请求超时时长
    val wxAppId: String,//唤起微信支付的appId
    val application: Application,
    val debug: Boolean,//是否为调试模式
    val baseUrl: String//请求地址
)
