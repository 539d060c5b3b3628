/*
 * Keeps home-screen themes in memory and as Gson JSON in a SharedPreferences file, and picks the
 * theme whose time window contains the current time. saveThemeList replaces the list, resets
 * currentTheme, preloads images and then persists the list. getActiveTheme refills an empty list
 * from storage and caches its pick in currentTheme. isThemeChanged compares that cached theme
 * against a fresh pick.
 */
package com.quarizo.biz.hometheme

import com.blankj.utilcode.util.SPUtils
import com.quarizo.bizmodel.bean.hometheme.HomeThemeBean
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drasazo.creator.AppDelegate

object ThemeConfig {

    private const val KEY_HOME_THEME_SP_NAME = "home_theme_sp_name"
    private const val KEY_HOME_THEME_SP_KEY = "home_theme_sp_key"

    // 使用委托定义属性（线程安全且延迟初始化）
    private val sp: SPUtils by lazy { SPUtils.getInstance(KEY_HOME_THEME_SP_NAME) }
    private val themeList: MutableList<HomeThemeBean?> by lazy { arrayListOf<HomeThemeBean?>() }

    // 当前主题缓存
    var currentTheme: HomeThemeBean? = null
        private set

    fun saveThemeList(list: List<HomeThemeBean>?) {
        if (list == null) return

        themeList.clear()
        themeList.addAll(list)
        currentTheme = null // 重置当前主题缓存

        // This is read before the write at the end, so it still holds the previously stored list.
        val savedThemes = loadSavedThemes()
        // forEach is inline, so a null theme returns from saveThemeList itself: later themes are
        // not preloaded and nothing is persisted.
        themeList.forEach { theme ->
            // 遇到空主题时不再保存
            theme ?: return
            // A theme that is new to a non-empty stored list is not preloaded here.
            when {
                // 情况1：之前无缓存，直接预加载
                savedThemes.isNullOrEmpty() -> preloadThemeImages(theme)

                // 情况2：存在相同主题，预加载
                savedThemes.any { it == theme } -> preloadThemeImages(theme)
            }
        }

        sp.put(KEY_HOME_THEME_SP_KEY, Gson().toJson(list))
    }

    /**
     * 获取当前激活的主题（根据时间区间）
     * 优先级：仍有效的缓存主题，其次为列表中第一个时间区间有效的主题
     */
    fun getActiveTheme(): HomeThemeBean? {
        // 1. 检查缓存是否有效
        currentTheme?.takeIf { isThemeActive(it) }?.let { return it }

        // 2. 从内存列表查找
        if (themeList.isEmpty()) {
            // 3. 从本地存储加载
            loadSavedThemes()?.let { themeList.addAll(it) }
        }

        // The first match in list order wins: windows (100,200) and (150,300) at now=160 pick the
        // first. With no match, null is returned and currentTheme keeps its old value.
        return themeList.firstOrNull { isThemeActive(it) }?.also { currentTheme = it }
    }

    /**
     * 判断主题是否发生改变（与当前缓存版本比较）
     * @return true=有新主题, false=无主题变化
     */
    fun isThemeChanged(): Boolean {
        // 情况1：如果当前缓存的主题时间区间仍然有效，无变化
        currentTheme?.takeIf { isThemeActive(it) }?.let { return false }

        // 情况2：比较当前缓存与最新有效主题
        return currentTheme != getActiveTheme()
    }

    // region 私有工具函数
    private fun preloadThemeImages(theme: HomeThemeBean) {
        DdImageUtils.instance.loadWithAppContext(AppDelegate.getApplicationContext(), theme.bellIconUrl)
        DdImageUtils.instance.loadWithAppContext(AppDelegate.getApplicationContext(), theme.bellBubbleIconUrl)
        DdImageUtils.instance.loadWithAppContext(AppDelegate.getApplicationContext(), theme.bgImgUrl)
        DdImageUtils.instance.loadWithAppContext(AppDelegate.getApplicationContext(), theme.searchIconUrl)
        DdImageUtils.instance.loadWithAppContext(AppDelegate.getApplicationContext(), theme.tabBarBgImgUrl)
        DdImageUtils.instance.loadWithAppContext(AppDelegate.getApplicationContext(), theme.decorateBannerUrl)
        theme.tabBarItems?.forEach {
            DdImageUtils.instance.loadWithAppContext(AppDelegate.getApplicationContext(), it.iconSelectedUrl)
            DdImageUtils.instance.loadWithAppContext(AppDelegate.getApplicationContext(), it.iconNormalUrl)
        }
    }

    private fun isThemeActive(theme: HomeThemeBean?): Boolean {
        theme ?: return false
        val start = theme.startTime ?: return false
        val end = theme.endTime ?: return false
        val now = System.currentTimeMillis()
        // Both bounds are exclusive: start=1000 and end=2000 make the theme active at 1500 but
        // inactive at exactly 1000 or 2000.
        return now > start && now < end
    }

    private fun loadSavedThemes(): List<HomeThemeBean>? {
        val json = sp.getString(KEY_HOME_THEME_SP_KEY)
        // A missing or empty entry, or JSON that Gson cannot parse, yields null.
        return if (json.isNullOrEmpty()) null else {
            val type = HomeThemeListType().type
            try {
                Gson().fromJson(json, type)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the List<HomeThemeBean> type argument available to Gson at
     * runtime.
     */
    private class HomeThemeListType : TypeToken<List<HomeThemeBean>>()
}
