/*
 * Lets callers read and assign remote config fields as nullable Kotlin properties, with an
 * AppConfigStore as the only state. Every getter calls the store on each read, and this class
 * keeps no copy of any value. Setters come in two kinds. Most are guarded with value?.let and drop
 * a null assignment before the store is reached. audioStudyLearned, audioStudyLearning, the four
 * readPlan tips and aiYouAvatarUrl pass the value on as given, null included. The class does
 * nothing between calls beyond forwarding.
 */
package com.quarizo.libdata.manager

/**
 * The remote configuration as properties over AppConfigStore, the form the startup config step
 * writes it in. Every property reads and writes the store's key of the same name; assigning null
 * to a property whose store setter takes no null leaves the stored value as it is. Most setters
 * write at once; commit() writes what is still pending (the tourist model).
 */
class ConfigCache(private val store: AppConfigStore) {

    /**
     * Each get goes to the store, so two reads can differ if the store changes in between.
     */
    var studyRoomTip: String?
        get() = store.getStudyRoomTip()
        set(value) {
            // A null assignment stops here, so studyRoomTip = null keeps the text already stored
            // instead of clearing it. Every setter written with value?.let follows this rule.
            value?.let { store.setStudyRoomTip(it) }
        }

    var userZoneGuide: String?
        get() = store.getUserZoneGuide()
        set(value) {
            value?.let { store.setUserZoneGuide(it) }
        }

    var studyRoomInfo: String?
        get() = store.getStudyRoomInfo()
        set(value) {
            value?.let { store.setStudyRoomInfo(it) }
        }

    var studyRoomLiveEntryTip: String?
        get() = store.getStudyRoomLiveEntryTip()
        set(value) {
            value?.let { store.setStudyRoomLiveEntryTip(it) }
        }

    var userZoneButtonText: String?
        get() = store.getUserZoneButtonText()
        set(value) {
            value?.let { store.setUserZoneButtonText(it) }
        }

    var cdkHotLine: String?
        get() = store.getCdkHotLine()
        set(value) {
            value?.let { store.setCdkHotLine(it) }
        }

    /**
     * Int? matches the store getter's result. Because null is dropped, a stored flag cannot be
     * cleared through this property, only overwritten with another number.
     */
    var detailAutoPlaySwitch: Int?
        get() = store.getDetailAutoPlaySwitch()
        set(value) {
            value?.let { store.setDetailAutoPlaySwitch(it) }
        }

    var touristModel: String?
        get() = store.getTouristModel()
        set(value) {
            value?.let { store.setTouristModel(it) }
        }

    var autoPointFlag: Int?
        get() = store.getAutoPointFlag()
        set(value) {
            value?.let { store.setAutoPointFlag(it) }
        }

    var exchangeCenterFlag: Int?
        get() = store.getExchangeCenterFlag()
        set(value) {
            value?.let { store.setExchangeCenterFlag(it) }
        }

    var videoConfig: Int?
        get() = store.getVideoConfig()
        set(value) {
            value?.let { store.setVideoConfig(it) }
        }

    var liveStream: Int?
        get() = store.getLiveStream()
        set(value) {
            value?.let { store.setLiveStream(it) }
        }

    var pushSwitch: String?
        get() = store.getPushSwitch()
        set(value) {
            value?.let { store.setPushSwitch(it) }
        }

    var exchangeRule: String?
        get() = store.getExchangeRule()
        set(value) {
            value?.let { store.setExchangeRule(it) }
        }

    var welfareContent: String?
        get() = store.getWelfareContent()
        set(value) {
            value?.let { store.setWelfareContent(it) }
        }

    var welfareImage: String?
        get() = store.getWelfareImage()
        set(value) {
            value?.let { store.setWelfareImage(it) }
        }

    var toupingH5Url: String?
        get() = store.getToupingH5Url()
        set(value) {
            value?.let { store.setToupingH5Url(it) }
        }

    var liveDomainName: String?
        get() = store.getLiveDomainName()
        set(value) {
            value?.let { store.setLiveDomainName(it) }
        }

    /**
     * Kept as a String because the store's getter and setter use that type; no number parsing
     * happens here.
     */
    var audioShareCount: String?
        get() = store.getAudioShareCount()
        set(value) {
            value?.let { store.setAudioShareCount(it) }
        }

    var homeRankDetailHeadImg: String?
        get() = store.getHomeRankDetailHeadImg()
        set(value) {
            value?.let { store.setHomeRankDetailHeadImg(it) }
        }

    /**
     * Both splash values are plain Ints passed through unchanged; no range check is made on either
     * side.
     */
    var splashAdShowTime: Int?
        get() = store.getSplashAdShowTime()
        set(value) {
            value?.let { store.setSplashAdShowTime(it) }
        }

    var splashAdShowTimesInDay: Int?
        get() = store.getSplashAdShowTimesInDay()
        set(value) {
            value?.let { store.setSplashAdShowTimesInDay(it) }
        }

    var imageConfig: String?
        get() = store.getImageConfig()
        set(value) {
            value?.let { store.setImageConfig(it) }
        }

    var liveWaitToWatchTip: String?
        get() = store.getLiveWaitToWatchTip()
        set(value) {
            value?.let { store.setLiveWaitToWatchTip(it) }
        }

    var liveKickText: String?
        get() = store.getLiveKickText()
        set(value) {
            value?.let { store.setLiveKickText(it) }
        }

    var liveCourseTitle: String?
        get() = store.getLiveCourseTitle()
        set(value) {
            value?.let { store.setLiveCourseTitle(it) }
        }

    var liveCourseContent: String?
        get() = store.getLiveCourseContent()
        set(value) {
            value?.let { store.setLiveCourseContent(it) }
        }

    var sellTips: String?
        get() = store.getSellTips()
        set(value) {
            value?.let { store.setSellTips(it) }
        }

    var weiBoToText: String?
        get() = store.getWeiBoToText()
        set(value) {
            value?.let { store.setWeiBoToText(it) }
        }

    var audioStudyLearned: String?
        get() = store.getAudioStudyLearned()
        set(value) {
            // Unlike the guarded setters, this one hands null straight to the store, so
            // setAudioStudyLearned decides what a null does to the stored text.
            store.setAudioStudyLearned(value)
        }

    var audioStudyLearning: String?
        get() = store.getAudioStudyLearning()
        set(value) {
            store.setAudioStudyLearning(value)
        }

    var loadMorePlaceHolder: String?
        get() = store.getLoadMorePlaceHolder()
        set(value) {
            value?.let { store.setLoadMorePlaceHolder(it) }
        }

    var readPlanTip: String?
        get() = store.getReadPlanTip()
        set(value) {
            // The four readPlan setters all pass the value through unguarded, null included.
            store.setReadPlanTip(value)
        }

    var readPlanBuyTip: String?
        get() = store.getReadPlanBuyTip()
        set(value) {
            store.setReadPlanBuyTip(value)
        }

    var readPlanBgmTip: String?
        get() = store.getReadPlanBgmTip()
        set(value) {
            store.setReadPlanBgmTip(value)
        }

    var readPlanDelReportTip: String?
        get() = store.getReadPlanDelReportTip()
        set(value) {
            store.setReadPlanDelReportTip(value)
        }

    var routerProfile: String?
        get() = store.getRouterProfile()
        set(value) {
            value?.let { store.setRouterProfile(it) }
        }

    var routerMyOrder: String?
        get() = store.getRouterMyOrder()
        set(value) {
            value?.let { store.setRouterMyOrder(it) }
        }

    var subjectList: String?
        get() = store.getSubjectList()
        set(value) {
            value?.let { store.setSubjectList(it) }
        }

    var couponUseRule: String?
        get() = store.getCouponUseRule()
        set(value) {
            value?.let { store.setCouponUseRule(it) }
        }

    var aiYouAvatarUrl: String?
        get() = store.getAiYouAvatarUrl()
        set(value) {
            // Unguarded like the readPlan setters: a null avatar url reaches setAiYouAvatarUrl as
            // it is.
            store.setAiYouAvatarUrl(value)
        }

    /**
     * Delegates to the store's commit; this class has nothing of its own to flush.
     */
    fun commit() {
        store.commit()
    }
}
