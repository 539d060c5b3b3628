/*
 * Opens a private preferences file for age-grade data and keeps its key name and a shared editor,
 * but declares no accessors for them.
 */
package com.quarizo.libdata.manager

import android.content.Context
import android.content.SharedPreferences

class AgeGradeStore constructor(context: Context) {

    private val ageGradeKey = "KEY_AGE_GRADE_INFO"

    private val preferences: SharedPreferences = context.getSharedPreferences("dd_sp_file_age_grade", Context.MODE_PRIVATE)

    private val editor: SharedPreferences.Editor = preferences.edit()
}
