/*
 * Saves the current user's last position in each reading plan to per-user preferences and reads it
 * back one level at a time. saveProgress writes a chain of keys: the plan, then the unit under the
 * plan, the book under the unit, and the audio under the book. Each getter rebuilds one of those
 * keys from string ids and returns 0 when nothing is stored. Each public method first offers the
 * call to the Robust patch hook and runs its own body only when no patch handles it.
 */
package com.quarizo.libbase.utils.planhelper

import com.blankj.utilcode.util.SPUtils
import com.quarizo.libbase.usercenter.UserManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PlanProgressStore {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Preferences file of the current user holding the reading plan progress
     */
    private val spUtils: SPUtils
        get() =
            if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 11103, arrayOf(), SPUtils::class.java)) {
                PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 11103, arrayOf(), SPUtils::class.java) as SPUtils
            } else {
                // The getter runs on every access, so after a user switch, reads and writes go to
                // the new user's file without any reset.
                SPUtils.getInstance("sp_file_read_plan_anchor_" + UserManager.getCurrentPid())
            }

    /**
     * Saves the plan, unit, book and audio the user is at, each level only when the level above is known
     * @param info the current position in the plan
     */
    fun saveProgress(info: PlanDataInfo) {
        // proxy reports isSupported when a patch has already run the method, and in that case
        // nothing is saved here.
        if (!PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 11104, arrayOf<Class<*>>(PlanDataInfo::class.java), Void.TYPE).isSupported) {
            // Levels are nested, so a missing level ends the chain. Keys that earlier saves wrote
            // below that level are not removed and keep their old values.
            if (info.readPlanId != null) {
                spUtils.put("plan_key", info.readPlanId)
                // Study time is stored in epoch milliseconds. The key repeats the current pid even
                // though the file is already per user, and getStudyDate must build the same form.
                spUtils.put("plan_key_study_" + info.readPlanId + "_" + UserManager.getCurrentPid() + "_date", System.currentTimeMillis())
                if (info.unitId != null) {
                    // Example: plan 5, unit 7, book 9 and audio 3 give plan_key=5, plan_key_5=7,
                    // plan_key_5_unit_7=9 and plan_key_5_unit_7_book_9=3.
                    spUtils.put("plan_key_" + info.readPlanId, info.unitId)
                    if (info.bookId != null) {
                        spUtils.put("plan_key_" + info.readPlanId + "_unit_" + info.unitId, info.bookId)
                        if (info.audioId != null) {
                            spUtils.put("plan_key_" + info.readPlanId + "_unit_" + info.unitId + "_book_" + info.bookId, info.audioId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Time the plan was last studied, 0 if never
     */
    fun getStudyDate(planId: String): Long {
        // A patched result comes back boxed and is unboxed to a primitive long.
        return if (PatchProxy.isSupport(arrayOf<Any>(planId), this, changeQuickRedirect, false, 11106, arrayOf<Class<*>>(String::class.java), java.lang.Long.TYPE)) {
            (PatchProxy.accessDispatch(arrayOf<Any>(planId), this, changeQuickRedirect, false, 11106, arrayOf<Class<*>>(String::class.java), java.lang.Long.TYPE) as java.lang.Long).toLong()
        } else spUtils.getLong("plan_key_study_" + planId + "_" + UserManager.getCurrentPid() + "_date", 0L)
    }

    /**
     * Last unit id of the plan
     */
    fun getPlanUnitId(planId: String): Long {
        // planId must match the decimal form that saveProgress wrote, for example "5", or the
        // lookup misses and returns 0.
        return if (PatchProxy.isSupport(arrayOf<Any>(planId), this, changeQuickRedirect, false, 11107, arrayOf<Class<*>>(String::class.java), java.lang.Long.TYPE)) {
            (PatchProxy.accessDispatch(arrayOf<Any>(planId), this, changeQuickRedirect, false, 11107, arrayOf<Class<*>>(String::class.java), java.lang.Long.TYPE) as java.lang.Long).toLong()
        } else spUtils.getLong("plan_key_" + planId, 0L)
    }

    /**
     * Last book id of the unit
     */
    fun getUnitBookId(planId: String, unitId: String): Long {
        return if (PatchProxy.isSupport(arrayOf<Any>(planId, unitId), this, changeQuickRedirect, false, 11108, arrayOf<Class<*>>(String::class.java, String::class.java), java.lang.Long.TYPE)) {
            (PatchProxy.accessDispatch(arrayOf<Any>(planId, unitId), this, changeQuickRedirect, false, 11108, arrayOf<Class<*>>(String::class.java, String::class.java), java.lang.Long.TYPE) as java.lang.Long).toLong()
        } else {
            // 0 also means "not stored", so a stored id of 0 cannot be told apart from having no
            // progress.
            spUtils.getLong("plan_key_" + planId + "_unit_" + unitId, 0L)
        }

    }

    /**
     * Last audio id of the book
     */
    fun getBookAudioId(planId: String, unitId: String, bookId: String): Long {
        return if (PatchProxy.isSupport(arrayOf(planId, unitId, bookId), this, changeQuickRedirect, false, 11109, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), java.lang.Long.TYPE)) {
            (PatchProxy.accessDispatch(arrayOf(planId, unitId, bookId), this, changeQuickRedirect, false, 11109, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), java.lang.Long.TYPE) as java.lang.Long).toLong()
        } else {
            // This key exists only if some save had plan, unit, book and audio all known at once.
            spUtils.getLong("plan_key_" + planId + "_unit_" + unitId + "_book_" + bookId, 0L)
        }

    }
}
