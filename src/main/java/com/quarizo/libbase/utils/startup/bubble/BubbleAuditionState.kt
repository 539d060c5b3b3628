/*
 * Writes a boolean bubble audition flag under a fixed key in the "dd.juvenile.config" preference
 * store.
 */
package com.quarizo.libbase.utils.startup.bubble

import android.content.Context
import com.quarizo.libbase.utils.PreferenceStore

class BubbleAuditionState constructor(context: Context) {

    /**
     * The lazy delegate creates the store only on the first write.
     */
    private val ddSpConfig by lazy { PreferenceStore(context, "dd.juvenile.config") }

    fun setBubbleAuditionState(state: Boolean) {
        ddSpConfig.putBoolean("key_bubble_audition_state", state)
    }

}
