/*
 * RxJava predicate over leave-room signal messages that lets through only messages whose toId
 * equals the user id of the IGCLive it was built with. A patch proxy gets the first chance to
 * decide.
 */
package com.quarizo.feature.live.component.chat

import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.transform.RealSignalMessageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Predicate

/**
 * The live instance is read on every test, so a change to its userId affects later messages.
 */
class ForbidSingleOffFilter<T> internal constructor(private val live: IGCLive) : Predicate<RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse>> {

    // Accepts only messages addressed to the current user
    override fun test(message: RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse>): Boolean {
        // If a patch is installed for this method, its result replaces the check below; id 5042
        // must stay unique to this method.
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 5042, arrayOf<Class<*>>(RealSignalMessageModel::class.java), Boolean::class.java)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Messages whose toId differs from the current user are dropped, so leave-room notices
        // meant for others are ignored.
        return live.userId == message.model.toId
    }

    /**
     * Patch hook shared by all instances and consulted on every test call.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
