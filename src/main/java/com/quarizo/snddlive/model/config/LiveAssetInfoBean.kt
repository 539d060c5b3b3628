/*
 * Holds asset fields with empty or zero defaults and, on request, decodes the JSON text in
 * assetExtendInfo into a VideoResBean.
 */
package com.quarizo.snddlive.model.config

import android.support.annotation.Keep
import android.text.TextUtils
import com.quarizo.snddlive.util.GsonInstance

@Keep
class LiveAssetInfoBean {
    var assetExtendInfo: String = ""
    var assetName: String = ""
    var assetType: Int = 0
    var assetSign: String = ""
    var createTime: String = ""
    var deleteState: Int = 0
    var assetUrl: String = ""
    var id: String = ""

    // Parses assetExtendInfo as JSON; null when it is empty or cannot be parsed.
    fun getVideoRes(): VideoResBean? {
        try {
            if (TextUtils.isEmpty(assetExtendInfo)) {
                return null
            }
            // A malformed or mismatched string makes Gson throw, and the catch below turns that
            // into null, so callers only see null.
            return GsonInstance.gson.fromJson(assetExtendInfo, VideoResBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
