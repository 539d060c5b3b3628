/*
 * Tracks study progress per audio item and a stage counter in one private preferences file.
 * addStudyInfo merges an entry into a JSON list stored as a string, then bumps the counter;
 * resetStudyProgress clears both. Two further integer totals, for video and live-back study, are
 * plain get/set pairs. Every method asks PatchProxy first and returns its result instead when
 * supported, and all writes share one editor with apply.
 */
package com.quarizo.libdata.manager

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudyTimeManager(context: Context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val stageStudyTimeKey = "stage_study_time"
    private val stageVideoStudyTotalTimeKey = "stage_video_study_total_time"
    private val stageVideoLiveBackStudyTotalTimeKey = "stage_video_live_back_study_total_time"
    private val studyInfoKey = "stage_study_info"

    private val preferences = context.getSharedPreferences("dd_sp_file_study_time", Context.MODE_PRIVATE)
    private val editor = preferences.edit()

    /**
     * Returns the counter as it was before this call and stores it plus one: with stage_study_time
     * at 3 it returns 3 and leaves 4. The counter rises even when saveStudyInfo drops the entry or
     * fails.
     */
    fun addStudyInfo(id: Long?, audioId: String, type: Int, progress: Double): Int {
        val patchRet = PatchProxy.proxy(arrayOf(id, audioId, type, progress), this, changeQuickRedirect, false, 12078,
                        arrayOf<Class<*>>(Long::class.javaObjectType, String::class.java, Integer.TYPE, Double::class.java), Integer.TYPE)
        if (patchRet.isSupported) return patchRet.result as Int
        saveStudyInfo(id, audioId, type, progress)

        val time = getStageStudyTime()
        setStageStudyTime(time + 1)

        return time
    }

    private fun saveStudyInfo(id: Long?, audioId: String, type: Int, progress: Double) {
        if (PatchProxy.proxy(arrayOf(id, audioId, type, progress), this, changeQuickRedirect, false, 12079, arrayOf<Class<*>>(Long::class.javaObjectType, String::class.java, Integer.TYPE, Double::class.java), Void.TYPE).isSupported) return

        // Zero progress is never stored, and an existing entry is never updated to zero either.
        if (progress == 0.0) return

        // Positive or negative infinite progress is dropped here before it reaches the JSON.
        if (progress.toFloat() == Float.NaN || progress == Double.NaN || progress == Double.POSITIVE_INFINITY || progress == Double.NEGATIVE_INFINITY) return

        // Any exception while parsing or serializing is printed and swallowed; the stored JSON
        // then stays as it was, since it is written only as the last step.
        try {
            // A missing or empty stored string, as after resetStudyProgress, starts a fresh
            // one-element list.
            if (TextUtils.isEmpty(getStudyInfoJson())) {
                val studyInfoList = mutableListOf<StudyInfoEntity>()
                studyInfoList.add(StudyInfoEntity(id, audioId, type, progress))
                val json = Gson().toJson(studyInfoList)
                setStudyInfoJson(json)
            } else {
                val json = getStudyInfoJson()
                val token = StudyInfoListToken()
                // Parses the stored array back into a mutable list of entities, using the token
                // for the element type.
                val studyInfoList = Gson().fromJson<MutableList<StudyInfoEntity>>(json, token.type)
                // Matching is by audioId alone; id and type are not compared.
                val curStudies = studyInfoList.filterTo(mutableListOf()) { it.audioId == audioId }
                if (curStudies.isNotEmpty()) {
                    // filter builds a new list holding the same objects, so setting progress here
                    // changes studyInfoList; every match gets the new value while id and type keep
                    // what was first saved. Stored [a1 at 0.3] plus a call for a1 at 0.7 leaves
                    // [a1 at 0.7].
                    studyInfoList.filter {
                        it.audioId == audioId
                    }.forEach {
                        it.progress = progress
                    }
                } else {
                    // A new audioId is appended at the end, so list order follows first save.
                    studyInfoList.add(StudyInfoEntity(id, audioId, type, progress))
                }
                // The whole list is serialized and written back, replacing the earlier string.
                val newJson = Gson().toJson(studyInfoList)
                setStudyInfoJson(newJson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Empties the JSON list and sets the counter to 0; the video and live-back totals are left
     * untouched.
     */
    fun resetStudyProgress() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12080, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        clearStudyInfoJson()
        resetStageStudyTime()
    }

    fun getStageStudyTime(): Int {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12081, arrayOfNulls<Class<*>>(0), Integer.TYPE)
        if (patchRet.isSupported) return patchRet.result as Int
        return preferences.getInt(stageStudyTimeKey, 0)
    }

    private fun resetStageStudyTime() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12082, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        setStageStudyTime(0)
    }

    private fun setStageStudyTime(time: Int) {
        if (PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 12083, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) return
        editor.putInt(stageStudyTimeKey, time)
        editor.apply()
    }

    /**
     * Overwrites rather than adds, so the caller passes the new total.
     */
    fun setStageVideoStudyTotalTime(time: Int) {
        if (PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 12084, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) return
        editor.putInt(stageVideoStudyTotalTimeKey, time)
        editor.apply()
    }

    fun getStageVideoStudyTotalTime(): Int {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12086, arrayOfNulls<Class<*>>(0), Integer.TYPE)
        if (patchRet.isSupported) return patchRet.result as Int
        return preferences.getInt(stageVideoStudyTotalTimeKey, 0)
    }

    fun getStageVideoLiveBackStudyTotalTime(): Int {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12087, arrayOfNulls<Class<*>>(0), Integer.TYPE)
        if (patchRet.isSupported) return patchRet.result as Int
        return preferences.getInt(stageVideoLiveBackStudyTotalTimeKey, 0)
    }

    /**
     * Overwrites the live-back total with the given value; it starts at 0 when never set.
     */
    fun setStageVideoLiveBackStudyTotalTime(time: Int) {
        if (PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 12089, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) return
        editor.putInt(stageVideoLiveBackStudyTotalTimeKey, time)
        editor.apply()
    }

    /**
     * Returns the empty string when nothing is stored or after a reset, which saveStudyInfo treats
     * as no list.
     */
    fun getStudyInfoJson(): String? {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12090, arrayOfNulls<Class<*>>(0), String::class.java)
        if (patchRet.isSupported) return patchRet.result as String?
        return preferences.getString(studyInfoKey, "")
    }

    private fun clearStudyInfoJson() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12091, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        setStudyInfoJson("")
    }

    /**
     * Both the merged list and the reset's empty string are written through here.
     */
    private fun setStudyInfoJson(json: String) {
        if (PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 12092, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
        editor.putString(studyInfoKey, json)
        editor.apply()
    }

}
