package com.quarizo.libbase.usercenter.model

import android.support.annotation.Keep

/**
 * 用户信息.
 *
 * 服务端的用户信息与本地保存的用户 JSON 都按这些字段名解析; 构造参数的顺序就是旧版偏好迁移
 * (LoginStateSyncer) 传参的顺序.
 *
 * qqBind / wechatBind / huaweiBind: 1 为已绑定, 其它值或 null 为未绑定.
 */
@Keep
data class IGCUserBean(
    var token: String? = null,
    /**
     * 登录使用的账号 (手机号).
     */
    var identity: String? = null,
    /**
     * 1 表示首次登录.
     */
    var first: Int? = null,
    var status: String? = null,
    var pid: String? = null,
    var nickName: String? = null,
    var userHeadUrl: String? = null,
    var userPhone: String? = null,
    var sex: String? = null,
    var age: String? = null,
    var grade: String? = null,
    var headStatus: String? = null,
    var qqBind: Int? = null,
    var wechatBind: Int? = null,
    var huaweiBind: Int? = null,
    var integralAmount: String? = null,
    var bubble: IGCBubble? = null,
    /**
     * 年龄、年级、性别的可选项.
     */
    var conf: IGCUserConf? = null,
    var couponCount: Int = 0,
    var countryCode: String? = null,
    /**
     * 0 表示还没有设置密码.
     */
    var passwordFlag: Int? = null
)
