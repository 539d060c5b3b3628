/*
 * Holds the RoomInfoHolder that adapters read room data from. liveContext can only be assigned
 * through bindLiveContext, which subclasses may override.
 */
package com.quarizo.snddlive.adapter

import com.quarizo.snddlive.init.RoomInfoHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Live context 适配器基类
 */
abstract class LiveContextAdapter {
    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

    var liveContext:RoomInfoHolder? = null//这个数据在外层定义设置
        private set

    open fun bindLiveContext(liveContext: RoomInfoHolder) {
        // When isSupport accepts the call through changeRedirect, accessDispatchVoid runs instead
        // and the assignment below is skipped.
        if (PatchProxy.isSupport(arrayOf(liveContext), this, changeRedirect, false, 14732, arrayOf(RoomInfoHolder::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf(liveContext), this, changeRedirect, false, 14732, arrayOf(RoomInfoHolder::class.java), Void.TYPE)
            return
        }
        this.liveContext = liveContext
    }

    /** The bound room, or null before bindLiveContext. */
    fun roomInfoHolder(): RoomInfoHolder? = liveContext

}
