package com.quarizo.libpush

import android.content.Context

/**
 * Common contract for a platform push client. switchPush returns the resulting switch state, and
 * category may be null for the alias calls.
 */
interface PushStrategy {

    /**
     * 注册推送功能
     *
     * @param context 上下文
     * @param appId AppId
     * @param appKey AppKey
     */
    fun registerPush(context: Context, appId: String, appKey: String)

    /**
     * 设置推送开关
     *
     * @param context 上下文
     * @param switcher 开关
     * @return 开关状态
     */
    fun switchPush(context: Context, switcher: Boolean): Boolean

    /**
     * 设置指定 alias/userAccount 推送目标
     *
     * @param context 上下文
     * @param userAccount
     * @param category
     */
    fun setUserAccount(context: Context, userAccount: String, category: String?)

    /**
     * 取消制定 alias/userAccount 推送目标
     *
     * @param context 上下文
     * @param userAccount
     * @param category
     */
    fun unsetUserAccount(context: Context, userAccount: String, category: String?)

    /**
     * 订阅主题
     *
     * @param context
     * @param topic
     */
    fun subScribeTopic(context: Context, topic: String)

    /**
     * 取消订阅主题
     *
     * @param context
     * @param topic
     */
    fun unSubScribeTopic(context: Context, topic: String)
}
