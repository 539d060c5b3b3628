/*
 * Lists payment methods, each paired with a distinct integer code from 0 to 8 that getCode
 * returns; TYPE_NULL takes 8.
 */
package com.quarizo.comppassport.ui.checkout.model.bean

enum class PaymentType(private val code: Int)  {
    TYPE_APPLE_PAY(0),
    // 微信
    TYPE_WECHAT_PAY(1),
    // 支付宝
    TYPE_ALI_PAY(2),
    //华为支付
    TYPE_HUAWEI_PAY(3),
    /**
     * 余额支付
     */
    TYPE_BALANCE(4),
    /**
     * 兑换码
     */
    TYPE_CDK(5),

    /**
     * 京东
     */
    TYPE_JD_PAY(6),

    /**
     * 当当
     */
    TYPE_DANGDANG(7),

    TYPE_NULL(8);
    fun getCode() = code
}
