package com.quarizo.libdata.manager

import android.content.Context
import android.content.SharedPreferences

/**
 * Settings of the course detail screens: the catalog sort order, kept per course and per user,
 * and the flag that lets a catalog start playing by itself.
 */
class CourseSettingsStore constructor(context: Context) {

    private val autoPlayFlagKey = "KEY_COURSE_AUTO_PLAY_FLAG"

    private val preferences: SharedPreferences =
        context.getSharedPreferences("dd_sp_file_course_settings", Context.MODE_PRIVATE)

    /**
     * The key joins user and course, e.g. user "u1" and course "c9" give
     * "KEY_CATALOG_SORT_ASC_u1_c9"; a null user uses "", so every signed-out choice for a course
     * shares one key.
     */
    private fun sortKey(coursePid: String, userPid: String?) = "KEY_CATALOG_SORT_ASC_${userPid ?: ""}_$coursePid"

    /** Ascending unless descending was saved for this course and user. */
    fun isCatalogSortAsc(coursePid: String, userPid: String?): Boolean =
        preferences.getBoolean(sortKey(coursePid, userPid), true)

    fun saveCatalogSortAsc(isSortAsc: Boolean, coursePid: String, userPid: String?) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        preferences.edit().putBoolean(sortKey(coursePid, userPid), isSortAsc).apply()
    }

    /** 1: an unbought, non-free catalog starts playing when it is loaded; 0 (default): it does not. */
    fun getAutoPlayFlag(): Int = preferences.getInt(autoPlayFlagKey, 0)

    fun setAutoPlayFlag(flag: Int) {
        preferences.edit().putInt(autoPlayFlagKey, flag).apply()
    }
}
