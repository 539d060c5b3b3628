/*
 * Shared error consumer for an RxJava subscription; it accepts any Throwable, does nothing with it
 * and keeps no state.
 */
package com.quarizo.feature.live.component.chat

import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.functions.Consumer

object ChatRefreshErrorIgnorer : Consumer<Throwable> {

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	/**
	 * Errors are swallowed, so a failing stream stops quietly instead of crashing.
	 */
	override fun accept(t: Throwable) {
		//ignore
	}
}
