package com.quarizo.libpush

import android.content.Context
import com.quarizo.libpush.platform.mi.MiPushStrategy

/**
 * Entry of the push module: holds the config and registers the platform client (Xiaomi).
 */
object PushManager {

    @JvmStatic
    var config: PushConfig = PushConfig()

    /**
     * A var so another PushStrategy can be set before init; init registers through whichever one
     * is set at that moment.
     */
    @JvmStatic
    var strategy: PushStrategy = MiPushStrategy

    @JvmStatic
    fun init(context: Context, config: PushConfig, appId: String, appKey: String) {
        this.config = config
        strategy.registerPush(context.applicationContext ?: context, appId, appKey)
    }
}
