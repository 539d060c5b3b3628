/*
 * Pairs a display name with a VideoQuanlity level for one definition option, defaulting to an
 * empty name and MID; flagSelected records whether the option starts selected.
 */
package com.quarizo.bizwidget.demandplayer.definition

import android.support.annotation.Keep
import com.quarizo.snddlive.model.config.VideoQuanlity

@Keep
class IGCPlayerDefinitionBean {

    private var name: String = ""
    private var quanlity: VideoQuanlity = VideoQuanlity.MID
    var flagSelected: Boolean = false

    fun getName() = name

    fun setName(name: String) {
        this.name = name
    }

    fun getQuanlity() = quanlity

    fun setQuanlity(quanlity: VideoQuanlity) {
        this.quanlity = quanlity
    }


}
