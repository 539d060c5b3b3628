/*
 * Groups eleven mutable string fields in one data class; @Keep stops code shrinkers from removing
 * or renaming it.
 */
package com.quarizo.snddlive.model.config

import android.support.annotation.Keep

@Keep
data class InitArgsBean(
    var userId: String,
    var name: String,
    var avatar: String,
    var roomId: String,
    var sign: String,
    var rongCloudAppId: String,
    var agoraAppId: String,
    var webViewUrl: String,
    var pptUrl: String,
    var ppt7zUrl: String,
    var ppt7zMd5: String
)
