/*
 * Mutable user-id and muted-flag pair, read through IGCIMoutedStatus getters.
 */
package com.quarizo.snddlive.model.stream

class IGCMediaMouteModel(var uId: String,
                              var mouted: Boolean): IGCIMoutedStatus {

    override val userId: String
        get() = uId

    override val moutedState: Boolean
        get() = mouted
}
