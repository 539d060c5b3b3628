package com.quarizo.snddlive.view.ppt

import android.support.annotation.Keep

/**
 * A request the PPT page asks the app to make: relative url, "get" or "post", and its fields.
 */
@Keep
class DoRequestBean {
    var url: String = ""
    var method: String = "get"
    /**
     * Gson uses the no-arg constructor, so absent fields keep these defaults.
     */
    var data: Map<String, String> = emptyMap()
}
