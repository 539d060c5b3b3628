/*
 * Script-result callback that, when the evaluated script reports back, logs the parameters it was
 * built with and drops the returned value.
 */
package com.quarizo.snddlive.view

import com.quarizo.snddlive.utils.Logger
import com.tencent.smtt.sdk.ValueCallback

/**
 * Only logs the script parameters once the script returns; the returned value is ignored.
 */
internal class Native2JsResultLogger(private val jsParams: String) : ValueCallback<String> {
	override fun onReceiveValue(value: String?) {
		Logger.log("success params is $jsParams")
	}
}
