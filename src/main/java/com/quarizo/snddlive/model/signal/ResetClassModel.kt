package com.quarizo.snddlive.model.signal

import android.support.annotation.Keep

/**
 * Content of the reset_class signal: the media parts (IGCConstants.media*) that are reset.
 */
@Keep
class ResetClassModel {
    /**
     * Null when the content has no cats list.
     */
    var cats: List<String>? = null
}
