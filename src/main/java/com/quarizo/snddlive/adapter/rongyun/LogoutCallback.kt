/*
 * Handles the result of leaving a chat room through RongIMClient. On success it logs the result
 * and then disconnects the shared client instance. On failure it only logs the error message and
 * leaves the connection open. Both handlers skip their body when PatchProxy reports isSupported.
 */
package com.quarizo.snddlive.adapter.rongyun

import com.quarizo.snddlive.utils.LiveLogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.rong.imlib.RongIMClient

/**
 * 退出聊天室的回调
 */
class LogoutCallback : RongIMClient.OperationCallback() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 14818, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        LiveLogUtils.log("退出聊天室 Success")
        //注销
        RongIMClient.getInstance().disconnect()
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(errorCode), this, patchRedirect, false, 14819, arrayOf<Class<*>>(RongIMClient.ErrorCode::class.java), Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        LiveLogUtils.log("退出聊天室 error" + errorCode.message)
    }

}
