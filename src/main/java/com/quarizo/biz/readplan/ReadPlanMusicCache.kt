/*
 * Caches reading-plan background music beans as JSON in their own SharedPreferences file, in the
 * same way as the theme cache. saveMusics writes the home and unit music lists under separate key
 * prefixes. getHomeMusic and getUnitMusic read an id back from the matching prefix and return a
 * default bean when nothing usable is stored.
 */
package com.quarizo.biz.readplan

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.quarizo.bizmodel.bean.readplan.ReadPlanMusicBean
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeWrapperBean
import com.quarizo.libbase.extension.GsonHolder
import com.google.gson.Gson

/**
 * 学习计划音乐缓存
 * ReadPlanMusicCache
 *
 */
object ReadPlanMusicCache {

    private val sp by lazy { SPUtils.getInstance("igc_read_plan_bgm") }

    fun getHomeMusic(id: String): ReadPlanMusicBean {
        return loadMusic(homeMusicKey(id))
    }

    fun getUnitMusic(id: String): ReadPlanMusicBean {
        return loadMusic(unitMusicKey(id))
    }

    private fun unitMusicKey(id: String): String {
        // For id "7" this gives "plan_unit_bgm_7", so the unit and home entries for one id never
        // collide.
        return "plan_unit_bgm_$id"
    }

    private fun homeMusicKey(id: String): String {
        return "plan_home_bgm_$id"
    }

    // Falls back to an empty bean when nothing usable is cached
    private fun loadMusic(key: String): ReadPlanMusicBean {
        // Gson exceptions from a malformed stored string are not caught here and reach the caller.
        sp.getString(key)?.run {
            val bean = if (TextUtils.isEmpty(this)) null
            else
                GsonHolder.gson.fromJson(
                    this,
                    ReadPlanMusicBean::class.java
                )
            if (bean != null) {
                return bean
            }
        }
        return ReadPlanMusicBean()
    }

    @JvmStatic
    fun saveMusics(bean: ReadPlanThemeWrapperBean) {
        val homes = bean.readPlanMusics
        // Null lists are skipped and a repeated id keeps its last entry. Keys absent from this
        // bean stay as they were.
        homes?.forEach {
            val key = homeMusicKey(it.id)
            sp.put(key, Gson().toJson(it))
        }

        val units = bean.unitMusics
        units?.forEach {
            val key = unitMusicKey(it.id)
            sp.put(key, Gson().toJson(it))
        }
    }
}
