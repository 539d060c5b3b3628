/*
 * Keeps a first-register guide flag in the "dd.juvenile.config" store. markFirstRegisterGuide sets
 * it to true and resetFirstRegisterGuide sets it to false. isFirstRegisterGuide reads the stored
 * value back.
 */
package com.quarizo.libbase.utils.startup.guide

import android.content.Context
import com.quarizo.libbase.utils.PreferenceStore

/**
 * 青少年新用户引导
 */
class JuvenileGuideState constructor(context: Context) {

    /**
     * Unlike the bubble state, this class creates its store eagerly at construction.
     */
    private val ddSpConfig = PreferenceStore(context, "dd.juvenile.config")

    fun resetFirstRegisterGuide() {
        ddSpConfig.putBoolean("key_app_first_register_guide", false)
    }

    fun markFirstRegisterGuide() {
        ddSpConfig.putBoolean("key_app_first_register_guide", true)
    }

    fun isFirstRegisterGuide(): Boolean = ddSpConfig.getBoolean("key_app_first_register_guide")

}
