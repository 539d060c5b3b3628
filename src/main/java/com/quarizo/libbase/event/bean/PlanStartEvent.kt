/*
 * Event payload holding one vertical position, fixed when the event is constructed.
 */
package com.quarizo.libbase.event.bean

class PlanStartEvent {
    val positionY: Int

    constructor(positionY: Int) {
        this.positionY = positionY
    }

}
