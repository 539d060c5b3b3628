/*
 * Callback for a payment attempt: a StatusResult on success, or a message on failure.
 */
package com.quarizo.libbase.huawei

interface OnPayResultListener {
    /**
     * 支付成功
     */
    fun onAliPaySuccess(raw: StatusResult)

    /**
     * 支付失败
     */
    fun onAliPayFailure(message: String)
}
