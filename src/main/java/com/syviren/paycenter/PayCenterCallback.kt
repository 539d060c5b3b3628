package com.syviren.paycenter

/**
 * What the pay center tells its caller: order failures (Alipay, WeChat), the Alipay result as
 * (result status, order or income id), an Alipay failure message, and a missing WeChat app.
 */
interface PayCenterCallback {

    fun aliOrderError(it: Throwable)

    /**
     * first is the result status, second the id.
     */
    fun aliPayResult(pair: Pair<String, String>)

    fun wxOrderError(it: Throwable)

    fun aliPayError(s: String)

    fun wxUnInstallError()
}
