/*
 * Adapts an Rx success callback for a list of PPT beans to a plain lambda, passing the list
 * through unchanged.
 */
package com.quarizo.juvenile.business.player.widget.audio.download

import com.quarizo.juvenile.business.player.widget.audio.viewholder.PPTBean
import io.reactivex.functions.Consumer

class PptListConsumer(private val onPptList: (List<PPTBean>) -> Unit) : Consumer<List<PPTBean>> {

    override fun accept(t: List<PPTBean>) {
        handlePptList(t)
    }

    fun handlePptList(list: List<PPTBean>) {
        onPptList(list)
    }
}
