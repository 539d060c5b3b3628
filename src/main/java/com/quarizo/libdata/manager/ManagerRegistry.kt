/*
 * Holds one lazily created instance of each preference store or manager for the whole process,
 * shared by every caller. init fills most cache fields at once, and each getter creates its own
 * instance on the first call if init has not run. Once a field is set, it is never replaced, so
 * later context arguments are ignored. The alias getters at the end return those same shared
 * instances under other names, so a value written through one name is read back through all the
 * others.
 */
package com.quarizo.libdata.manager

import android.app.Application
import android.content.Context

object ManagerRegistry {
	/**
	 * Set only by init, and stays null until init runs.
	 */
	private var application: Application? = null

	// cache instances
	private var cachedGuideManager: GuideManager? = null
	private var cachedAppConfigStore: AppConfigStore? = null
	private var cachedStudyTimeManager: StudyTimeManager? = null
	/**
	 * AgeGradeStore, SmsSendStatusManager, SmsManager and PlayerCommentManager are created only in
	 * init, and this object has no getter that returns them.
	 */
	private var cachedAgeGradeStore: AgeGradeStore? = null
	private var cachedCountryCodeManager: CountryCodeManager? = null
	private var cachedScreenDpiManager: ScreenDpiManager? = null
	private var cachedSmsSendStatusManager: SmsSendStatusManager? = null
	private var cachedRedPacketShakeManager: RedPacketShakeManager? = null
	private var cachedSmsManager: SmsManager? = null
	private var cachedHomeRefreshManager: HomeRefreshManager? = null
	private var cachedPlayerCommentManager: PlayerCommentManager? = null
	private var cachedPackageManageManager: PackageManageManager? = null
	private var cachedLiveDefinitionManager: LiveDefinitionManager? = null
	private var cachedCrashStore: CrashStore? = null
	private var cachedAudioSpeedStore: AudioSpeedStore? = null
	private var cachedAudioTimerStore: AudioTimerStore? = null
	/**
	 * init never creates this store; only getSettings fills it.
	 */
	private var cachedCourseSettingsStore: CourseSettingsStore? = null

	/**
	 * Each ?: keeps an instance that already exists, so calling init again, or after a getter has
	 * run, does not replace stores. Only the application field is overwritten. New stores are
	 * built from the context passed in, not from the application.
	 */
	fun init(context: Context) {
		// Throws ClassCastException if the application context is not an Application instance.
		application = context.applicationContext as Application
		cachedGuideManager = cachedGuideManager ?: GuideManager(context)
		cachedAppConfigStore = cachedAppConfigStore ?: AppConfigStore(context)
		cachedStudyTimeManager = cachedStudyTimeManager ?: StudyTimeManager(context)
		cachedAgeGradeStore = cachedAgeGradeStore ?: AgeGradeStore(context)
		cachedCountryCodeManager = cachedCountryCodeManager ?: CountryCodeManager(context)
		cachedScreenDpiManager = cachedScreenDpiManager ?: ScreenDpiManager(context)
		cachedSmsSendStatusManager = cachedSmsSendStatusManager ?: SmsSendStatusManager(context)
		cachedRedPacketShakeManager = cachedRedPacketShakeManager ?: RedPacketShakeManager(context)
		cachedSmsManager = cachedSmsManager ?: SmsManager(context)
		cachedHomeRefreshManager = cachedHomeRefreshManager ?: HomeRefreshManager(context)
		cachedPlayerCommentManager = cachedPlayerCommentManager ?: PlayerCommentManager(context)
		cachedPackageManageManager = cachedPackageManageManager ?: PackageManageManager(context)
		cachedLiveDefinitionManager = cachedLiveDefinitionManager ?: LiveDefinitionManager(context)
		cachedCrashStore = cachedCrashStore ?: CrashStore(context)
		cachedAudioSpeedStore = cachedAudioSpeedStore ?: AudioSpeedStore(context)
		cachedAudioTimerStore = cachedAudioTimerStore ?: AudioTimerStore(context)
	}

	/**
	 * On the first call this builds the manager from the given context. After that it returns the
	 * cached one: for example, after init(app), getGuideManager(activity) returns the instance
	 * built from app.
	 */
	fun getGuideManager(context: Context): GuideManager {
		if (cachedGuideManager == null) cachedGuideManager = GuideManager(context)
		// The non-null assertion relies on the assignment in the line above.
		return cachedGuideManager!!
	}

	fun getAppConfigStore(context: Context): AppConfigStore {
		if (cachedAppConfigStore == null) cachedAppConfigStore = AppConfigStore(context)
		return cachedAppConfigStore!!
	}

	fun getStudyTimeManager(context: Context): StudyTimeManager {
		if (cachedStudyTimeManager == null) cachedStudyTimeManager = StudyTimeManager(context)
		return cachedStudyTimeManager!!
	}

	fun getCountryCodeManager(context: Context): CountryCodeManager {
		if (cachedCountryCodeManager == null) cachedCountryCodeManager = CountryCodeManager(context)
		return cachedCountryCodeManager!!
	}

	fun getScreenDpiManager(context: Context): ScreenDpiManager {
		if (cachedScreenDpiManager == null) cachedScreenDpiManager = ScreenDpiManager(context)
		return cachedScreenDpiManager!!
	}

	fun getHomeRefreshManager(context: Context): HomeRefreshManager {
		if (cachedHomeRefreshManager == null) cachedHomeRefreshManager = HomeRefreshManager(context)
		return cachedHomeRefreshManager!!
	}

	fun getPackageManageManager(context: Context): PackageManageManager {
		if (cachedPackageManageManager == null) cachedPackageManageManager = PackageManageManager(context)
		return cachedPackageManageManager!!
	}

	fun getLiveDefinitionManager(context: Context): LiveDefinitionManager {
		if (cachedLiveDefinitionManager == null) cachedLiveDefinitionManager = LiveDefinitionManager(context)
		return cachedLiveDefinitionManager!!
	}

	fun getCrashStore(context: Context): CrashStore {
		if (cachedCrashStore == null) cachedCrashStore = CrashStore(context)
		return cachedCrashStore!!
	}

	fun getAudioSpeedStore(context: Context): AudioSpeedStore {
		if (cachedAudioSpeedStore == null) cachedAudioSpeedStore = AudioSpeedStore(context)
		return cachedAudioSpeedStore!!
	}

	fun getAudioTimerStore(context: Context): AudioTimerStore {
		if (cachedAudioTimerStore == null) cachedAudioTimerStore = AudioTimerStore(context)
		return cachedAudioTimerStore!!
	}

	/** The red-packet guide's count (the player's share button). */
	fun getRedPacketShakeManager(context: Context): RedPacketShakeManager {
		if (cachedRedPacketShakeManager == null) cachedRedPacketShakeManager = RedPacketShakeManager(context)
		return cachedRedPacketShakeManager!!
	}

	// ---- the names other modules use for the stores above ------------------------------------

	/** The app configuration as properties, as the startup config step writes it. */
	fun getConfigCache(context: Context): ConfigCache = ConfigCache(getAppConfigStore(context))

	/**
	 * Returns the same shared PackageManageManager as getPackageManageManager.
	 */
	fun getPackageCache(context: Context): PackageManageManager = getPackageManageManager(context)

	/** The app configuration (texts, splash ad limits, first-open flags). */
	fun getCachedConfig(context: Context): AppConfigStore = getAppConfigStore(context)

	/**
	 * getCachedG, getCached, getAppPrefs, getManager, getCachedState and getCachedConfig all
	 * return the one AppConfigStore from getAppConfigStore.
	 */
	fun getCachedG(context: Context): AppConfigStore = getAppConfigStore(context)

	fun getCached(context: Context): AppConfigStore = getAppConfigStore(context)

	fun getAppPrefs(context: Context): AppConfigStore = getAppConfigStore(context)

	/** The app configuration (the feedback screen stores the service e-mail there). */
	fun getManager(context: Context): AppConfigStore = getAppConfigStore(context)

	/** The stored screen density. */
	fun getCache(context: Context): ScreenDpiManager = getScreenDpiManager(context)

	/**
	 * Returns the same ScreenDpiManager as getCache and getScreenDpiManager.
	 */
	fun getCachedI(context: Context): ScreenDpiManager = getScreenDpiManager(context)

	/** The app's stored state flags (opened from WeChat, ...). */
	fun getCachedState(context: Context): AppConfigStore = getAppConfigStore(context)

	/** The course screens' settings (catalog sort order per course and user, auto play flag). */
	fun getSettings(context: Context): CourseSettingsStore {
		// Created here on first use, because init does not build it.
		if (cachedCourseSettingsStore == null) cachedCourseSettingsStore = CourseSettingsStore(context)
		return cachedCourseSettingsStore!!
	}
}
