/*
 * Answers a web page's question about whether a device permission is granted, without ever asking
 * the user for it. The page's parameters are parsed into a CheckDeviceAuthBean whose type picks
 * notifications, camera, photo storage or microphone. Each branch sends one reply through
 * nativeCallBack under the checkDeviceAuth key: a NativeCallBackBean with code 0 and data
 * {"result": n}, where n is 1 for granted, 0 for not granted and -1 for an unknown type. The
 * NotificationHelper is built on the first notification query and kept for later ones.
 */
package com.quarizo.juvenile.business.h5.view.handler

import android.Manifest
import android.app.Activity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.quarizo.juvenile.business.h5.model.bean.CheckDeviceAuthBean
import com.quarizo.juvenile.business.h5.model.bean.NativeCallBackBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.utils.notification.NotificationHelper
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.google.gson.JsonObject

/**
 *  系统权限校验
 */
class CheckDeviceAuthHandler : AbsJsHandler {
    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
    }

    /**
     * Type codes the page sends in CheckDeviceAuthBean.type: 1 is notifications, 2 is camera, 3 is
     * photos and 4 is record audio. Any other value falls to the -1 reply.
     */
    companion object {
        private const val NTF_TYPE = 1
        private const val CAMERA_TYPE = 2
        private const val PHOTOS_TYPE = 3
        private val recordAudioType = 4
    }

    /**
     * Built from the host activity of the first type 1 call and reused after that, even when a
     * later call comes through a different callback.
     */
    private var notificationHelper: NotificationHelper? = null
    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        // Null parameters and messages with another name are ignored, so no reply is sent for
        // them.
        if (params != null && JsHandlerNames.checkDeviceAuthKey == params.name) {
            val checkDeviceAuthBean = JsMessageUtil.instance.parse(
                params.params,
                CheckDeviceAuthBean::class.java
            )
            checkDeviceAuthBean.type.let {
                when (it) {
                    NTF_TYPE -> {
                        // 通知权限
                        if (notificationHelper == null) {
                            notificationHelper = NotificationHelper(jsHandlerCallBack.hostActivity)
                        }
                        // checkNotificationEnabled calls the callback at once, so the reply has
                        // been sent before jsHandler returns.
                        checkNotificationEnabled(NotificationCallback(jsHandlerCallBack))
                    }
                    CAMERA_TYPE, PHOTOS_TYPE -> {
                        // Photos (type 3) is answered from the storage read permission check,
                        // camera (type 2) from the CAMERA permission. The host activity is cast to
                        // Activity, so a host of another type throws here.
                        val permissions = RxPermissions((jsHandlerCallBack.hostActivity as Activity))

                        // Type 3 is answered by checking READ_EXTERNAL_STORAGE, and type 2 by
                        // checking CAMERA.
                        val permission = if (it == PHOTOS_TYPE) {
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        } else {
                            Manifest.permission.CAMERA
                        }
                        // isGranted only reads the current state. For example, if CAMERA is
                        // granted, the page gets code 0 with data {"result":1}; if it is not,
                        // result is 0.
                        val result =
                            if (permissions.isGranted(permission)) 1 else 0
                        val data = JsonObject()
                        data.addProperty("result", result)
                        val json = GsonHolder.gson.toJson(NativeCallBackBean(0, data))
                        jsHandlerCallBack.nativeCallBack(JsHandlerNames.checkDeviceAuthKey, json)
                    }

                    // 录音权限
                    recordAudioType -> {
                        // Same check and same reply format as the camera branch, but for
                        // RECORD_AUDIO. The host is again cast to Activity.
                        val permissions = RxPermissions((jsHandlerCallBack.hostActivity as Activity))
                        val result =
                            if (permissions.isGranted(Manifest.permission.RECORD_AUDIO)) 1 else 0
                        val data = JsonObject()
                        data.addProperty("result", result)
                        val json = GsonHolder.gson.toJson(NativeCallBackBean(0, data))
                        jsHandlerCallBack.nativeCallBack(JsHandlerNames.checkDeviceAuthKey, json)
                    }
                    else -> {
                        // An unknown type such as 5 still gets exactly one reply, with code 0 and
                        // result -1.
                        val data = JsonObject()
                        data.addProperty("result", -1)
                        val json = GsonHolder.gson.toJson(NativeCallBackBean(0, data))
                        jsHandlerCallBack.nativeCallBack(JsHandlerNames.checkDeviceAuthKey, json)
                    }
                }
            }

        }
    }

    override fun getKey(): String {
        return JsHandlerNames.checkDeviceAuthKey
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun destroy() {

    }

    /**
     * Turns the helper's enabled state into a single call of function with true or false. It
     * depends on the NTF branch having created notificationHelper, because the !! throws if it is
     * still null.
     */
    private fun checkNotificationEnabled(function: (Boolean) -> Unit) {
        if (notificationHelper?.isNotificationEnabled()!!) {
            function(true)
        } else {
            function(false)
        }
    }

    /**
     * Callable object that turns the Boolean into the reply: true becomes result 1 and false
     * becomes result 0. It sends with code 0 under the checkDeviceAuth key, the same format the
     * permission branches use.
     */
    private class NotificationCallback(private val jsHandlerCallBack: JsHandlerCallBack) :
        (Boolean) -> Unit {
        override fun invoke(enable: Boolean) {
            sendResult(enable)
        }

        fun sendResult(enable: Boolean) {
            val data = JsonObject()
            data.addProperty("result", if (enable) 1 else 0)
            val json = GsonHolder.gson.toJson(NativeCallBackBean(0, data))
            jsHandlerCallBack.nativeCallBack(JsHandlerNames.checkDeviceAuthKey, json)
        }
    }

}
