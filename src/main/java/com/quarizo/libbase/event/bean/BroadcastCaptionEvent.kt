/*
 * Immutable event payload carrying a single vertical position, set once at construction.
 */
package com.quarizo.libbase.event.bean

class BroadcastCaptionEvent {
    val positionY: Int

    constructor(positionY: Int) {
        this.positionY = positionY
    }

}
