/*
 * Callback that AudioRecorder fires after its recorder fails and is released.
 */
package com.quarizo.exercises.widgets.audiorecord

interface OnAudioRecordErrorListener {
    fun error()
}
