/*
 * Turns throwables from an RxJava error path into calls on error callbacks that subclasses can
 * override. accept prints the stack trace of any Exception. Only for an ApiException does it then
 * call onCommonError with the message, followed by exactly one callback chosen by the numeric
 * code; codes not listed go to errorDefault. Other throwables stop after the stack trace. Every
 * callback here is an empty default, so a subclass overrides just the cases it reacts to.
 */
package com.quarizo.libbase.net.error

import com.quarizo.core.exception.ApiException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

abstract class NetErrorHandler :OnDdNetErrorListener, Consumer<Throwable>{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t), this,
                changeQuickRedirect, false, 10121,
                arrayOf(Throwable::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (t is Exception) {
            t.printStackTrace()
        }

        // Example: an ApiException with code 300013 calls onCommonError(msg) and then
        // errorBalanceNotEnough(). One with code 999 calls onCommonError(msg) and then
        // errorDefault(msg).
        if (t is ApiException) {
            onCommonError(t.msg)
            when (t.code) {
                //鉴权重复绑定
                10007 -> errorAuthAlreadyBind(t.msg)
                111111 -> errorNet()
                300001 -> errorNoData()
                300002 -> errorExistent()
                300003 -> errorNonExistent()
                300013 -> errorBalanceNotEnough()
                300016 -> errorAlreadyPurchase()
                300017 -> onErrorOrderStatusFail()
                300032 -> errorSoldOut()
                300034 -> errorAlreadyGuideRegisted(t.msg)
                300045 -> errorExchangeError(t.msg)
                // This code only logs; apart from onCommonError, no callback is made for it.
                400003 -> com.orhanobut.logger.Logger.d("请求头错误")
                400004 -> errorSmsCode()
                400010 -> onErrorPetNameExist()
                400011 -> errorHasRegister()
                400012 -> errorNotRegisterSendSmsCode()
                400021 -> errorLiveFinish(t.msg)
                else -> errorDefault(t.msg)
            }
        }
    }

    override fun errorAlreadyGuideRegisted(msg: String?) {}

    override fun errorAlreadyPurchase() {}

    override fun errorAuthAlreadyBind(message: String?) {}

    override fun errorBalanceNotEnough() {}

    override fun errorDefault(error: String?) {}

    override fun errorExchangeError(message: String?) {}

    override fun errorExistent() {}

    override fun errorHasRegister() {}

    override fun errorLiveFinish(message: String?) {}

    override fun errorNet() {}

    override fun errorNoData() {}

    override fun errorNonExistent() {}

    override fun errorNotRegisterSendSmsCode() {}

    override fun errorSmsCode() {}

    override fun errorSoldOut() {}

    /**
     * Runs first for every ApiException, including codes that then also reach errorDefault.
     */
    override fun onCommonError(message: String?) {}

    override fun onErrorOrderStatusFail() {}

    override fun onErrorPetNameExist() {}

}
