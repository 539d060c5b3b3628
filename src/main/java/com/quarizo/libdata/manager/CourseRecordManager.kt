package com.quarizo.libdata.manager

import android.content.Context

/**
 * Remembers the course and section last opened for playback, so the course can be resumed there.
 */
class CourseRecordManager(context: Context) {

    /**
     * One record only: saving a new pair replaces the previous course and section together.
     */
    private val preferences = context.getSharedPreferences("dd_sp_file_course_record", Context.MODE_PRIVATE)

    private val keyCoursePid = "KEY_COURSE_PID"
    private val keySectionPid = "KEY_SECTION_PID"

    /** Saves the pair as the latest record; a null pid is stored as "". */
    fun saveRecord(coursePid: String?, sectionPid: String?) {
        preferences.edit()
            .putString(keyCoursePid, coursePid ?: "")
            .putString(keySectionPid, sectionPid ?: "")
            .apply()
    }

    fun getCoursePid(): String = preferences.getString(keyCoursePid, "") ?: ""

    /** The section last opened in the given course, or "" when the latest record is another course. */
    fun getSectionPid(coursePid: String): String {
        // A section is returned only with its own course, so a section saved for another course is
        // never handed out.
        return if (coursePid == getCoursePid()) preferences.getString(keySectionPid, "") ?: "" else ""
    }
}
