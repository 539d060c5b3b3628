/*
 * Immutable frame size; its constructor takes height first, then width.
 */
package com.quarizo.snddlive.model.stream

import android.support.annotation.Keep

@Keep
class IGCLiveVideoSize(val _height: Int, val _width: Int) : IGCILiveVideoSize {

    override val width: Int
        get() = _width

    override val height: Int
        get() = _height
}
