/*
 * An error consumer with an empty accept: any Throwable passed in is dropped without being logged.
 */
package com.quarizo.bizwidget.demandplayer

import io.reactivex.functions.Consumer

/**
 * Swallows errors from the drag-time upload so they do not reach the stream's default error
 * handler.
 */
object DragUploadErrorIgnorer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
