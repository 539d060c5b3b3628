/*
 * Passes a definition selection to the playback bottom bar. As a function from LiveDefinitionBean,
 * an instance can be handed over as a callback, and invoke forwards to onDefinitionChanged, which
 * copies the bean's quanlity into the bar.
 */
package com.quarizo.feature.live.playback.view

import com.quarizo.feature.live.component.definition.LiveDefinitionBean
import com.quarizo.feature.live.component.progressplayback.PlayBackBottom

class DefinitionHandler internal constructor(private val bottom: PlayBackBottom) :
        (LiveDefinitionBean) -> Unit {
    override fun invoke(p1: LiveDefinitionBean) {
        onDefinitionChanged(p1)
    }

    fun onDefinitionChanged(integer: LiveDefinitionBean) {
        bottom.setQuanlity(integer.quanlity)
    }
}
