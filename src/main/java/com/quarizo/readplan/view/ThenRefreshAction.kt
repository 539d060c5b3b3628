/*
 * A callback that runs the optional wrapped action and then records the welcome tip as shown.
 */
package com.quarizo.readplan.view

import com.quarizo.readplan.planHelper.TipStore

class ThenRefreshAction(private val then: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        runThenRefresh()
    }

    fun runThenRefresh() {
        then?.invoke()
        TipStore.markWelcomeTipShown()
    }
}
