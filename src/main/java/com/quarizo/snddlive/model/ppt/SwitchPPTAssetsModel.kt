package com.quarizo.snddlive.model.ppt

import android.support.annotation.Keep

/**
 * Content of the switch_assets signal: the outer web page and the PPT page it shows.
 */
@Keep
class SwitchPPTAssetsModel {
    /**
     * IGCPPTServices.loadPpt does nothing unless both fields are set.
     */
    var webView: String? = null
    var ppt: String? = null
}
