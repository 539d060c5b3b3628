/*
 * Filters the shared signal message stream down to one signal kind, then wraps each raw message
 * with its content, which Gson parses into the profile's data class.
 */
package com.quarizo.snddlive.transform

import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.services.IGCSignalServices
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

fun <T> IGCSignalServices.transformSignal(IGCProfile: LiveSignal<T>): Flowable<RealSignalMessageModel<T>>? {
    return getMessageFlow()?.filter(Predicate<IGCSignalMessageModel> {
        // A message passes only when cmdName equals signalKey and toId is either "-1" or equal to
        // the current userId, so toId "42" passes only for userId "42".
        !(it.cmdName != IGCProfile.signalKey || (it.toId != "-1" && liveContext.builder.userId != it.toId.toString()))
    })?.map(Function<IGCSignalMessageModel, RealSignalMessageModel<T>> {
        if (IGCProfile.dataClass == IGCLiveServices.LeaveRoomResponse::class.java) {
            //通过信令离开房间的广播信令，不需要解析content
            return@Function RealSignalMessageModel<T>(it)
        } else {
            try {
                val content = Gson().fromJson<T>(it.content, IGCProfile.dataClass)
                RealSignalMessageModel<T>(it, content)
            } catch (e: Exception) {
                // If parsing fails, a message without content is still emitted, so the exception
                // does not become a stream error.
                RealSignalMessageModel<T>(it)
            }
        }
    })

}
