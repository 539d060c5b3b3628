/*
 * Handles first purchases from a payment result: the shared singleton posts a FirstBuyEvent on the
 * default EventBus only when firstBuy is 1, and separately routes a result to a course or live
 * callback.
 */
package com.quarizo.biz.pay.first

import com.quarizo.libbase.PayOutBean
import org.greenrobot.eventbus.EventBus

class FirstBuyHandler private constructor() {
    interface OnFirstPayListener{
        fun onCourseFirstPay()
        fun onLiveFirstPay()
    }
    companion object {
        val instance: FirstBuyHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FirstBuyHandler()
        }
    }


    /**
     * 首次购买时发送首购事件
     * @param bean 支付结果
     */
    fun postFirstBuyEvent(bean: PayOutBean) {
        if (bean.firstBuy != 1) {
            return
        }
        EventBus.getDefault().post(FirstBuyEvent(bean))
    }

    /**
     * 分发购买的商品
     * @param firstPayListener 回调执行方法
     */
    fun dispatchFirstPay(bean: PayOutBean?, firstPayListener: OnFirstPayListener?) {
        val productType = bean?.productType
        // Types 0 and 1 call the course callback and 2 the live one; a null bean, a null listener
        // or any other type does nothing.
        if (productType == 0 || productType == 1) {
            if (null != firstPayListener) {
                firstPayListener.onCourseFirstPay()
            }
        } else if (productType == 2) {
            if (null != firstPayListener) {
                firstPayListener.onLiveFirstPay()
            }
        }
    }
}
