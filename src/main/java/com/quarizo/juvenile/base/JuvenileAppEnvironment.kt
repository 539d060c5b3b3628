package com.quarizo.juvenile.base

import android.content.Context
import android.content.pm.PackageManager
import com.quarizo.libbase.utils.BaseAppEnvironment

/**
 * The app's build and service settings. Server addresses are settings, read on every call from
 * system properties so a run or test can point them at its own server:
 * juvenile.baseUrl (default http://127.0.0.1:8080/), juvenile.liveBaseUrl,
 * juvenile.liveSignalBaseUrl, juvenile.h5BaseUrl and juvenile.downloadApkUrl (each defaults to the
 * base URL). juvenile.dev=true marks a development build; juvenile.crashReport=true turns on the
 * crash report SDK.
 */
open class JuvenileAppEnvironment(context: Context) : BaseAppEnvironment(context.applicationContext) {

    companion object {
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

        /**
         * Retrofit needs base URLs that end in "/", so one is added when missing.
         */
        @JvmStatic
        fun withSlash(url: String): String = if (url.endsWith("/")) url else "$url/"

        /**
         * An empty property counts as unset, so juvenile.baseUrl set to "" falls back to the
         * default rather than becoming "/".
         */
        private fun setting(name: String, fallback: String): String {
            val value = System.getProperty(name)
            return if (value.isNullOrEmpty()) fallback else value
        }
    }

    /**
     * Boolean.getBoolean is true only for the text "true", in any case; unset or any other value
     * gives false.
     */
    override fun isDevBuildVariants(): Boolean = java.lang.Boolean.getBoolean("juvenile.dev")

    /**
     * Whether the crash report SDK may start; off unless the setting asks for it.
     */
    open val crashReportEnabled: Boolean
        get() = java.lang.Boolean.getBoolean("juvenile.crashReport")

    override fun getBaseUrl(): String = withSlash(setting("juvenile.baseUrl", DEFAULT_BASE_URL))

    override fun getBaseDownloadApkUrl(): String = withSlash(setting("juvenile.downloadApkUrl", baseUrl))

    override fun getLiveBaseUrl(): String = withSlash(setting("juvenile.liveBaseUrl", baseUrl))

    override fun getLiveSignalBaseUrl(): String = withSlash(setting("juvenile.liveSignalBaseUrl", baseUrl))

    override fun getH5BaseUrl(): String = withSlash(setting("juvenile.h5BaseUrl", baseUrl))

    override fun getFlavor(): String = "juvenile"

    override fun getApplicationId(): String = appContext.packageName

    /**
     * 0 when the package info cannot be found, so callers always get a number.
     */
    override fun getVersionCode(): Int {
        return try {
            @Suppress("DEPRECATION")
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    /**
     * Never null: a missing package or versionName gives "".
     */
    override fun getVersionName(): String {
        return try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    override fun getSignatureMd5(): String = ""

    // Push, share and analytics services run as stand-ins here, so they get no keys.
    override fun getPushMiAppId(): String = ""

    override fun getPushMiAppKey(): String = ""

    override fun getShareKeyWeiXinAppId(): String = ""

    override fun getShareKeyQQAppId(): String = ""

    override fun getShareKeySinaAppId(): String = ""

    override fun getMobClickAgentAppKey(): String = ""

    /**
     * The app's own external files folder, or its private files folder when there is no external
     * storage.
     */
    override fun getSDCardBasePath(): String {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the private
        // folder.
        val dir = appContext.getExternalFilesDir(null) ?: appContext.filesDir
        return dir.absolutePath
    }
}
