/*
 * Persists one-time tip and guide flags in a dedicated preferences file through SPUtils. Each
 * is-check reads false until its matching mark call stores true, and nothing here ever clears a
 * flag.
 */
package com.quarizo.readplan.planHelper

import com.blankj.utilcode.util.SPUtils

object TipStore {

    /**
     * Created on first use, so the preferences file is not opened until a flag is read or written.
     */
    private val sp: SPUtils by lazy { SPUtils.getInstance(PREFS_TIP) }

    fun isWelcomeTipShown(): Boolean {
        return sp.getBoolean(KEY_WELCOME_TIP)
    }

    fun markWelcomeTipShown() {
        sp.put(KEY_WELCOME_TIP, true)
    }

    fun isGuideTipShown(): Boolean {
        return sp.getBoolean(KEY_GUIDE_TIP)
    }

    fun markGuideTipShown() {
        sp.put(KEY_GUIDE_TIP, true)
    }

    fun isUnitStoryGuideShown(planId: String, unitId: String): Boolean {
        // The key joins the prefix, plan and unit. For example, planId "p1" and unitId "u2" give
        // "key_unit_story_guide_p1_u2", so each unit of each plan is tracked on its own.
        return sp.getBoolean("$KEY_UNIT_STORY_GUIDE_$planId" + "_" + unitId)
    }

    fun markUnitStoryGuideShown(planId: String, unitId: String) {
        sp.put("$KEY_UNIT_STORY_GUIDE_$planId" + "_" + unitId, true)
    }

    fun isUnitStudyTipShown(): Boolean {
        return sp.getBoolean(KEY_UNIT_STUDY_TIP)
    }

    fun markUnitStudyTipShown() {
        sp.put(KEY_UNIT_STUDY_TIP, true)
    }

    private const val PREFS_TIP = "igc_read_plan_tip"
    private const val KEY_WELCOME_TIP = "key_welcome_tip"
    private const val KEY_GUIDE_TIP = "key_guide_tip"
    private const val KEY_UNIT_STORY_GUIDE_ = "key_unit_story_guide_"
    private const val KEY_UNIT_STUDY_TIP = "key_unit_study_tip"
}
