/*
 * Mutable state that subclasses inherit: a running flag, timestamps, ids, text fields and signal
 * collections, each starting empty, false or zero.
 */
package com.quarizo.snddlive.model.config

import android.support.annotation.Keep
import com.quarizo.snddlive.model.im.IGCSignalMessageModel

@Keep
open class BaseStateBean {
    var running: Boolean = false
    var createAt: Long = 0
    var endAt: Long = 0
    var startId = 0
    var roomId = 0
    var catCode: String = ""
    var content: String = ""
    var state: String = ""
    var subAction: String = ""
    var signalIds = ArrayList<String>()
    var signalMap = HashMap<String, IGCSignalMessageModel>()
}
