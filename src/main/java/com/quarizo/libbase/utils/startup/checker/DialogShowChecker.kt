package com.quarizo.libbase.utils.startup.checker

import android.content.Context
import com.quarizo.libbase.utils.PreferenceStore

/**
 * Decides whether the newbie-benefit dialog still has to be shown: it shows once per install.
 * check() is true until markShown() has been called.
 */
class DialogShowChecker(context: Context) {

    /**
     * Changing the file name or key loses the flag, and the dialog shows again.
     */
    private val prefs = PreferenceStore(context, "dd.juvenile.config")

    /**
     * An unset key reads false, so a fresh install shows the dialog.
     */
    fun check(): Boolean = !prefs.getBoolean(KEY_BENEFIT_SHOWN, false)

    fun markShown() {
        prefs.putBoolean(KEY_BENEFIT_SHOWN, true)
    }

    companion object {
        const val KEY_BENEFIT_SHOWN = "key_benefit_dialog_shown"
    }
}
