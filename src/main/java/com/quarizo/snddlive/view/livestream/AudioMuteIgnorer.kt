/*
 * Singleton consumer of IGCMediaMouteModel events that drops each one unread; @JvmField exposes
 * its Robust redirect slot as a plain static field that Java can set.
 */
package com.quarizo.snddlive.view.livestream

import com.quarizo.snddlive.model.stream.IGCMediaMouteModel
import com.meituan.robust.ChangeQuickRedirect

import io.reactivex.functions.Consumer

internal object AudioMuteIgnorer : Consumer<IGCMediaMouteModel>{

    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Mute events are accepted and dropped here, so receiving one changes no state in the view.
     */
    override fun accept(it: IGCMediaMouteModel){
    }
}
