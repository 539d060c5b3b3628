/*
 * Supplies a single ValueCallback object that logs every value it receives as a debug message.
 */
package com.quarizo.juvenile.business.h5

import com.orhanobut.logger.Logger
import com.tencent.smtt.sdk.ValueCallback

internal object LogStringCallback : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        logResult(value)
    }

    fun logResult(result: String?) {
        Logger.d(result)
    }
}
