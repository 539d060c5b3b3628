/*
 * Drops calls that arrive too soon after the last accepted one. runThrottled compares the current
 * time with one timestamp kept in the companion and runs the block only when at least interval ms
 * have passed. Because that timestamp is shared by the whole process, every throttled action gates
 * every other one, not just repeats of itself.
 */
package com.quarizo.libbase.click

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * @description 用来实现防连点的方法
 */
class ClickThrottle {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Starts at 0, so the first call passes for any interval smaller than the current epoch
         * time.
         */
        private var lastClickTime: Long = 0
        //获取上次点击的时间
        fun getLastClickTime(): Long {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9841, arrayOf<Class<*>>(), java.lang.Long.TYPE)
            if (result.isSupported) {
                return result.result as Long
            }
            return lastClickTime
        }
        //设置这次点击的时间
        fun setLastClickTime(clickTime: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(clickTime), this, changeQuickRedirect, false, 9842, arrayOf<Class<*>>(java.lang.Long.TYPE), Void.TYPE).isSupported) {
                return
            }
            lastClickTime = clickTime

        }
        //限制再规定时间内连续点击的事件
        fun runThrottled(interval: Long, block: () -> Unit) {
            if (PatchProxy.proxy(arrayOf<Any>(interval, block), this, changeQuickRedirect, false, 9843, arrayOf<Class<*>>(java.lang.Long.TYPE, Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            //获取当前时间
            val time = System.currentTimeMillis()
            //如果时间在规定范围内不予执行
            if ((time - getLastClickTime()) < interval) return
            //记录当前时间
            setLastClickTime(time)
            //执行点击事件
            block()
        }

    }



}
