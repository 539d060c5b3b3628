/*
 * Broadcasts service status beans through a ReplayProcessor, so late subscribers still receive
 * every earlier status.
 */
package com.quarizo.snddlive.services

import com.quarizo.snddlive.init.RoomInfoHolder
import io.reactivex.processors.ReplayProcessor

class ServiceStatueService(liveContext: RoomInfoHolder) : BaseLiveService(liveContext) {
    override fun init() {
        super.init()
    }

    override fun release() {
        super.release()
    }

    /**
     * Unbounded replay buffer that retains each published bean for this service's lifetime.
     */
    val processor = ReplayProcessor.create<ServiceStatueBean>()
    fun publishStatue(bean: ServiceStatueBean) {
        processor.onNext(bean)
    }
}
