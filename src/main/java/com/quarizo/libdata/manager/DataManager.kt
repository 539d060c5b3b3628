package com.quarizo.libdata.manager

import android.content.Context

/**
 * Entry point to the local stores under the names the screens use: the home refresh state, the
 * app configuration, the login page configuration and the latest watched course record.
 */
object DataManager {

    /**
     * Volatile so a value set on the player's thread is seen by reads on other threads without
     * locking.
     */
    @Volatile
    private var flag = false

    /** A process-wide flag the player raises; it is not persisted. */
    @JvmStatic
    fun setFlag(value: Boolean) {
        flag = value
    }

    @JvmStatic
    fun getFlag(): Boolean = flag

    /** Whether the home page is due for a refresh (more than five minutes since the last one). */
    fun getHomeState(context: Context): HomeRefreshManager = ManagerRegistry.getHomeRefreshManager(context)

    /**
     * getConfig and getUserConfig both return the same store from the registry.
     */
    fun getConfig(context: Context): AppConfigStore = ManagerRegistry.getAppConfigStore(context)

    /** The configuration that decides what the user's pages show (e.g. the CDK entry). */
    fun getUserConfig(context: Context): AppConfigStore = ManagerRegistry.getAppConfigStore(context)

    /**
     * The login and record stores are made per call; they share state only through their
     * preferences files.
     */
    fun getLoginConfig(context: Context): LoginConfigStore = LoginConfigStore(context)

    fun getCourseRecordManager(context: Context): CourseRecordManager = CourseRecordManager(context)
}
