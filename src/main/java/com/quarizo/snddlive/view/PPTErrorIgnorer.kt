/*
 * Singleton RxJava error consumer that discards every throwable it receives and keeps no state of
 * its own.
 */
package com.quarizo.snddlive.view

import io.reactivex.functions.Consumer

/**
 * A shared stateless error consumer that swallows every throwable, so the stream reports no
 * failure.
 */
internal object PPTErrorIgnorer : Consumer<Throwable> {

	override fun accept(e: Throwable?) {
		// errors are ignored
	}

}
