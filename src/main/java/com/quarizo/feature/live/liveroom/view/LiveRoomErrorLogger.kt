/*
 * A shared error callback that writes each Throwable's message to the live logging utility,
 * prefixed with three dashes.
 */
package com.quarizo.feature.live.liveroom.view

import com.quarizo.snddlive.utils.LiveLogUtils

object LiveRoomErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        logError(p1)
    }

    /**
     * log error
     *
     * @param ht 错误日志
     */
    private fun logError(ht: Throwable?) {
        // If the message is null, the concatenation still logs, producing "---null".
        LiveLogUtils.LogUtils.log("---" + ht?.message)
    }
}
