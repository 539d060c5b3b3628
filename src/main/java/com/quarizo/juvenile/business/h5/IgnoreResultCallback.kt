/*
 * Supplies a shared ValueCallback whose onReceiveValue hands the string to handleResult, which
 * drops it.
 */
package com.quarizo.juvenile.business.h5

import com.tencent.smtt.sdk.ValueCallback

internal object IgnoreResultCallback : ValueCallback<String> {
    
    override fun onReceiveValue(value: String?) {
        handleResult(value)
    }
    
    fun handleResult(result: String?) {
        // Just ignore the result
    }
}
