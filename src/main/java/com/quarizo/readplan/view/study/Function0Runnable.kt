/*
 * Adapts a no-argument lambda into a Runnable that invokes it on each run.
 */
package com.quarizo.readplan.view.study

class Function0Runnable internal constructor(private val action: () -> Unit) : Runnable {
	override fun run() {
		action()
	}
}
