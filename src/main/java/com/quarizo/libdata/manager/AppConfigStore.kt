/*
 * Keeps the app's server-sent configuration and a few local flags in one private SharedPreferences
 * file, behind typed getters and setters that mostly tie one fixed key to one value. Most methods
 * first ask PatchProxy, through the shared changeRedirect, whether to hand the call off; if so,
 * the dispatched result is returned and the normal body is skipped. Otherwise, getters read with a
 * built-in default for when nothing is stored. Setters put into a single Editor kept for the
 * object's life, then write with commit (synchronous) or apply (asynchronous). Because that Editor
 * is shared, a put left unwritten, such as setTouristModel's, is written by the next commit or
 * apply from any setter, or by commit(). The members at the end have no dispatch check of their
 * own: some delegate to checked methods, and some write through a fresh editor.
 */
package com.quarizo.libdata.manager

import android.content.Context
import android.content.SharedPreferences
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 应用配置存储类
 * 用户空间引导标语、按钮信息；
 * 书房入口提示语、直播课入口提示语；
 * 兑换中心标识；
 * 兑换码热线；
 * 公用参数，封装于此在统一获取
 */
class AppConfigStore(context: Context) {

    /**
     * Shared by every instance. While it is null, each dispatch check below stops at its first
     * operand and PatchProxy is not called.
     */
    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

    //用户空间引导标语
    private val userZoneKey = "KEY_CONFIG_USER_ZONE"

    //用户空间按钮文案
    private val userZoneInfoKey = "KEY_CONFIG_USER_ZONE_INFO"

    //书房入口提示语
    private val studyRoomKey = "KEY_CONFIG_STUDY_ROOM"

    //书房入口按钮文案
    private val studyRoomInfoKey = "KEY_CONFIG_STUDY_ROOM_INFO"

    //直播课入口提示语
    private val studyRoomLiveKey = "KEY_CONFIG_STUDY_ROOM_LIVE"

    //是否是第一次安装打开app
    private val firstInstallOpenKey = "KEY_FIRST_INSTALL_OPEN"

    //自动领积分标识
    private val autoPointFlagKey = "KEY_AUTO_POINT_FLAG"

    //兑换中心标识
    private val exchangeCenterFlagKey = "KEY_EXCHANGE_CENTER_FLAG"

    //cdk热线
    private val cdkHotLineKey = "KEY_CDK_HOT_LINE"

    //服务邮箱
    private val serviceEmailKey = "service_email"

    //兑换规则
    private val exchangeRuleKey = "KEY_EXCHANGE_RULE"

    //图片配置
    private var imageQuantityKey = "KEY_IMAGE_QUANTITY"

    //视频配置
    private val videoConfigKey = "KEY_VIDEO_CONFIG"

    //直播流配置
    private val liveStreamKey = "KEY_LIVE_STREAM"

    //推送开关
    private val pushSwitchKey = "KEY_PUSH_SWITCH"

    //直播推流域名
    private val liveDomainNameKey = "KEY_LIVE_DOMAIN_NAME"

    //存储音频的默认分享次数
    private val audioShareCountKey = "key_audio_share_count"

    //默认的排行榜页面头部背景图
    private val homeRankDetailHeadImgKey = "key_home_rank_detail_head_img"

    //是否是从微信恢复App
    private val openFromWeChatKey = "KEY_IS_OPEN_FROM_WE_CHAT"

    //课程章节学习升序排列
    private val courseOrderAscKey = "KEY_COURSE_ORDER_ASC"

    //游客模式
    private val touristModelKey = "KEY_TOURIST_MODEL"

    //官方福利
    private val welfareContentKey = "KEY_WELFARE_CONTENT"
    /**
     * Key for the welfare image; setWelfareImage writes it and getWelfareImage reads it, next to
     * the welfare content key above.
     */
    private val welfareImageKey = "KEY_WELFARE_IMAGE"

    //投屏的h5地址
    private val toupingH5Key = "KEY_TOUPING_H5"

    //直播待看提醒不再提示
    private val liveWaitToWatchTipKey = "KEY_LIVE_WAIT_TO_WATCH_NO_MORE_TIP"
    //直播被踢提示语
    private val liveKickTextKey = "KEY_LIVE_KICK_TEXT"

    /**
     * Key for the live course title; setLiveCourseTitle writes it with apply, not commit.
     */
    private val liveCourseTitleKey = "LIVE_COURSE_TITLE"
    /**
     * Key for the live course content, written with apply just like the title key above.
     */
    private val liveCourseContentKey = "LIVE_COURSE_CONTENT"

    //出售入口提示语
    private val sellTipsKey = "KEY_SELL_TIPS"

    //微博转文字提示语
    private val weiBoToTextKey = "KEY_WEI_BO_TO_TEXT"

    /**
     * Key for the end-of-list text; unlike most keys here, its getter defaults to null rather than
     * to a text.
     */
    private val loadMorePlaceHolderKey = "load_more_place_holder_text"

    //我的-设置-路由跳转
    private val routerProfileKey = "key_router_profile"
    //我的-我的订单-路由跳转
    private val routerMyOrderKey = "key_router_my_order"

    //科目列表类型，默认 native
    private val subjectListKey = "key_subject_list"

    //sp 的 file 的名字
    private val spFileConfigKey = "dd_sp_file_config"

    //优惠券的使用规则
    private val couponUseRuleKey = "dd_sp_coupon_use_rule"

    //开屏广告页展示的时间
    private val splashAdShowTimeKey = "dd_sp_splash_ad_show_time"

    //开屏广告类的一天内展示的次数
    private val splashAdShowTimesInDayKey = "dd_sp_splash_ad_show_times_in_day"

    //录音权限是否已经请求过了
    private val recordAudioPermissionKey = "dd_record_audio_permission"


    //音频学习中状态的文案
    private val audioStudyLearningCopyKey = "audio_study_learning_copy"
    //音频已学状态的文案
    private val audioStudyLearnedCopyKey = "audio_study_learned_copy"

    //AI油的头像
    private val aiYouAvatarUrlKey = "ai_you_avatar_url"

    //阅读计划的标题提示文字
    private val readPlanTipKey = "read_plan_tip"
    //阅读计划的购买提示
    private val readPlanBuyTipKey = "read_plan_buy_tip"
    //阅读计划的背景音乐提示
    private val readPlanBgmTipKey = "read_plan_bgm_tip"
    //阅读计划的删除报告提示
    private val readPlanDelReportTipKey = "read_plan_del_report_tip"

    /**
     * Kotlin runs property initializers in declaration order, so this line must stay below
     * spFileConfigKey; placed above it, the file name would not yet be set when the file is
     * opened.
     */
    private val sharedPreferences = context.getSharedPreferences(spFileConfigKey, Context.MODE_PRIVATE)
    /**
     * One Editor serves the whole object, so every setter that uses it adds to the same pending
     * batch. A commit or apply from any of them writes all puts made so far, including ones that
     * other methods left unwritten.
     */
    private val editor = sharedPreferences.edit()

    /**
     * Returns the stored guide or, when the key is absent, a built-in default text; the type is
     * nullable, but getString with a non-null default does not give null for a missing key.
     */
    fun getUserZoneGuide(): String? {
        // When changeRedirect is set and PatchProxy.isSupport accepts this method's arguments,
        // receiver, number, parameter types and return type, the call goes to accessDispatch
        // instead. Both calls pass the same values, so a signature change has to update both calls
        // and their type arrays together.
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11958, arrayOfNulls<Class<*>>(0), String::class.java)) {
            // The dispatched result is cast to String? and returned as is, so a null from the
            // dispatch reaches the caller instead of the default.
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11958, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        // getString returns the default only when the key is absent; any stored value, whatever
        // its content, is returned unchanged.
        return sharedPreferences.getString(userZoneKey, "用户空间引导信息")
    }

    /**
     * Label of the button beside the user zone guide; the lookup is the same as in
     * getUserZoneGuide, with its own default label.
     */
    fun getUserZoneButtonText(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11959, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11959, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(userZoneInfoKey, "知道了")
    }

    /**
     * Tip of the study room entry; setStudyRoomTip writes the same key, and getStudyRoom wraps
     * this getter to drop the nullable type.
     */
    fun getStudyRoomTip(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls(0), this, changeRedirect, false, 11960, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11960, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(studyRoomKey, "新注册用户，“试听”音频后可获现金券")
    }

    /**
     * Tip of the live course entry, read from studyRoomLiveKey with a built-in default text.
     */
    fun getStudyRoomLiveEntryTip(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11962, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11962, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(studyRoomLiveKey, "直播课入口在书房哦~")
    }

    /**
     * Hot line for redemption codes, with getPhone as an alias; without a stored value, a built-in
     * placeholder number is returned.
     */
    fun getCdkHotLine(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11963, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11963, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(cdkHotLineKey, "400-000-0000")
    }

    /**
     * Both setServiceEmail and setEmail write this key. When setEmail stores null the key is
     * removed, and this getter's built-in default comes back.
     */
    fun getServiceEmail(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11964, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11964, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(serviceEmailKey, "service@mail.example")
    }

    /**
     * Returns the stored rule address or, when none is stored, a built-in router address whose
     * query is already percent-encoded. A stored value replaces that default whole; nothing is
     * merged.
     */
    fun getExchangeRule(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11965, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11965, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(exchangeRuleKey, "exampleapp://router.example/go/h5?params_url=http%3a%2f%2fh5.example%2fexchange%2frule%3ftitle%3d%25e5%2585%2591%25e6%258d%25a2&params_title=兑换规则&enableShare=0")
    }

    /**
     * Setter pattern used through most of the class: offer the call to the dispatch first,
     * otherwise put the value into the shared editor and commit it.
     */
    fun setUserZoneGuide(guide: String) {
        // The argument array and the parameter-type array mirror the method's signature, here one
        // String, and the same arrays go to both isSupport and accessDispatch.
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(guide), this, changeRedirect, false, 11966, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(guide), this, changeRedirect, false, 11966, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            // Returning here keeps the put and commit below from also running when the call was
            // dispatched.
            return
        }
        editor.putString(userZoneKey, guide)
        // commit writes to disk on the calling thread and returns whether the write succeeded; the
        // result is not checked here.
        editor.commit()
    }

    /**
     * Stores the user zone button label under userZoneInfoKey and commits it at once.
     */
    fun setUserZoneButtonText(buttonText: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(buttonText), this, changeRedirect, false, 11967, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(buttonText), this, changeRedirect, false, 11967, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        editor.putString(userZoneInfoKey, buttonText)
        editor.commit()
    }

    /**
     * Overwrites the study room tip that getStudyRoomTip and getStudyRoom read.
     */
    fun setStudyRoomTip(tip: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(tip), this, changeRedirect, false, 11968, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(tip), this, changeRedirect, false, 11968, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        editor.putString(studyRoomKey, tip)
        editor.commit()
    }

    /**
     * Stores study room info under its own key; getStudyRoomInfo reads it back with an empty
     * default.
     */
    fun setStudyRoomInfo(info: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(info), this, changeRedirect, false, 11969, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(info), this, changeRedirect, false, 11969, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        editor.putString(studyRoomInfoKey, info)
        editor.commit()
    }

    /**
     * Overwrites the live entry tip that getStudyRoomLiveEntryTip reads.
     */
    fun setStudyRoomLiveEntryTip(tip: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(tip), this, changeRedirect, false, 11970, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(tip), this, changeRedirect, false, 11970, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        editor.putString(studyRoomLiveKey, tip)
        editor.commit()
    }

    /**
     * Stores the auto point flag. Only the value 1 makes isAutoPointEnabled return true; any other
     * number turns it off.
     */
    fun setAutoPointFlag(flag: Int) {
        // Int::class.javaPrimitiveType is int.class, matching the primitive int parameter this
        // method has on the JVM; the !! only unwraps the nullable result of that property.
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(flag), this, changeRedirect, false, 11971, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(flag), this, changeRedirect, false, 11971, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE)
            return
        }
        editor.putInt(autoPointFlagKey, flag)
        editor.commit()
    }

    /**
     * Stores the exchange centre flag that getExchangeCenterFlag reads and isCdkEnabled compares
     * with 1.
     */
    fun setExchangeCenterFlag(flag: Int) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(flag), this, changeRedirect, false, 11972, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(flag), this, changeRedirect, false, 11972, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE)
            return
        }
        editor.putInt(exchangeCenterFlagKey, flag)
        editor.commit()
    }

    /**
     * Stores the redemption-code hot line that getCdkHotLine and getPhone read.
     */
    fun setCdkHotLine(phoneNumber: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(phoneNumber), this, changeRedirect, false, 11973, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(phoneNumber), this, changeRedirect, false, 11973, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        editor.putString(cdkHotLineKey, phoneNumber)
        editor.commit()
    }

    /**
     * Stores the service e-mail. The parameter is non-null, so removing the value goes through
     * setEmail(null) instead.
     */
    fun setServiceEmail(email: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(email), this, changeRedirect, false, 11974, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(email), this, changeRedirect, false, 11974, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        editor.putString(serviceEmailKey, email)
        editor.commit()
    }

    /**
     * Stores the exchange rule address that getExchangeRule returns in place of its built-in
     * default.
     */
    fun setExchangeRule(exchangeRule: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(exchangeRule), this, changeRedirect, false, 11975, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(exchangeRule), this, changeRedirect, false, 11975, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        editor.putString(exchangeRuleKey, exchangeRule)
        editor.commit()
    }

    /**
     * Stores the video config number read by getVideoConfig; no range is checked.
     */
    fun setVideoConfig(config: Int) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(config), this, changeRedirect, false, 11976, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(config), this, changeRedirect, false, 11976, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE)
            return
        }
        editor.putInt(videoConfigKey, config)
        editor.commit()
    }

    /**
     * Video config number, 1 when nothing has been stored.
     */
    fun getVideoConfig(): Int {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11977, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType!!)) {
            // The dispatched Any? is cast to Int. A null result fails that cast, so the !! after
            // it never meets null.
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11977, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType!!) as Int)!!
        }
        return sharedPreferences.getInt(videoConfigKey, 1)
    }

    /**
     * Stores the live stream number read by getLiveStream; like the video config, it is a bare Int
     * with no range check.
     */
    fun setLiveStream(stream: Int) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(stream), this, changeRedirect, false, 11978, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(stream), this, changeRedirect, false, 11978, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE)
            return
        }
        editor.putInt(liveStreamKey, stream)
        editor.commit()
    }

    /**
     * Live stream number, 1 when nothing has been stored.
     */
    fun getLiveStream(): Int {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11979, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType!!)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11979, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType!!) as Int)!!
        }
        return sharedPreferences.getInt(liveStreamKey, 1)
    }

    /**
     * The push switch is kept as a String, not a Boolean or Int, so readers get text back;
     * getPushSwitch defaults to "1".
     */
    fun setPushSwitch(pushSwitch: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(pushSwitch), this, changeRedirect, false, 11980, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(pushSwitch), this, changeRedirect, false, 11980, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        editor.putString(pushSwitchKey, pushSwitch)
        editor.commit()
    }

    /**
     * Returns a non-null String: getString falls back to "1" when the key is absent, and
     * setPushSwitch only accepts non-null text, so the writes shown here never leave null for the
     * !! below.
     */
    fun getPushSwitch(): String {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11981, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11981, arrayOfNulls<Class<*>>(0), String::class.java) as String)!!
        }
        val pushSwitch = sharedPreferences.getString(pushSwitchKey, "1")
        return pushSwitch!!
    }


    /**
     * Live push domain; an absent key yields the empty default, which the !! passes through.
     */
    fun getLiveDomainName(): String {
        if (changeRedirect!=null&& PatchProxy.isSupport(arrayOfNulls(0), this, changeRedirect, false, 11982, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11982, arrayOfNulls<Class<*>>(0), String::class.java) as String)!!
        }
        val liveDomainName = sharedPreferences.getString(liveDomainNameKey, "")
        return liveDomainName!!
    }

    /**
     * Stores the live push domain read by getLiveDomainName.
     */
    fun setLiveDomainName(liveDomainName: String) {
        if(changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(liveDomainName), this, changeRedirect, false, 11983, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(liveDomainName), this, changeRedirect, false, 11983, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(liveDomainNameKey, liveDomainName)
        editor.commit()
    }

    /**
     * The default share count is stored and returned as text, not parsed here; getAudioShareCount
     * returns "10" when the key is unset.
     */
    fun setAudioShareCount(shareCount: String) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(shareCount), this, changeRedirect, false, 11984, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(shareCount), this, changeRedirect, false, 11984, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(audioShareCountKey, shareCount)
        editor.commit()
    }

    /**
     * Non-null, because the "10" default covers an absent key.
     */
    fun getAudioShareCount(): String {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11985, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11985, arrayOfNulls<Class<*>>(0), String::class.java) as String)!!
        }
        val shareCount = sharedPreferences.getString(audioShareCountKey, "10")
        return shareCount!!
    }

    /**
     * Stores the default head image address of the rank detail page.
     */
    fun setHomeRankDetailHeadImg(imgUrl: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(imgUrl), this, changeRedirect, false, 11986, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(imgUrl), this, changeRedirect, false, 11986, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(homeRankDetailHeadImgKey, imgUrl)
        editor.commit()
    }

    /**
     * Non-null; an absent key yields the empty default.
     */
    fun getHomeRankDetailHeadImg(): String {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11987, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11987, arrayOfNulls<Class<*>>(0), String::class.java) as String)!!
        }
        val imgUrl = sharedPreferences.getString(homeRankDetailHeadImgKey, "")
        return imgUrl!!
    }


    //设置图片配置
    fun setImageConfig(imageConfig: String) {
        // imageQuantityKey is a var, but nothing in this class reassigns it; getImageConfig and
        // imageConfigJson read the same key.
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(imageConfig), this, changeRedirect, false, 11988, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(imageConfig), this, changeRedirect, false, 11988, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(imageQuantityKey, imageConfig)
        editor.commit()
    }

    /**
     * Returns the stored image config text, or the empty default when unset; imageConfigJson
     * exposes the same value as a property.
     */
    fun getImageConfig(): String {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11989, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11989, arrayOfNulls<Class<*>>(0), String::class.java) as String)!!
        }
        val imgUrl = sharedPreferences.getString(imageQuantityKey, "")
        return imgUrl!!
    }


    /**
     * 是否自动领取学习积分
     */
    fun isAutoPointEnabled(): Boolean {
        // Dispatched results come back as boxed Booleans and are cast to the primitive return
        // type.
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 11990, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType!!)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 11990, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType!!) as Boolean)!!
        }
        // The default of 1 means the feature counts as enabled until a value is stored.
        val value = sharedPreferences.getInt(autoPointFlagKey, 1)
        // Worked cases: nothing stored gives 1 and true; stored 0 gives false; stored 2 also gives
        // false, because only exactly 1 counts.
        return if (value == 1) true else false
    }

    /**
     * 设置课程列表升降序排列
     */
    fun setCourseOrderAsc(asc: Boolean, courseId: String, userPid: String?) {
        // The Boolean goes into the argument array as a Byte, 1 for true and 0 for false, while
        // the type array still names primitive boolean. The courseId and userPid follow in
        // parameter order.
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any?>((if (asc) 1 else 0).toByte(), courseId, userPid), this, changeRedirect, false, 11992, arrayOf(java.lang.Boolean.TYPE, String::class.java, String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>((if (asc) 1 else 0).toByte(), courseId, userPid), this, changeRedirect, false, 11992, arrayOf(java.lang.Boolean.TYPE, String::class.java, String::class.java), Void.TYPE)
            return
        }
        // With no userPid nothing is written, so isCourseOrderAsc keeps returning its default true
        // for that course.
        if (userPid != null) {
            // The key joins three parts with underscores, so each course and user pair keeps its
            // own order; courseId "42" with userPid "7" gives KEY_COURSE_ORDER_ASC_42_7.
            editor.putBoolean(courseOrderAscKey + "_" + courseId + "_" + userPid, asc)
            editor.commit()
        }
    }

    /**
     * 课程列表是否升序排列
     */
    fun isCourseOrderAsc(courseId: String, userPid: String): Boolean {
        // Reads the same composed key as setCourseOrderAsc. Both methods must build it
        // identically, or the stored choice is never found.
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(courseId, userPid), this, changeRedirect, false, 11993, arrayOf(String::class.java, String::class.java), Boolean::class.javaPrimitiveType!!)) {
            return (PatchProxy.accessDispatch(arrayOf<Any>(courseId, userPid), this, changeRedirect, false, 11993, arrayOf(String::class.java, String::class.java), Boolean::class.javaPrimitiveType!!) as Boolean)!!
        }
        // Ascending (true) when no choice has been stored for this course and user.
        return sharedPreferences.getBoolean(courseOrderAscKey + "_" + courseId + "_" + userPid, true)
    }

    /**
     * Stores the tourist mode text that getTouristModel reads.
     */
    fun setTouristModel(touristModel: String) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(touristModel), this, changeRedirect, false, 11994, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(touristModel), this, changeRedirect, false, 11994, arrayOf(String::class.java), Void.TYPE)
            return
        }
        // Unlike the other setters, this puts the value but does not commit. The value is written
        // only when a later commit or apply on the shared editor runs, for example the store's commit().
        editor.putString(touristModelKey, touristModel)
    }

    /**
     * Marks whether the app was brought back from WeChat; isOpenFromWeChat and isFromWechat read
     * the flag.
     */
    fun setOpenFromWeChat(fromWeChat: Boolean) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>((if (fromWeChat) 1 else 0).toByte()), this, changeRedirect, false, 11995, arrayOf(java.lang.Boolean.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>((if (fromWeChat) 1 else 0).toByte()), this, changeRedirect, false, 11995, arrayOf(java.lang.Boolean.TYPE), Void.TYPE)
            return
        }
        editor.putBoolean(openFromWeChatKey, fromWeChat)
        editor.commit()
    }

    /**
     * Stores the welfare text that getWelfareContent reads.
     */
    fun setWelfareContent(content: String) {
        if(changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(content), this, changeRedirect, false, 11997, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(content), this, changeRedirect, false, 11997, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(welfareContentKey, content)
        editor.commit()
    }

    /**
     * Stores the welfare image that getWelfareImage reads.
     */
    fun setWelfareImage(image: String) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(image), this, changeRedirect, false, 11999, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(image), this, changeRedirect, false, 11999, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(welfareImageKey, image)
        editor.commit()
    }

    /**
     * A read-only property whose getter runs the same dispatch check as the methods, so reading it
     * can also be dispatched; it is false when nothing has been stored.
     */
    val isOpenFromWeChat: Boolean
        get() {
            if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12001, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType!!)) {
                return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12001, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType!!) as Boolean)!!
            }
            return sharedPreferences.getBoolean(openFromWeChatKey, false)
        }

    /**
     * Stores the H5 address used for casting, which getToupingH5Url reads.
     */
    fun setToupingH5Url(toupingUrl: String) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(toupingUrl), this, changeRedirect, false, 12002, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(toupingUrl), this, changeRedirect, false, 12002, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(toupingH5Key, toupingUrl)
        editor.commit()
    }

    //设置是否第一次安装打开应用
    fun setFirstInstallOpen(firstOpen: Boolean) {
        // firstOpen is passed to the dispatch as a Byte 1 or 0, as in the other Boolean setters.
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>((if (firstOpen) 1 else 0).toByte()), this, changeRedirect, false, 12003, arrayOf(java.lang.Boolean.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>((if (firstOpen) 1 else 0).toByte()), this, changeRedirect, false, 12003, arrayOf(java.lang.Boolean.TYPE), Void.TYPE)
            return
        }
        editor.putBoolean(firstInstallOpenKey, firstOpen)
        editor.commit()
    }

    /**
     * True on a fresh install until setFirstInstallOpen(false) or setFirstOpen(false) is
     * committed; isFirstOpen is an alias.
     */
    fun isFirstInstallOpen(): Boolean {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12004, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType!!)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12004, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType!!) as Boolean)!!
        }
        return sharedPreferences.getBoolean(firstInstallOpenKey, true)
    }

    /**
     * Cast H5 address, or the empty default when unset.
     */
    fun getToupingH5Url(): String? {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12005, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12005, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(toupingH5Key, "")
    }

    /**
     * Stores the wait-to-watch tip as text; getLiveWaitToWatchTip reads it back with an empty
     * default.
     */
    fun setLiveWaitToWatchTip(tip: String) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(tip), this, changeRedirect, false, 12006, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(tip), this, changeRedirect, false, 12006, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(liveWaitToWatchTipKey, tip)
        editor.commit()
    }

    /**
     * Stores the message shown when a live viewer is kicked.
     */
    fun setLiveKickText(kickText: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(kickText), this, changeRedirect, false, 12008, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(kickText), this, changeRedirect, false, 12008, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(liveKickTextKey, kickText)
        editor.commit()
    }

    /**
     * Returns the empty default when nothing has been stored.
     */
    fun getLiveKickText(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12009, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12009, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(liveKickTextKey, "")
    }

    /**
     * This setter writes with apply, not commit.
     */
    fun setLiveCourseTitle(courseTitle : String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(courseTitle), this, changeRedirect, false, 12010, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(courseTitle), this, changeRedirect, false, 12010, arrayOf(String::class.java), Void.TYPE)
            return
        }
        // putString returns the shared editor, so this apply also writes any puts other methods
        // left pending. apply updates the in-memory values at once and the file later, and returns
        // no result.
        editor.putString(liveCourseTitleKey,courseTitle).apply()
    }

    /**
     * Because apply updates memory at once, a read right after setLiveCourseTitle already sees the
     * new title.
     */
    fun getLiveCourseTitle() : String?{
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12011, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12011, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(liveCourseTitleKey,"")
    }

    /**
     * Uses the same apply path as setLiveCourseTitle.
     */
    fun setLiveCourseContent(courseContent : String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(courseContent), this, changeRedirect, false, 12012, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(courseContent), this, changeRedirect, false, 12012, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(liveCourseContentKey,courseContent).apply()
    }

    /**
     * Returns the empty default when nothing has been stored.
     */
    fun getLiveCourseContent() : String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12013, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12013, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(liveCourseContentKey,"")
    }

    /**
     * 设置 h5 用到的路由地址
     */
    fun setRouterProfile(routerUrl : String) {
        // Stores the router address for the settings entry of the profile page.
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(routerUrl), this, changeRedirect, false, 12014, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(routerUrl), this, changeRedirect, false, 12014, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(routerProfileKey, routerUrl)
        editor.commit()
    }

    /**
     * Falls back to a built-in router address when none is stored.
     */
    fun getRouterProfile() : String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12015, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12015, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(routerProfileKey,"exampleapp://router.example/go/user_center")
    }

    /**
     * 设置 h5 用到的路由地址
     */
    fun setRouterMyOrder(routerUrl : String) {
        // Stores the my-orders router address that getRouterMyOrder returns.
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(routerUrl), this, changeRedirect, false, 12016, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(routerUrl), this, changeRedirect, false, 12016, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(routerMyOrderKey, routerUrl)
        editor.commit()
    }

    /**
     * Falls back to a built-in web address of the order list.
     */
    fun getRouterMyOrder() : String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12017, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12017, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(routerMyOrderKey,"https://orders.example/order/showlist")
    }

    /**
     * Stores the subject list type; getSubjectList defaults to "native".
     */
    fun setSubjectList(type: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(type), this, changeRedirect, false, 12018, arrayOf(String::class.java), Void.TYPE)){
            PatchProxy.accessDispatch(arrayOf<Any>(type), this, changeRedirect, false, 12018, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(subjectListKey,type)
        editor.commit()
    }

    /**
     * Sell entry tip, empty when unset.
     */
    fun getSellTips(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12019, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12019, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(sellTipsKey, "")
    }

    /**
     * Stores the sell entry tip read by getSellTips.
     */
    fun setSellTips(text: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(text), this, changeRedirect, false, 12020, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(text), this, changeRedirect, false, 12020, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(sellTipsKey, text)
        editor.commit()
    }

    /**
     * Weibo-to-text tip, empty when unset.
     */
    fun getWeiBoToText(): String? {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12021, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12021, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(weiBoToTextKey, "")
    }

    /**
     * Stores the Weibo-to-text tip read by getWeiBoToText.
     */
    fun setWeiBoToText(text: String) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(text), this, changeRedirect, false, 12022, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(text), this, changeRedirect, false, 12022, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(weiBoToTextKey, text)
        editor.commit()
    }

    /**
     * The only getter with a dispatch check whose default is null, so loadFinishText and
     * getLoadMoreFinishText also return null until a text is stored.
     */
    fun getLoadMorePlaceHolder(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12023, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12023, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(loadMorePlaceHolderKey, null)
    }

    /**
     * Stores the end-of-list text that getLoadMorePlaceHolder reads.
     */
    fun setLoadMorePlaceHolder(text: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(text), this, changeRedirect, false, 12024, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(text), this, changeRedirect, false, 12024, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(loadMorePlaceHolderKey, text)
        editor.commit()
    }

    fun getSubjectList(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12025, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12025, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(subjectListKey,"native")
    }

    /**
     * Stores the coupon use rule read by getCouponUseRule.
     */
    fun setCouponUseRule(rule: String) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any>(rule), this, changeRedirect, false, 12026, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(rule), this, changeRedirect, false, 12026, arrayOf(String::class.java), Void.TYPE)
            return
        }
        // Chained form of put and commit on the same shared editor.
        editor.putString(couponUseRuleKey,rule).commit()
    }

    /**
     * Returns the empty default when no rule has been stored.
     */
    fun getCouponUseRule(): String? {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12027, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12027, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(couponUseRuleKey,"")
    }

    /**
     * Stores the splash ad display time, which getSplashAdLimit describes as seconds.
     */
    fun setSplashAdShowTime(second: Int) {
        // Kotlin's Int::class.java is already the primitive int class, so this names the same type
        // as javaPrimitiveType elsewhere; the !! has no effect on the non-null class.
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(second), this, changeRedirect, false, 12028, arrayOf(Int::class.java!!), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(second), this, changeRedirect, false, 12028, arrayOf(Int::class.java!!), Void.TYPE)
            return
        }
        editor.putInt(splashAdShowTimeKey,second).commit()
    }

    /**
     * 5 when nothing has been stored; getSplashAdLimit is an alias.
     */
    fun getSplashAdShowTime(): Int {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12029, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType!!)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12029, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType!!) as Int)!!
        }
        return sharedPreferences.getInt(splashAdShowTimeKey,5)
    }

    /**
     * Stores how many times a day the splash ad may show.
     */
    fun setSplashAdShowTimesInDay(times: Int) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(times), this, changeRedirect, false, 12030, arrayOf(Int::class.java!!), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(times), this, changeRedirect, false, 12030, arrayOf(Int::class.java!!), Void.TYPE)
            return
        }
        editor.putInt(splashAdShowTimesInDayKey,times).commit()
    }

    /**
     * 3 times a day when nothing has been stored; getSplashAdMaxShowTimes is an alias.
     */
    fun getSplashAdShowTimesInDay(): Int {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12031, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType!!)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12031, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType!!) as Int)!!
        }
        return sharedPreferences.getInt(splashAdShowTimesInDayKey,3)
    }

    /**
     * Records whether the record audio permission has already been requested.
     */
    fun setRecordAudioPermission(isRequest: Boolean) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>((if (isRequest) 1 else 0).toByte()), this, changeRedirect, false, 12032, arrayOf(java.lang.Boolean.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>((if (isRequest) 1 else 0).toByte()), this, changeRedirect, false, 12032, arrayOf(java.lang.Boolean.TYPE), Void.TYPE)
            return
        }
        editor.putBoolean(recordAudioPermissionKey,isRequest).commit()
    }

    /**
     * False until setRecordAudioPermission(true) has been committed.
     */
    fun isRecordAudioPermission(): Boolean {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12033, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType!!)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12033, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType!!) as Boolean)!!
        }
        return sharedPreferences.getBoolean(recordAudioPermissionKey,false)
    }

    /**
     * Accepts null. putString with null removes the key, after which getAudioStudyLearned returns
     * its empty default.
     */
    fun setAudioStudyLearned(copy: String?) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any?>(copy), this, changeRedirect, false, 12034, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(copy), this, changeRedirect, false, 12034, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(audioStudyLearnedCopyKey, copy).commit()
    }

    /**
     * Same null rule as setAudioStudyLearned, applied to the in-progress copy.
     */
    fun setAudioStudyLearning(copy: String?) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any?>(copy), this, changeRedirect, false, 12035, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(copy), this, changeRedirect, false, 12035, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(audioStudyLearningCopyKey, copy).commit()
    }

    /**
     * Finished copy, empty when unset; getFinishedText and getAudioStudyLearnedCopy wrap it.
     */
    fun getAudioStudyLearned(): String? {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12036, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12036, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(audioStudyLearnedCopyKey, "")
    }

    /**
     * In-progress copy, empty when unset; getNotStartedText and getAudioStudyLearningCopy wrap it.
     */
    fun getAudioStudyLearning(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12037, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12037, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(audioStudyLearningCopyKey, "")
    }

    /**
     * Stores the avatar address; null removes the key.
     */
    fun setAiYouAvatarUrl(avatarUrl: String?) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any?>(avatarUrl), this, changeRedirect, false, 12038, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(avatarUrl), this, changeRedirect, false, 12038, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(aiYouAvatarUrlKey,avatarUrl).commit()
    }

    /**
     * Returns the empty default when no address has been stored.
     */
    fun getAiYouAvatarUrl(): String? {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12039, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12039, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(aiYouAvatarUrlKey,"")
    }

    /**
     * Accepts null, and null removes the key.
     */
    fun setReadPlanTip(text: String?) {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOf<Any?>(text), this, changeRedirect, false, 12040, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(text), this, changeRedirect, false, 12040, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(readPlanTipKey, text).commit()
    }

    /**
     * Non-null: after setReadPlanTip(null) the key is gone, getString returns the empty default,
     * and the !! below passes.
     */
    fun getReadPlanTip(): String {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12041, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12041, arrayOfNulls<Class<*>>(0), String::class.java) as String)!!
        }
        return sharedPreferences.getString(readPlanTipKey, "")!!
    }

    /**
     * Same null rule as setReadPlanTip.
     */
    fun setReadPlanBuyTip(text: String?) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any?>(text), this, changeRedirect, false, 12042, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(text), this, changeRedirect, false, 12042, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(readPlanBuyTipKey, text).commit()
    }

    /**
     * Non-null like getReadPlanTip, for the same reason: the empty default covers an absent key.
     */
    fun getReadPlanBuyTip(): String {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12043, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12043, arrayOfNulls<Class<*>>(0), String::class.java) as String)!!
        }
        return sharedPreferences.getString(readPlanBuyTipKey, "")!!
    }

    /**
     * Stores the background music tip; null removes the key.
     */
    fun setReadPlanBgmTip(text: String?) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any?>(text), this, changeRedirect, false, 12044, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(text), this, changeRedirect, false, 12044, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(readPlanBgmTipKey, text).commit()
    }

    /**
     * Unlike the two tips above, this one stays nullable in its type, although the empty default
     * covers an absent key.
     */
    fun getReadPlanBgmTip(): String? {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12045, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12045, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(readPlanBgmTipKey, "")
    }

    /**
     * Stores the delete-report tip; null removes the key.
     */
    fun setReadPlanDelReportTip(text: String?) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any?>(text), this, changeRedirect, false, 12046, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(text), this, changeRedirect, false, 12046, arrayOf(String::class.java), Void.TYPE)
            return
        }
        editor.putString(readPlanDelReportTipKey, text).commit()
    }

    /**
     * Returns the empty default when nothing has been stored.
     */
    fun getReadPlanDelReportTip(): String? {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12047, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12047, arrayOfNulls<Class<*>>(0), String::class.java) as String?
        }
        return sharedPreferences.getString(readPlanDelReportTipKey, "")
    }

    /**
     * The key is an inline literal shared with setDetailAutoPlaySwitch, so both must keep the same
     * text; the default is 1.
     */
    fun getDetailAutoPlaySwitch(): Int {
        if (changeRedirect != null && PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12048, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType!!)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12048, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType!!) as Int)!!
        }
        return sharedPreferences.getInt("detail_auto_play_switch", 1)
    }

    /**
     * Stored with apply on the shared editor, which also flushes any pending puts.
     */
    fun setDetailAutoPlaySwitch(result: Int) {
        if (changeRedirect != null&& PatchProxy.isSupport(arrayOf<Any>(result), this, changeRedirect, false, 12049, arrayOf(Int::class.java!!), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(result), this, changeRedirect, false, 12049, arrayOf(Int::class.java!!), Void.TYPE)
            return
        }
        editor.putInt("detail_auto_play_switch", result).apply()
    }

    /**
     * 立即提交 editor 中尚未提交的修改
     */
    fun commit() {
        // Even this flush can be dispatched, in which case the pending puts stay unwritten here.
        if(changeRedirect != null&& PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeRedirect, false, 12050, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeRedirect, false, 12050, arrayOfNulls<Class<*>>(0), Void.TYPE)
            return
        }
        // Writes every put still pending in the shared editor, such as the one setTouristModel
        // leaves; with nothing pending, it still commits.
        editor.commit()
    }


    // ---- values that had setters only -------------------------------------------------------

    fun getStudyRoomInfo(): String? = sharedPreferences.getString(studyRoomInfoKey, "")

    /**
     * Until a later commit or apply flushes setTouristModel's put, this still returns the earlier
     * value or the empty default.
     */
    fun getTouristModel(): String? = sharedPreferences.getString(touristModelKey, "")

    /** 1 (the default) means study points are taken automatically, as isAutoPointEnabled reads it. */
    fun getAutoPointFlag(): Int = sharedPreferences.getInt(autoPointFlagKey, 1)

    /** 1 shows the exchange centre (CDK) entry; 0 or nothing stored hides it. */
    fun getExchangeCenterFlag(): Int = sharedPreferences.getInt(exchangeCenterFlagKey, 0)

    /**
     * Welfare text, empty when unset.
     */
    fun getWelfareContent(): String? = sharedPreferences.getString(welfareContentKey, "")

    /**
     * Welfare image address, empty when unset.
     */
    fun getWelfareImage(): String? = sharedPreferences.getString(welfareImageKey, "")

    /**
     * Wait-to-watch tip text, empty when unset.
     */
    fun getLiveWaitToWatchTip(): String? = sharedPreferences.getString(liveWaitToWatchTipKey, "")

    // ---- the names other modules read this store by -----------------------------------------

    /** 书房入口提示语, never null: shown in the tip after a first course purchase. */
    fun getStudyRoom(): String = getStudyRoomTip() ?: ""

    /**
     * Only flag 1 enables this: nothing stored gives 0 and false, 1 gives true, and 2 gives false.
     */
    fun isCdkEnabled(): Boolean = getExchangeCenterFlag() == 1

    /** Times per day the splash ad may show. */
    fun getSplashAdMaxShowTimes(): Int = getSplashAdShowTimesInDay()

    /** Seconds the splash ad stays up. */
    fun getSplashAdLimit(): Int = getSplashAdShowTime()

    /**
     * Delegates, so the dispatch check inside setOpenFromWeChat still applies.
     */
    fun setFromWeChat(fromWeChat: Boolean) = setOpenFromWeChat(fromWeChat)

    /** The service e-mail of the help info (the feedback screen keeps it); null removes it. */
    fun setEmail(email: String?) {
        // Writes through the shared editor with no dispatch check. A null email removes the key,
        // so getServiceEmail returns its built-in default again.
        editor.putString(serviceEmailKey, email)
        editor.commit()
    }

    /**
     * Alias that keeps the dispatch check of isFirstInstallOpen.
     */
    fun isFirstOpen(): Boolean = isFirstInstallOpen()

    /**
     * Alias that keeps the dispatch check and commit of setFirstInstallOpen.
     */
    fun setFirstOpen(firstOpen: Boolean) = setFirstInstallOpen(firstOpen)

    /** The text at the end of a list; null when the server sent none. */
    fun loadFinishText(): String? = getLoadMorePlaceHolder()

    /**
     * A second alias of getLoadMorePlaceHolder, null when nothing has been stored.
     */
    fun getLoadMoreFinishText(): String? = getLoadMorePlaceHolder()

    /** The CDK hot line. */
    fun getPhone(): String? = getCdkHotLine()

    /**
     * Read-only property over getImageConfig, so it is never null and is empty when unset.
     */
    val imageConfigJson: String
        get() = getImageConfig()

    /** 学习中 copy, shown for an audio not started yet. */
    fun getNotStartedText(): String? = getAudioStudyLearning()

    /** 已学 copy, shown for a finished audio. */
    fun getFinishedText(): String? = getAudioStudyLearned()

    /** 已学 copy for audio rows, "" when the server sent none. */
    fun getAudioStudyLearnedCopy(): String = getAudioStudyLearned() ?: ""

    /** 学习中 copy for audio rows, "" when the server sent none. */
    fun getAudioStudyLearningCopy(): String = getAudioStudyLearning() ?: ""

    /** Whether the app was brought back from WeChat (set by the WeChat entry). */
    fun isFromWechat(): Boolean = isOpenFromWeChat

    /**
     * The push vendor the server picked for this device ("0": the app's own channel), never null.
     */
    fun getVendorId(): String = sharedPreferences.getString("KEY_PUSH_VENDOR_ID", "0") ?: "0"

    /**
     * Uses a fresh editor rather than the shared one, so it neither writes nor clears the shared
     * editor's pending puts; null is stored as "0".
     */
    fun setVendorId(id: String?) {
        sharedPreferences.edit().putString("KEY_PUSH_VENDOR_ID", id ?: "0").apply()
    }

    /**
     * The picture at the top of the login page (the server's config "register_page_top_image");
     * null until one is stored, and the login page then shows its own placeholder.
     */
    fun getLoginImageUrl(): String? = sharedPreferences.getString("KEY_LOGIN_IMAGE_URL", null)

    /**
     * A null url removes the key, after which getLoginImageUrl returns null again.
     */
    fun setLoginImageUrl(url: String?) {
        sharedPreferences.edit().putString("KEY_LOGIN_IMAGE_URL", url).apply()
    }

    /**
     * The H5 page of the mall's orders; the order list appends its "&name=value" parameters to it,
     * so the stored address already carries a query.
     */
    var mallOrderUrl: String
        get() = sharedPreferences.getString("KEY_MALL_ORDER_URL", null) ?: "https://mall.example/order/list?from=app"
        set(value) {
            // Also uses a fresh editor. The getter returns the built-in address until a value has
            // been applied.
            sharedPreferences.edit().putString("KEY_MALL_ORDER_URL", value).apply()
        }

    // ---- course detail settings from the app config ------------------------------------------

    /** The tab a course detail opens on for unbought, non-free content: 1 the catalog, else the introduction. */
    fun getDetailDefaultTab(): Int = sharedPreferences.getInt("KEY_COURSE_DETAIL_DEFAULT_TAB", 0)

    /**
     * Stores the default tab with a fresh editor and apply; the getter's default of 0 selects the
     * introduction, since only 1 selects the catalog.
     */
    fun setDetailDefaultTab(tab: Int) {
        sharedPreferences.edit().putInt("KEY_COURSE_DETAIL_DEFAULT_TAB", tab).apply()
    }

    /** The label shown after a course audio whose audioStatus is 1 (not yet released). */
    fun getStatusLabel(): String = sharedPreferences.getString("KEY_COURSE_AUDIO_STATUS_LABEL", null) ?: "即将更新"

    /**
     * Stores the label; getStatusLabel falls back to a built-in text when the key is absent.
     */
    fun setStatusLabel(label: String) {
        sharedPreferences.edit().putString("KEY_COURSE_AUDIO_STATUS_LABEL", label).apply()
    }

    /** The server's switch for casting a video to a TV (1 shows the cast button); off until set. */
    fun getScreenCastSwitch(): Int = sharedPreferences.getInt("KEY_SCREEN_CAST_SWITCH", 0)

    /**
     * Stores the cast switch with a fresh editor; getScreenCastSwitch reads 0 until a value has
     * been applied.
     */
    fun setScreenCastSwitch(value: Int) {
        sharedPreferences.edit().putInt("KEY_SCREEN_CAST_SWITCH", value).apply()
    }
}
