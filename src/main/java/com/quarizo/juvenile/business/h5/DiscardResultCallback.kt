/*
 * Supplies one shared ValueCallback that accepts a string result and does nothing with it.
 */
package com.quarizo.juvenile.business.h5

import com.tencent.smtt.sdk.ValueCallback

internal object DiscardResultCallback : ValueCallback<String> {
    
    override fun onReceiveValue(value: String?) {
        handleResult(value)
    }
    
    fun handleResult(result: String?) {
        // Discard the result
    }
}
