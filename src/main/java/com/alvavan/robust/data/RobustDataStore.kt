/*
 * Stores the patch version string in a private SharedPreferences file. init must run first: until
 * then patchVersion returns an empty string and savePatchVersion does nothing.
 */
package com.alvavan.robust.data

import android.content.Context
import android.content.SharedPreferences

/**
 * The version of the hot-fix patch this install holds; empty when it holds none.
 */
class RobustDataStore private constructor() {

    companion object {
        private const val PREFS = "igc_robust"
        private const val KEY_PATCH_VERSION = "patch_version"

        @JvmStatic
        val instance: RobustDataStore by lazy { RobustDataStore() }
    }

    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    fun patchVersion(): String = preferences?.getString(KEY_PATCH_VERSION, "") ?: ""

    fun savePatchVersion(version: String?) {
        // null is stored as an empty string, matching the default used when reading. apply writes
        // in the background.
        preferences?.edit()?.putString(KEY_PATCH_VERSION, version ?: "")?.apply()
    }
}
