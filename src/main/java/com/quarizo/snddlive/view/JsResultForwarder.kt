/*
 * Wraps a script callback so the evaluated script's result reaches the caller's ValueCallback,
 * keeping the script text alongside.
 */
package com.quarizo.snddlive.view

import com.tencent.smtt.sdk.ValueCallback

/**
 * Forwards the result of an evaluated script to the caller's callback.
 */
internal class JsResultForwarder(private val jsScript: String,
										  private val jsCallback: ValueCallback<String>) : ValueCallback<String> {

	/**
	 * The script text is kept but unused here; the value, possibly null, is passed on unchanged.
	 */
	override fun onReceiveValue(value: String?) {
		this.jsCallback.onReceiveValue(value)
	}
}
