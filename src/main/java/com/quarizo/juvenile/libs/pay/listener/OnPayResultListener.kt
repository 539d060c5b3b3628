/*
 * Receives an Alipay payment outcome: a result on success, a message on failure.
 */
package com.quarizo.juvenile.libs.pay.listener

import com.quarizo.libpaycenter.alipay.PayResult as AliPayResult

interface OnPayResultListener {

    fun onAliPaySuccess(result: AliPayResult)

    fun onAliPayFailure(message: String)

}
