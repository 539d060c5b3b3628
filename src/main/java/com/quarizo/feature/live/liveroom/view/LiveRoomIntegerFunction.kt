/*
 * A shared callback for nullable integer events whose handler does nothing with the value, null
 * included.
 */
package com.quarizo.feature.live.liveroom.view

object LiveRoomIntegerFunction : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
        onIntegerValue(p1)
    }

    /**
     * integer event
     *
     * @param it
     */
    private fun onIntegerValue(it: Int?) {
    }
}
