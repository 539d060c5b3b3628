/*
 * Callback that accepts stream status events and discards them, giving a subscription that takes
 * no action.
 */
package com.quarizo.feature.live.liveroom.viewmodel.stream

import com.quarizo.snddlive.adapter.agora.BaseStreamAdapter

object IgnoreResultHandler : (BaseStreamAdapter.StatusEvent) -> Unit {

    override fun invoke(e: BaseStreamAdapter.StatusEvent) = ignore(e)

    private fun ignore(e: BaseStreamAdapter.StatusEvent) {
        // do nothing
    }
}
