/*
 * Shows a request error's message to the user as a toast, after the base listener has handled it;
 * QuickLoginActivity passes it to ErrorConsumer for its SMS-code request.
 */
package com.quarizo.comppassport.ui.quicklogin

import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.utils.ToastUtil

/**
 * Description: 请求出错时提示错误信息
 */
class CommonErrorHandler : CommonErrorListener() {


    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onCommonError(message: String) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 2945, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The base handling runs first, so the toast is only added on top of whatever
        // CommonErrorListener already does.
        super.onCommonError(message)
        ToastUtil.showToast(message)
    }
}
