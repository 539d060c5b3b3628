/*
 * Provides a shared ValueCallback for calls whose string result is not needed; handleResult does
 * nothing.
 */
package com.quarizo.juvenile.business.h5

import com.tencent.smtt.sdk.ValueCallback

internal object NoopStringCallback : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        handleResult(value)
    }

    fun handleResult(result: String?) {
        // Intentionally left empty
    }
}
