/*
 * Callback for removing an audio item at a list position.
 */
package com.quarizo.exercises.subjective.view.submit

interface HandleOnAudioItemClick {
    fun delByPositon(position: Int)
}
