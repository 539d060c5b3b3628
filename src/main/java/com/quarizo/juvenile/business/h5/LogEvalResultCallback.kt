/*
 * Provides a shared ValueCallback that passes each received string to Logger at debug level.
 */
package com.quarizo.juvenile.business.h5

import com.orhanobut.logger.Logger
import com.tencent.smtt.sdk.ValueCallback

internal object LogEvalResultCallback : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        logResult(value)
    }

    fun logResult(result: String?) {
        Logger.d(result)
    }
}
