/*
 * Passes each PushStrategy call straight to the matching static MiPushClient call. PushManager can
 * then register, switch push, bind accounts and subscribe topics through the common contract
 * without knowing the platform client.
 */
package com.quarizo.libpush.platform.mi

import android.content.Context
import com.quarizo.libpush.PushStrategy
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * Xiaomi push client behind the common PushStrategy contract.
 */
object MiPushStrategy : PushStrategy {

    override fun registerPush(context: Context, appId: String, appKey: String) {
        MiPushClient.registerPush(context, appId, appKey)
    }

    override fun switchPush(context: Context, switcher: Boolean): Boolean {
        if (switcher) {
            MiPushClient.enablePush(context)
        } else {
            MiPushClient.disablePush(context)
        }
        // Returns the requested state, not a state read back from the Xiaomi client.
        return switcher
    }

    override fun setUserAccount(context: Context, userAccount: String, category: String?) {
        MiPushClient.setUserAccount(context, userAccount, category)
    }

    override fun unsetUserAccount(context: Context, userAccount: String, category: String?) {
        MiPushClient.unsetUserAccount(context, userAccount, category)
    }

    override fun subScribeTopic(context: Context, topic: String) {
        // The topic subscription is made with no category, and unSubScribeTopic passes none
        // either.
        MiPushClient.subscribe(context, topic, null)
    }

    override fun unSubScribeTopic(context: Context, topic: String) {
        MiPushClient.unsubscribe(context, topic, null)
    }
}
