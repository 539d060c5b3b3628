package com.quarizo.snddlive.view.ppt

import android.support.annotation.Keep

/**
 * Parameters of the page's answer calls: type "1" a right answer, "2" a wrong one.
 */
@Keep
class PPTAnswerEndBean {
    /**
     * Kept as text; null when the params carry no type.
     */
    var type: String? = null
}
