/*
 * A success consumer that ignores its Unit value, for calls whose result is not needed.
 */
package com.quarizo.course.model.callback

import io.reactivex.functions.Consumer

internal object NoOpConsumer : Consumer<Unit> {

    override fun accept(t: Unit) {
        // no-op
    }
}
