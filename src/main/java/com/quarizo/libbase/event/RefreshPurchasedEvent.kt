package com.quarizo.libbase.event

/**
 * @Description: 刷新购买状态
 *
 */
class RefreshPurchasedEvent(val productId: String, val productType: Int)
