/*
 * Holds the state of one room load: the builder, a repository created with this holder, and
 * nullable slots for the live instance, schedule and room info.
 */
package com.quarizo.snddlive.init

import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.model.config.IGCRoomInfoBean
import com.quarizo.snddlive.model.room.ScheduleInfoBean

class RoomInfoHolder(val builder: IGCLive.Builder) {
    /**
     * 获取数据
     */
    val loader: LiveRoomRepository = LiveRoomRepository(this)
    /**
     * IGCBaseLive实例
     */
    var live: IGCBaseLive? = null
    /**
     * 直播间schedule信息bean
     */
    var scheduleInfo: ScheduleInfoBean? = null
    /**
     * 直播间信息bean
     */
    var roomInfo: IGCRoomInfoBean? = null

    /**
     * 请求加载数据
     */
    fun loadData() {
        // Only delegates to the repository; the nullable fields stay null until something assigns
        // them.
        loader.loadAll()
    }
}
