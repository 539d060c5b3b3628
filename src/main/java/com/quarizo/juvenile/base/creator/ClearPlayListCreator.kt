package com.quarizo.juvenile.base.creator

import android.content.Context
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.quarizo.libbase.playengine.PlayerManager

/**
 * After an app update the play list saved by the previous version is cleared (its stored form may
 * no longer match), so the player starts empty and the main screen seeds a new one. A first
 * install only records the version.
 */
class ClearPlayListCreator : AppCreator() {

    companion object {
        const val PREFS = "dd.juvenile.app.version"
        const val KEY_VERSION_CODE = "key_playlist_version_code"
    }

    override fun init(application: AbsIGCApplication) {
        val prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val current = AppDelegate.getAppEnv().versionCode
        // -1 means no version recorded yet, that is, a first install.
        val saved = prefs.getInt(KEY_VERSION_CODE, -1)
        if (saved == current) {
            return
        }
        // E.g. saved 41, current 42: the play list is reset. Saved -1: only the version is
        // written.
        if (saved != -1) {
            PlayerManager.getInstance().reset(application)
        }
        // apply writes in the background; the new value is readable at once.
        prefs.edit().putInt(KEY_VERSION_CODE, current).apply()
    }
}
