/*
 * Shares one ValueCallback whose onReceiveValue forwards the string to logResult, which logs it at
 * debug level.
 */
package com.quarizo.juvenile.business.h5

import com.orhanobut.logger.Logger
import com.tencent.smtt.sdk.ValueCallback

internal object LogScriptResultCallback : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        logResult(value)
    }

    fun logResult(result: String?) {
        Logger.d(result)
    }
}
