/*
 * Holds one mutable integer mode, which is zero until something assigns it.
 */
package com.quarizo.feature.live.liveroom.model.videomode

class LiveVideoModeBean {
    var mode = 0
}
