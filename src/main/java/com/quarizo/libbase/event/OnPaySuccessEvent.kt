package com.quarizo.libbase.event

/**
 * @Description:  支付成功数据
 *
 */
class OnPaySuccessEvent(val productId: String)
