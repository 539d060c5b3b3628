/*
 * Mutable data holder, marked @Keep, that pairs a signal message with its room, user and client
 * timestamp string.
 */
package com.quarizo.snddlive.utils.logreport

import android.support.annotation.Keep
import com.quarizo.snddlive.model.im.IGCSignalMessageModel

@Keep
data class LiveLogSignalBean (
    var clientAt: String,
    var signalMessage: IGCSignalMessageModel,
    var roomId: String,
    var userId: String
)
