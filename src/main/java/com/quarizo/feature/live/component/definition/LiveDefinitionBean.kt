/*
 * Holds one video quality option: a display label, a VideoQuanlity level that defaults to MID, and
 * a flagSelected marker. The name and quanlity setters pass each assignment to PatchProxy first
 * and skip storing the value when a patch reports support.
 */
package com.quarizo.feature.live.component.definition

import android.support.annotation.Keep

import com.quarizo.snddlive.model.config.VideoQuanlity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
class LiveDefinitionBean {

    var flagSelected: Boolean = false


    var name: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 5073, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var quanlity: VideoQuanlity = VideoQuanlity.MID
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 5074, arrayOf<Class<*>>(VideoQuanlity::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
