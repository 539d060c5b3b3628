/*
 * Groups home-page constants and source-only annotations in nested objects; only NetData defines
 * values.
 */
package com.quarizo.feature.home

import android.support.annotation.IntDef

/**
 * 整个首页接口请求、界面加载状态相关的变量
 */
object HomeConstants {
    /**
     * 首页加载状态
     */
    object PageStatus {
        @Retention(AnnotationRetention.SOURCE)
        annotation class TypePageStatus
    }

    /**
     * 网络请求数据类型
     * 1:首页第一屏数据;2:首页第二屏数据（即首页第一屏数据拿到之后再请求后台的数据）
     */
    object NetData {
        /**
         * 首页第一屏数据
         */
        const val PAGE_HOME_FIRST_SCREEN_DATA = 1
        /**
         * 首页第二屏数据
         */
        const val PAGE_HOME_OTHER_SCREEN_DATA = 2

        /**
         * Lint then flags any Int given where TypeData is expected unless it equals 1 or 2.
         */
        @IntDef(PAGE_HOME_FIRST_SCREEN_DATA, PAGE_HOME_OTHER_SCREEN_DATA)
        @Retention(AnnotationRetention.SOURCE)
        annotation class TypeData
    }

    /**
     * 界面加载方式
     */
    object LoadPageMode {
        @Retention(AnnotationRetention.SOURCE)
        annotation class TypeLoadMode
    }

}
