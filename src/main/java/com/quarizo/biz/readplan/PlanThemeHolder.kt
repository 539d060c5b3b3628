/*
 * Caches reading-plan theme beans as JSON strings in their own SharedPreferences file. saveThemes
 * writes the home and unit lists from one wrapper bean under separate key prefixes. getTheme and
 * getUnitTheme read an id back under the matching prefix, so a theme saved only as a unit theme is
 * not found by getTheme. A missing or empty entry gives a default bean, not an error.
 */
package com.quarizo.biz.readplan

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeWrapperBean
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.ServiceFactory
import com.google.gson.Gson

/**
 * 学习计划主题缓存
 * PlanThemeHolder
 *
 */
object PlanThemeHolder {

    /**
     * The preferences file is opened on first use, so it is not touched until a theme is read or
     * saved.
     */
    private val sp by lazy { SPUtils.getInstance("igc_read_plan_theme") }


    private val service: DDBaseService = ServiceFactory.createService(DDBaseService::class.java, DDNetConfig.BASE_URL)


    fun getTheme(themeId: String): ReadPlanThemeBean {
        return loadTheme(homeThemeKey(themeId))
    }

    fun getUnitTheme(themeId: String): ReadPlanThemeBean {
        return loadTheme(unitThemeKey(themeId))
    }

    private fun unitThemeKey(id: String): String {
        return "plan_unit_theme_$id"
    }

    private fun homeThemeKey(id: String): String {
        // For id "42" this gives "plan_home_theme_42". The unit key differs only in its prefix, so
        // one id can hold both kinds.
        return "plan_home_theme_$id"
    }

    // Falls back to an empty bean when nothing usable is cached
    private fun loadTheme(key: String): ReadPlanThemeBean {
        // Because run is inline, the return inside it exits loadTheme itself. A null or empty
        // string falls through to the default bean.
        sp.getString(key)?.run {
            val bean = if (TextUtils.isEmpty(this)) null
            else
                GsonHolder.gson.fromJson(
                    this,
                    ReadPlanThemeBean::class.java
                )
            if (bean != null) {
                return bean
            }
        }
        return ReadPlanThemeBean()
    }

    @JvmStatic
    fun saveThemes(bean: ReadPlanThemeWrapperBean) {
        val homes = bean.readPlanColors
        // A null list is skipped. If an id appears twice, only its last entry is kept, and stored
        // keys that are not in this bean keep their old values.
        homes?.forEach {
            val key = homeThemeKey(it.id)
            sp.put(key, Gson().toJson(it))
        }

        val units = bean.unitColors
        units?.forEach {
            val key = unitThemeKey(it.id)
            sp.put(key, Gson().toJson(it))
        }
    }
}
