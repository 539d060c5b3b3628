package com.quarizo.feature.live.liveroom.viewmodel

import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import java.util.HashMap

/**
 * The common fields of every live log line of this room session: the user and the platform
 * (the reporter adds the room id and the time).
 */
class ReporterCallback(private val userId: String) : ReporterLiveLogBase.ILiveLogBaseReport {
    /**
     * A new map on each call. The user id is fixed when the callback is created.
     */
    override fun getCommonDatas(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["userId"] = userId
        map["platform"] = "android"
        return map
    }
}
